/*
 * Draws an analog clock face for the Calendar passed to setCalendar, which also picks a day or
 * night background and the hand colors; until then onDraw draws nothing. onDraw moves the origin
 * to the center and rotates the canvas for each hand. It saves and restores around each hand so
 * each rotation stays local to it.
 */
package com.free.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.free.base.R;
import com.free.base.helper.util.DensityUtils;

import java.util.Calendar;

public class WatchView extends View {

    private Paint paint;

    private int minuteColor;

    private int hourColor;

    private Calendar calendar;

    private Context context;

    public WatchView(Context context) {
        super(context);
        setUp(context);
    }

    public WatchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp(context);
    }

    public WatchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setUp(context);
    }

    private void setUp(Context context) {
        this.context = context;
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (calendar == null) {
            return;

        }
        canvas.translate(getWidth() / 2, getHeight() / 2);

        canvas.save();
        //分针
        paint.setColor(minuteColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DensityUtils.dpToPx(1.5f));
        float minuteSum = calendar.get(Calendar.MINUTE) * 1.0f / 60f;
        // For example, 15 minutes gives 0.25 * 360 = 90 degrees, pointing right, since the hand is
        // drawn toward negative y.
        float minDegrees = minuteSum * 360f;
        canvas.rotate(minDegrees);
        canvas.drawLine(0f, 0f, 0f, -55f, paint);
        canvas.restore();

        //时针
        canvas.save();
        paint.setColor(hourColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DensityUtils.dpToPx(1.5f));
        float hourSum = calendar.get(Calendar.HOUR) * 1.0f + minuteSum;
        // Adding the minute fraction moves the hour hand between hours, and HOUR runs from 0 to
        // 11; for example, 3:30 gives 3.5 / 12 * 360 = 105 degrees.
        float hourDegrees = hourSum / 12f * 360f;
        canvas.rotate(hourDegrees);
        canvas.drawLine(0f, 0f, 0f, -40f, paint);
        canvas.restore();

        //中心圆
        canvas.save();
        // The center dot keeps the hour color, since that was the last color set.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        canvas.drawCircle(0, 0, DensityUtils.dpToPx(2f), paint);
        canvas.restore();

    }

    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Hours 9 to 16 inclusive count as day; all others, including 8 and 17, use the night
        // look.
        if (hour > 8 && hour < 17) {
            setBackgroundResource(R.drawable.bg_watch);
            hourColor = ContextCompat.getColor(context,R.color.watch_day_hour_pointer_color);
            minuteColor = ContextCompat.getColor(context,R.color.watch_day_min_pointer_color);
        } else {
            setBackgroundResource(R.drawable.bg_watch_night);
            hourColor = ContextCompat.getColor(context,R.color.watch_night_hour_pointer_color);
            minuteColor = ContextCompat.getColor(context,R.color.watch_night_min_pointer_color);
        }
        invalidate();
    }
}
