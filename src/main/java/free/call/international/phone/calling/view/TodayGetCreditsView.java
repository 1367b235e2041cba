/*
 * Displays a single points number in a layout inflated into this RelativeLayout; callers push the
 * value through refreshData, which writes it as decimal text, so 120 shows as "120".
 */
package free.call.international.phone.calling.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.pjsip.pjsua2.app.R;

public class TodayGetCreditsView extends RelativeLayout {
    private TextView tvTodayGetPoints;

    public TodayGetCreditsView(Context context) {
        super(context);
        setupViews(context);
    }

    public TodayGetCreditsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    public TodayGetCreditsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews(context);
    }

    private void setupViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_today_get_credits, this);
        // Inflating with this view as root attaches the layout's children, so the lookup finds the
        // text view inside it.
        tvTodayGetPoints = findViewById(R.id.tv_today_get_points);
    }

    public void refreshData(int pointsCount) {
        tvTodayGetPoints.setText(String.valueOf(pointsCount));
    }
}
