/*
 * Draws a vertical index strip from the letters array and turns touches on it into letter picks.
 * dispatchTouchEvent maps the touch height to an index and stores it in selectedIndex. It also
 * swaps in the pressed background and color, notifies the listener and shows the optional hint
 * view. onDraw then paints each letter in an equal slot, with the selected one bold and in the
 * active color. Lifting the finger clears the selection, the background and the hint.
 */
package com.free.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.free.base.R;
import com.free.base.helper.util.Utils;

public class SideBar extends View {

    /**
     * These are resolved once, when the class is initialized, through the application context from
     * Utils.getApp, and every instance uses them as fallback colors.
     */
    public static final int
            defaultTextColor = ContextCompat.getColor(Utils.getApp(), R.color.colorSidebarDefaultText),
            activeTextColor = ContextCompat.getColor(Utils.getApp(), R.color.colorSidebarActiveText);

    private Paint paint = new Paint();
    private int currentColor;
    private int normalColor = currentColor = defaultTextColor;

    private int pressedColor;

    /**
     * Without attributes these chained defaults hold: normal and current use the default color,
     * while active and pressed use the active color. With attributes, the pressed color falls back
     * to the default color instead.
     */
    private int activeColor = pressedColor = activeTextColor;
    private TextView hintView;
    private OnTouchingLetterChangedListener listener;
    /**
     * The array is static, so changing it affects every SideBar; its length sets both the slot
     * height in onDraw and the touch mapping.
     */
    public static String[] letters = {"*", "A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private Context context;
    private int selectedIndex = -1;

    /**
     * 为SideBar配置属性
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(
                    attrs, R.styleable.SideBar);

            normalColor = a.getColor(R.styleable.SideBar_textColor, defaultTextColor);
            activeColor = a.getColor(R.styleable.SideBar_textActiveColor, activeTextColor);
            pressedColor = a.getColor(R.styleable.SideBar_textSidePressedColor, defaultTextColor);
            currentColor = normalColor;
            a.recycle();
        }
    }

    public SideBar(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);

    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = selectedIndex;
        final OnTouchingLetterChangedListener listener = this.listener;
        // Maps the touch to a slot by its share of the height. For example, y 100 on a 560-pixel
        // view gives 100/560*28 = 5, the letter E. A touch slightly above the top truncates to 0.
        final int c = (int) (y / getHeight() * letters.length);

        switch (action) {
            case MotionEvent.ACTION_UP:
                setBackgroundDrawable(new ColorDrawable(0x00000000));
                currentColor = normalColor;
                selectedIndex = -1;
                invalidate();
                if (hintView != null) {
                    hintView.setVisibility(View.INVISIBLE);
                }
                break;
            // Every action other than ACTION_UP, cancel included, counts as a press; the listener
            // and hint update only when the slot changes and lies inside the array.
            default:
                setBackgroundResource(R.drawable.sidebar_background);
                currentColor = pressedColor;
                if (oldChoose != c) {
                    if (c >= 0 && c < letters.length) {
                        if (listener != null) {
                            listener.onTouchingLetterChanged(letters[c]);
                        }
                        if (hintView != null) {
                            hintView.setText(letters[c]);
                            hintView.setVisibility(View.VISIBLE);
                        }

                        selectedIndex = c;
                        invalidate();
                    }
                }
                break;
        }
        // Consuming every event keeps the following moves and the final up coming to this view.
        return true;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    public void setTextView(TextView hintView) {
        this.hintView = hintView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();// 获取对应高度
        int width = getWidth(); // 获取对应宽度
        // Integer division gives equal slots, for example 560 / 28 = 20, and each baseline sits at
        // the bottom of its slot, 20 * (i + 1).
        int singleHeight = height / letters.length;// 获取每一个字母的高度

        for (int i = 0; i < letters.length; i++) {
            paint.setColor(currentColor);
            paint.setTypeface(Typeface.DEFAULT);
            paint.setAntiAlias(true);
            Typeface typeface = Typeface.create("sans-serif-light", Typeface.NORMAL);
            paint.setTypeface(typeface);
            paint.setTextSize(dpToPx(context, 12));
            // 选中的状态
            if (i == selectedIndex) {
                paint.setColor(activeColor);
                paint.setFakeBoldText(true); // 设置字体为粗体.
            }
            // x坐标等于中间-字符串宽度的一半.
            float xPos = width / 2 - paint.measureText(letters[i]) / 2;
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(letters[i], xPos, yPos, paint);
            // The reset clears the bold style and the active color, so the next letter starts
            // again from the settings at the top of the loop.
            paint.reset();// 重置画笔
        }

    }

    // 回调方法
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel; for example, 12 dp at density 2 gives 24.
        return (int) (dp * scale + 0.5f);
    }
}
