/*
 * Stand-in for iwgang's CountdownView: a TextView that counts down from start(ms) on the main
 * looper, showing the time left as mm:ss (hh:mm:ss from one hour up). It calls the interval
 * listener each time the set interval has passed and the end listener when the time is up.
 * Written from this project's callers.
 */
package cn.iwgang.countdownview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

public class CountdownView extends TextView {

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }

    public interface OnCountdownIntervalListener {
        void onInterval(CountdownView cv, long remainTime);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            update();
        }
    };

    private OnCountdownEndListener endListener;
    private OnCountdownIntervalListener intervalListener;
    private long interval;
    private long endTime;
    private long remainAtLastInterval;

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        this.endListener = listener;
    }

    public void setOnCountdownIntervalListener(long interval, OnCountdownIntervalListener listener) {
        this.interval = interval;
        this.intervalListener = listener;
    }

    /** Starts (or restarts) counting down from the given number of milliseconds. */
    public void start(long millisecond) {
        stop();
        long remain = Math.max(0, millisecond);
        endTime = SystemClock.elapsedRealtime() + remain;
        remainAtLastInterval = remain;
        update();
    }

    /** Stops counting; the shown time stays and no listener is called. */
    public void stop() {
        handler.removeCallbacks(tick);
    }

    private void update() {
        long remain = Math.max(0, endTime - SystemClock.elapsedRealtime());
        setText(format(remain));
        if (intervalListener != null && interval > 0 && remainAtLastInterval - remain >= interval) {
            remainAtLastInterval = remain;
            intervalListener.onInterval(this, remain);
        }
        if (remain == 0) {
            if (endListener != null) {
                endListener.onEnd(this);
            }
            return;
        }
        long step = interval > 0 ? Math.min(interval, 1000) : 1000;
        long delay = remain % step;
        handler.postDelayed(tick, delay == 0 ? step : delay);
    }

    private static String format(long remain) {
        long seconds = (remain + 999) / 1000;
        long hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
