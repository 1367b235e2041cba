/*
 * Shows the free rotate count against the configured fortune wheel limit as plain text, for
 * example "3/5". refreshData is the only update path: it refreshes RotateCounter, reads its count
 * and the limit from AppSettings, and writes both into the inflated text view.
 */
package free.call.international.phone.calling.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import rotate.RotateCounter;

import app.credit.AppSettings;

import org.pjsip.pjsua2.app.R;

public class RotateLimitView extends FrameLayout {
    private TextView tvRotateLimit;

    public RotateLimitView(Context context) {
        super(context);
        setupViews(context);
    }

    public RotateLimitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    public RotateLimitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews(context);
    }

    private void setupViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_rotate_limit, this);
        tvRotateLimit = findViewById(R.id.tv_free_rotate_limit);
    }

    public void refreshData() {
        // Runs before getRotateCount so the count is read after the counter's refresh.
        RotateCounter.refresh();
        int freeCount = RotateCounter.getRotateCount();
        final int limit = AppSettings.getFortuneWheelLimit();
        // For a count of 2 and a limit of 5 the text becomes "2/5".
        tvRotateLimit.setText(TextUtils.concat(String.valueOf(freeCount), "/", String.valueOf(limit)));
    }

}
