/*
 * Shows a clock as three text fields: the 12-hour time, the AM/PM marker, and the weekday with day
 * and month. The caller drives it by passing a Calendar to updateTime; the view keeps no timer of
 * its own.
 */
package com.free.base.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.free.base.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CustomTimeView extends RelativeLayout {
    protected TextView timeView;
    protected TextView periodView;
    protected TextView weekDateView;

    public CustomTimeView(Context context) {
        super(context);
        init(context);
    }

    public CustomTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.custom_time_view,this);

        timeView = (TextView) findViewById(R.id.tv_time);
        periodView = (TextView) findViewById(R.id.tv_time_period);
        weekDateView = (TextView) findViewById(R.id.tv_week_date);
    }

    /**
     * Builds new formatters on each call, using the default locale. For example, 14:05 on Monday 3
     * March shows "02:05", "PM" and "Monday 03/03" in an English locale.
     */
    @SuppressLint("SimpleDateFormat")
    public void updateTime(Calendar calendar) {
        timeView.setText(new SimpleDateFormat("hh:mm").format(calendar.getTime()));
        periodView.setText(new SimpleDateFormat("a").format(calendar.getTime()));
        weekDateView.setText(new SimpleDateFormat("EEEE dd/MM").format(calendar.getTime()));
    }

}
