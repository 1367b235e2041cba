/*
 * Draws a non-negative integer as columns of digits that roll upward into place, one column per
 * digit. Setting the value stores each digit's start as the digit plus 5 (wrapping at 10), and
 * onDraw stacks six digits per column counting down from that start. play() gives each column a
 * 0→1 animator, and onDraw shifts the stack up by five rows times progress, redrawing while any
 * animator runs. A negative value skips the columns and is drawn whole in bold, centred in the
 * view.
 */
package free.call.international.phone.calling.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.free.base.R;

import java.util.ArrayList;
import java.util.List;

public class NumberView extends View {

	private String mNumberString = "";
	private float mTextSize = 0;
	private float mExtraSpace;

	private TextPaint mTextPaint;
	private float mTextWidth;
	private float mTextHeight;
	private float mCharWidth;
	/**
	 * Base duration in milliseconds of each digit's roll; play() adds 100 ms per column.
	 */
	private int ANIM_TIME = 1000;


	private int mNumberColor = Color.BLACK;

	/**
	 * One animator per digit, filled only by play(); a column without an animator is drawn at
	 * progress 1, its final digit.
	 */
	private List<ValueAnimator> animatorList = new ArrayList<>();

	/**
	 * Per-digit start digits for the roll; empty for a negative value.
	 */
	private List<Integer> startNumber = new ArrayList<>();

	public NumberView(Context context) {
		super(context);
		init(null, 0);
	}

