/*
 * Builds the claim-reward button of the daily check-in screen. It inflates its layout, applies the
 * button background and fills the label with the credit amount, then lets callers switch between a
 * loading look and a normal look. setLoading drives setEnabled, which keeps the inner content and
 * the label in step with the button's own enabled flag.
 */
package free.call.international.phone.calling.main.checkin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.pjsip.pjsua2.app.R;

/**
 * 每日签到领取奖励按钮，加载时显示进度条并禁用
 */
public class CheckInRewardButton extends RelativeLayout {

    private View contentView;
    private ProgressBar progressBar;
    private View iconView;
    private TextView label;

    public CheckInRewardButton(Context context) {
        super(context);
        setupViews(context);
    }

    public CheckInRewardButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    public CheckInRewardButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews(context);
    }

    private void setupViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_check_in_reward_button, this);
        setBackgroundResource(R.drawable.bg_check_in_button);
        contentView = findViewById(R.id.content);
        label = findViewById(R.id.tv_label);
        // The amount passed into the string resource is fixed at 500.
        String labelText = getContext().getString(R.string.check_in_reward_credits, 500);
        label.setText(labelText);
        progressBar = findViewById(R.id.progressBar);
        iconView = findViewById(R.id.iv_reward);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        contentView.setEnabled(enabled);
        label.setEnabled(enabled);
    }

    /**
     * true shows the spinner, hides the reward icon and disables clicks; false reverses all three.
     */
    public void setLoading(boolean loading) {
        if (loading) {
            progressBar.setVisibility(VISIBLE);
            iconView.setVisibility(GONE);
            setEnabled(false);
        } else {
            progressBar.setVisibility(GONE);
            iconView.setVisibility(VISIBLE);
            setEnabled(true);
        }
    }
}
