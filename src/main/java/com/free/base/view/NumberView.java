package com.free.base.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.free.base.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws each digit as a vertical strip of six stacked digits that can scroll, so a value can roll
 * into place. Digits are stored offset by five so that the last of the six drawn digits is the
 * real one.
 */
public class NumberView extends View {
    private String numberText = "";
    private float textSize = 0;
    private int maxValue = 1000;

    private int textColor = Color.BLACK;
    private float charSpace;

    private TextPaint textPaint;

    private float charWidth;

    private float textWidth;

    private float textDescent;

    private List<ValueAnimator> animators = new ArrayList<>();

    private List<Integer> digits = new ArrayList<>();

    public NumberView(Context context) {
        super(context);
        initAttributes(null, 0);
    }

    public NumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0);

    }

    public NumberView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs, defStyle);
    }

    /**
     * Wraps a single digit within 0..9 by one step of ten, so the result is exact only while old +
     * add stays within -10..19. Example: 7 + 5 gives 2, and 2 - 4 gives 8.
     */
    private int addDigitMod(int old, int add) {
        int _new = old + add;

        if (_new > 9) {
            _new -= 10;
        } else if (_new < 0) {
            _new += 10;
        }
        return _new;
    }

    private void initAttributes(AttributeSet attrs, int defStyle) {
        TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.NumberView, defStyle, 0);

        textColor = a.getColor(R.styleable.NumberView_numberColor, textColor);
        charSpace = a.getDimension(R.styleable.NumberView_charSpace, charSpace);
        textSize = a.getDimension(R.styleable.NumberView_textSize, textSize);
        if (a.hasValue(R.styleable.NumberView_numberText)) {
            numberText = a.getString(R.styleable.NumberView_numberText);
        }
        a.recycle();

        // Set up a default TextPaint object
        textPaint = new TextPaint();
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.LEFT);

        refreshDigits();

    }

    private void refreshDigits() {
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textWidth = textPaint.measureText(numberText);
        // The per-digit width is the average over the whole string. With an empty numberText this
        // is 0/0 and gives NaN.
        charWidth = textWidth / numberText.length();
        textDescent = textPaint.getFontMetrics().descent;
        // A new value, color or size changes both the drawing and the measured width.
        requestLayout();
        invalidate();

        digits.clear();
        if (numberText.startsWith("-")) {
            return;
        }
        for (int i = 0; i < numberText.length(); i++) {
            // Every character must be a digit; a negative value returns above, and onDraw draws it
            // whole.
            int digit = Integer.parseInt(numberText.charAt(i) + "");
            // Stores digit + 5 wrapped. For example, 3 is stored as 8, and onDraw then draws 8, 7,
            // 6, 5, 4, 3 downward.
            digits.add(i, addDigitMod(digit, 5));
        }
    }

    public int getNumber() {
        // Throws NumberFormatException when numberText is empty, which is the default unless the
        // numberText attribute is set.
        return Integer.parseInt(numberText);
    }

    /**
     * Gets the number color.
     */
    public int getTextColor() {
        return textColor;
    }

    /**
     * Gets the number size.
     */
    public float getTextSize() {
        return textSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();

        int contentWidth = getWidth() - paddingLeft - paddingRight;
        int contentHeight = getHeight() - paddingTop - paddingBottom;
        // Negative numbers skip the rolling strips and are drawn as plain text, because
        // refreshDigits keeps no digits for a minus sign. An empty text draws no strips.
        if (!numberText.startsWith("-")) {
            float startX = paddingLeft + (contentWidth - textWidth) / 2;
            float startY;
            // Shifts the start left by half of the total spacing, so the digits plus the (n-1)
            // gaps stay centred.
            startX = startX - charSpace * (digits.size() - 1) / 2;
            for (int i = 0; i < digits.size(); i++) {
                float scale = 1f;
                // A digit with no matching animator is drawn at scale 1, which shows its final
                // resting position.
                if (i < animators.size()) {
                    scale = (float) animators.get(i).getAnimatedValue();
                }
                // At scale 1 the strip is lifted by five text heights, so the sixth drawn row, the
                // real digit, lands on the baseline. At scale 0 the row offset by five is the one
                // in view.
                startY = textSize - textDescent / 2 - (int) (textSize * 5 * scale);
                int digit = digits.get(i);
                // Draws six rows, from the stored digit down to the stored digit minus 5
                // (wrapped), one text height apart.
                for (int j = 0; j < 6; j++) {
                    canvas.drawText(addDigitMod(digit, -j) + "", startX, startY, textPaint);
                    startY = startY + textSize;
                }
                startX += charWidth + charSpace;
            }

            boolean finished = true;
            for (ValueAnimator va : animators) {
                if (va.isRunning()) {
                    finished = false;
                    break;
                }
            }
            // Keeps redrawing every frame while any animator still runs. Nothing here asks for a
            // redraw once they stop.
            if (!finished) {
                invalidate();
            }
        } else {

                // Measures again here because setNumberText does not call refreshDigits for
                // negative values.
                textPaint.setTextSize(textSize);
                textWidth = textPaint.measureText(numberText);
                textDescent = textPaint.getFontMetrics().descent;

            float startX = paddingLeft + (contentWidth - textWidth) / 2;
                float startY = (getHeight() - textDescent) / 2;
            canvas.drawText(numberText, startX, startY, textPaint);
        }
    }

    /**
     * Measure the view and its content to determine the measured width and the
     * measured height.
     *
     * @param widthMeasureSpec  horizontal space requirements as imposed by the parent.
     *                          The requirements are encoded with
     *                          {@link android.view.View.MeasureSpec}.
     * @param heightMeasureSpec vertical space requirements as imposed by the parent.
     *                          The requirements are encoded with
     *                          {@link android.view.View.MeasureSpec}.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Try for a width based on our minimum


        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthResult = widthSize;
        // When the size is not fixed, the view asks for the text width with the charSpace gaps
        // between the digits and the padding.
        if (widthMode == MeasureSpec.UNSPECIFIED || widthMode == MeasureSpec.AT_MOST) {
            //Be whatever you want
            widthResult = (int) (textWidth + charSpace * Math.max(digits.size() - 1, 0)) + getPaddingLeft() + getPaddingRight();
        } else {
            //Must be this size
            widthResult = widthSize;
        }
        // Try for a height based on our minimum
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightResult = heightSize;
        if (heightMode == MeasureSpec.UNSPECIFIED || heightMode == MeasureSpec.AT_MOST) {
            heightResult = (int) textSize;
        } else {
            //Must be this size
            heightResult = heightSize;
        }
        //MUST CALL THIS
        setMeasuredDimension(widthResult,
                heightResult);
    }

    /**
     * 设置文本
     */
    public void setNumberText(int number) {
        numberText = String.valueOf(number).trim();
        // Only non-negative values rebuild the digit list. A negative value keeps the old digits
        // and is only redrawn.
        if (number >= 0) {
            refreshDigits();

        } else {
            invalidate();
        }
    }

    /**
     * 设置文本颜色
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        refreshDigits();
    }

    /**
     * Sets the text size in pixels.
     *
     * @param textSize    The pixel size.
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
        refreshDigits();
    }
}