	public NumberView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs, 0);
	}

	public NumberView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs, defStyle);
	}

	/**
	 * Adds offset and wraps once into 0–9, so it holds for a digit n and an offset from -9 to 9;
	 * e.g. calcNum(7, 5) = 2 and calcNum(2, -5) = 7.
	 */
	private int calcNum(int n, int offset) {
		int temp = n + offset;
		if (temp > 9) {
			temp = temp - 10;
		} else if (temp < 0) {
			temp = temp + 10;
		}
		return temp;
	}

	private void init(AttributeSet attrs, int defStyle) {
		// Load attributes
		final TypedArray a = getContext().obtainStyledAttributes(
				attrs, R.styleable.NumberView, defStyle, 0);

		// Attributes are read by index into R.styleable.NumberView: 1 colour, 0 extra gap between
		// digits, 3 text size, 2 initial value string.
		mNumberColor = a.getColor(1, mNumberColor);
		mExtraSpace = a.getDimension(0, mExtraSpace);
		mTextSize = a.getDimension(3, mTextSize);

		if (a.hasValue(2)) {
			mNumberString = a.getString(2);
		}

		a.recycle();

		// Set up a default TextPaint object
		mTextPaint = new TextPaint();
		mTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		mTextPaint.setTextAlign(Paint.Align.LEFT);
		mTextPaint.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));


		// Update TextPaint and text measurements from attributes
		invalidateTextPaintAndMeasurements();
	}

	private void invalidateTextPaintAndMeasurements() {
		mTextPaint.setTextSize(mTextSize);
		mTextPaint.setColor(mNumberColor);

		mTextWidth = mTextPaint.measureText(mNumberString);
		mCharWidth = mTextWidth / mNumberString.length();

		Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
		// Only the font descent is kept as the height; the drawing code subtracts half of it to
		// place the baseline.
		mTextHeight = fontMetrics.descent;
		// A new value, color or size changes both the drawing and the measured width.
		requestLayout();
		invalidate();


		startNumber.clear();
		if (mNumberString.startsWith("-")) {
			return;
		}
		for (int i = 0; i < mNumberString.length(); i++) {
			String s = "" + mNumberString.charAt(i);
			// Every character must be a digit; a negative value returns above, and onDraw draws it
			// whole.
			int i1 = Integer.parseInt(s);

			// Digit 3 starts at 8, so its column rolls 8, 7, 6, 5, 4 and settles on 3.
			startNumber.add(i, calcNum(i1, 5));
		}

	}

	public int getNumber() {
		return Integer.parseInt(mNumberString);
	}


	public int getTextColor() {
		return mNumberColor;
	}


	public float getTextSize() {
		return mTextSize;
	}


	@Override
	protected void onDraw(Canvas canvas) {

		int contentLeft = getPaddingLeft();
		int contentTop = getPaddingTop();
		int contentRight = getWidth() - getPaddingLeft() - getPaddingRight();
		int contentBottom = getHeight() - getPaddingTop() - getPaddingBottom();

		int height = getHeight();

		if (!mNumberString.startsWith("-")) {
			//如果返回值大于0表示为正常显示，如果值为负数，表示是需要显示的字符
			float currentStartX = contentLeft + (contentRight - mTextWidth) / 2 - mExtraSpace * (startNumber.size() - 1) / 2;
			for (int j = 0; j < startNumber.size(); j++) {
				float progress = 1;
				if (j < animatorList.size()) {
					progress = (float) animatorList.get(j).getAnimatedValue();
				}
				// Row i is drawn at this Y plus i text sizes. At progress 0 the top row, showing
				// the start digit, sits on the baseline; at progress 1 the stack has moved up five
				// rows and row 5, the real digit, is there.
				float currentStartY = getTextSize() - (mTextHeight / 2) - (int) (getTextSize() * 5 * progress);
				Integer numberStart = startNumber.get(j);
				for (int i = 0; i < 6; i++) {
					int currentNumber = calcNum(numberStart, -i);
					canvas.drawText("" + currentNumber, currentStartX, currentStartY, mTextPaint);
					currentStartY += this.mTextSize;
				}
				currentStartX += mCharWidth + mExtraSpace;
			}

			boolean hasRunningAnimation = false;
			for (ValueAnimator valueAnimator : animatorList) {
				if (valueAnimator.isRunning()) {
					hasRunningAnimation = true;
				}
			}

			// The animators have no update listener, so each frame polls their values and asks for
			// another draw until all have stopped.
			if (hasRunningAnimation) {
				invalidate();
			}
		} else {
			// The negative branch measures with a bold default typeface and centres the whole
			// string vertically in the view.
			mTextPaint.setTextSize(this.mTextSize);
			mTextPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
			mTextWidth = mTextPaint.measureText(mNumberString);

			Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
			mTextHeight = fontMetrics.descent;

			//计算绘制原点坐标
			float startX = contentLeft + (contentRight - mTextWidth) / 2;
			float startY = (getHeight() - mTextHeight) / 2;
			canvas.drawText(mNumberString, startX, startY, mTextPaint);
		}
	}


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int width;
		int height;

		//Measure Width
		if (widthMode == MeasureSpec.EXACTLY) {
			//Must be this size
			width = widthSize;
		} else if (widthMode == MeasureSpec.AT_MOST) {
			//Can't be bigger than...
			width = (int) (mTextWidth + mExtraSpace * Math.max(startNumber.size() - 1, 0)) + getPaddingLeft() + getPaddingRight();
		} else {
			//Be whatever you want
			width = (int) (mTextWidth + mExtraSpace * Math.max(startNumber.size() - 1, 0)) + getPaddingLeft() + getPaddingRight();
		}

		//Measure Height
		if (heightMode == MeasureSpec.EXACTLY) {
			//Must be this size
			height = heightSize;
		} else if (heightMode == MeasureSpec.AT_MOST) {
			//Can't be bigger than...
			height = (int) mTextSize;
		} else {
			//Be whatever you want
			height = (int) mTextSize;
		}
		setMeasuredDimension(width, height);
	}


	public void play() {
		for (ValueAnimator valueAnimator : animatorList) {
			valueAnimator.cancel();
		}
		animatorList.clear();
		for (int i = 0; i < mNumberString.length(); i++) {
			// Later columns run longer; three digits take 1000, 1100 and 1200 ms, so the columns
			// settle from left to right.
			ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(ANIM_TIME + i * 100);
			valueAnimator.start();
			animatorList.add(valueAnimator);
		}
		invalidate();
		requestLayout();
	}


	public void setNumberText(int exampleString) {
		mNumberString = String.valueOf(exampleString).trim();
		// Only non-negative values rebuild the digit columns and measurements; a negative value is
		// measured during onDraw itself.
		if (exampleString >= 0) {
			invalidateTextPaintAndMeasurements();
		} else {
			this.invalidate();
		}
	}


	public void setTextColor(int exampleColor) {
		mNumberColor = exampleColor;
		invalidateTextPaintAndMeasurements();
	}


	public void setTextSize(float exampleDimension) {
		mTextSize = exampleDimension;
		invalidateTextPaintAndMeasurements();
	}
}
