/*
 * Draws a diagonal ribbon with text inside a square of side min(width, height) at the top-left or
 * top-right corner. Colors, text size (default 12sp), band width (default 20dp), mode and initial
 * text are read once in the constructor. onDraw rebuilds the band path each time, fills it, then
 * rotates the canvas by 45 degrees about the band's middle to draw the centred text. setText swaps
 * the text and redraws.
 */
package free.call.international.phone.calling.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.free.base.R;

/**
 * A ribbon across the top-left (or top-right) corner of the view with a short text along it,
 * e.g. a bonus label on a product card.
 */
public class SlantedTextView extends View {

    public static final int MODE_LEFT = 0;
    public static final int MODE_RIGHT = 1;

    private final Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path bandPath = new Path();
    private CharSequence text = "";
    /**
     * Band width along each edge; onDraw clamps it to the square's side.
     */
    private float slantedLength;
    /**
     * Any value other than MODE_RIGHT draws on the left.
     */
    private int mode;

    public SlantedTextView(Context context) {
        this(context, null);
    }

    public SlantedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlantedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlantedTextView);
        bandPaint.setColor(a.getColor(R.styleable.SlantedTextView_slantedBackgroundColor,
                getResources().getColor(R.color.slanted_background)));
        textPaint.setColor(a.getColor(R.styleable.SlantedTextView_slantedTextColor, 0xFFFFFFFF));
        textPaint.setTextSize(a.getDimension(R.styleable.SlantedTextView_slantedTextSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics())));
        slantedLength = a.getDimension(R.styleable.SlantedTextView_slantedLength,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics()));
        mode = a.getInt(R.styleable.SlantedTextView_slantedMode, MODE_LEFT);
        CharSequence initial = a.getText(R.styleable.SlantedTextView_slantedText);
        // The initial text is read before recycling, since the TypedArray must not be used
        // afterwards.
        a.recycle();
        // Centre alignment makes cx the horizontal middle of the text.
        textPaint.setTextAlign(Paint.Align.CENTER);
        if (initial != null) {
            text = initial;
        }
    }

    /**
     * Null becomes "" so onDraw's text.length() is always valid; returning this allows chaining.
     */
    public SlantedTextView setText(CharSequence text) {
        this.text = text == null ? "" : text;
        invalidate();
        return this;
    }

    public CharSequence getText() {
        return text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: a 100x60 view with band 20 gives s = 60, l = 20; on the left the band is
        // (0,60), (0,40), (40,0), (60,0) and cx = cy = 30 - 5 = 25, a point on x + y = 50, the
        // band's centre line.
        float s = Math.min(getWidth(), getHeight());
        float l = Math.min(slantedLength, s);
        bandPath.reset();
        float cx;
        float cy = s / 2 - l / 4;
        float angle;
        if (mode == MODE_RIGHT) {
            bandPath.moveTo(getWidth() - s, 0);
            bandPath.lineTo(getWidth() - s + l, 0);
            bandPath.lineTo(getWidth(), s - l);
            bandPath.lineTo(getWidth(), s);
            // On the right, in the same 100x60 view, cx = 100 - 30 + 5 = 75 and cy = 25, mirroring
            // the left case.
            cx = getWidth() - s / 2 + l / 4;
            angle = 45;
        } else {
            bandPath.moveTo(0, s);
            bandPath.lineTo(0, s - l);
            bandPath.lineTo(s - l, 0);
            bandPath.lineTo(s, 0);
            cx = s / 2 - l / 4;
            // On Android's downward y axis a negative angle turns counter-clockwise, so the text
            // rises along the left band; the right band falls, hence +45.
            angle = -45;
        }
        bandPath.close();
        canvas.drawPath(bandPath, bandPaint);

        // The text runs along the middle of the band; the baseline is shifted so it is centred.
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // ascent is negative and descent positive, so their mean is the text's visual middle
        // relative to the baseline; subtracting it puts that middle on cy.
        float baseline = cy - (fm.ascent + fm.descent) / 2;
        // save and restore keep the rotation from affecting anything drawn after this view's text.
        canvas.save();
        canvas.rotate(angle, cx, cy);
        canvas.drawText(text, 0, text.length(), cx, baseline, textPaint);
        canvas.restore();
    }
}
