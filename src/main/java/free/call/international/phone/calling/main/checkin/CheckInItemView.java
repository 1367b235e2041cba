/*
 * Shows one day of the daily check-in strip. It switches the background, the visible child views
 * and a bounce animation to match the state of the CheckInRecord given to setCheckInRecord. Each
 * constructor inflates the layout and caches its children first, so setCheckInRecord can run any
 * time after construction. Each call redraws from the record alone, and the scale animator is
 * built on the first CURRENT_NOT_YET state and reused afterwards.
 */
package free.call.international.phone.calling.main.checkin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import free.call.international.phone.calling.model.CheckInRecord;

import org.pjsip.pjsua2.app.R;

import app.codec.ScaleBounceAnimator;

/**
 * 每日签到的单日控件
 * <p>
 * 根据签到的状态更换不同的背景和样式，并且当状态为 2 时启动缩放动画
 */

public class CheckInItemView extends FrameLayout {

    private TextView indexText;
    private View pendingView;
    private View container;
    private View progressBar;
    private View doneView;
    /**
     * The last record passed to setCheckInRecord. updateState reads it without a null check, so it
     * must hold a non-null record before any redraw.
     */
    private CheckInRecord record;
    /**
     * Created lazily and kept for the life of the view. Repeated CURRENT_NOT_YET updates restart
     * this one animator instead of building a new one each time.
     */
    private ScaleBounceAnimator animator;

    public CheckInItemView(Context context) {
        super(context);
        setupViews(context);
    }

    public CheckInItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    public CheckInItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews(context);
    }

    /**
     * Each branch sets every child it touches explicitly, because the view can move between any
     * two states and must not keep visibility left over from the previous one.
     */
    private void updateState() {
        // The day number is written before the state is checked, so an unrecognised state still
        // updates the text and leaves the rest of the view as it was.
        indexText.setText(String.valueOf(record.getIndex()));
        if (record.getState() == CheckInRecord.CHECK_STATE_CHECKED) {
            container.setBackgroundResource(R.drawable.bg_check_in_checked);
            progressBar.setVisibility(GONE);
            indexText.setVisibility(GONE);
            pendingView.setVisibility(VISIBLE);
        } else if (record.getState() == CheckInRecord.CHECK_STATE_CURRENT_NOT_YET) {
            container.setBackgroundResource(R.drawable.bg_check_in_current);
            progressBar.setVisibility(GONE);
            indexText.setVisibility(VISIBLE);
            pendingView.setVisibility(GONE);
            doneView.setVisibility(GONE);
            // Configured once: the container scales from 1.0 to 1.2 over 300 ms, after a 100 ms
            // delay.
            if (animator == null) {
                animator = ScaleBounceAnimator.of(container);
                animator.setScaleFrom(1.0f);
                animator.setScaleTo(1.2f);
                animator.setDuration(300L);
                animator.setStartDelay(100L);
            }
            animator.start();
            return;
        } else if (record.getState() == CheckInRecord.CHECK_STATE_CURRENT_LOADING) {
            container.setBackgroundResource(R.drawable.bg_check_in_loading);
            progressBar.setVisibility(VISIBLE);
            indexText.setVisibility(GONE);
            pendingView.setVisibility(GONE);
            doneView.setVisibility(GONE);
            // Leaving the not-yet state stops the bounce if it ever started; a null animator means
            // it never ran.
            if (animator != null) {
                animator.setStopped(true);
            }
            return;
        } else if (record.getState() == CheckInRecord.CHECK_STATE_CURRENT_ERROR) {
            container.setBackgroundResource(R.drawable.bg_check_in_error);
            progressBar.setVisibility(GONE);
            indexText.setVisibility(GONE);
            pendingView.setVisibility(GONE);
            doneView.setVisibility(VISIBLE);
            if (animator != null) {
                animator.setStopped(true);
            }
            return;
        } else if (record.getState() == CheckInRecord.CHECK_STATE_CURRENT_CHECKED) {
            container.setBackgroundResource(R.drawable.bg_check_in_current);
            progressBar.setVisibility(GONE);
            indexText.setVisibility(GONE);
            pendingView.setVisibility(VISIBLE);
            doneView.setVisibility(GONE);
            // Clears any view animation on the container as well as stopping the animator.
            container.clearAnimation();
            if (animator != null) {
                animator.setStopped(true);
            }
            return;
        } else if (record.getState() == CheckInRecord.CHECK_STATE_MISSED) {
            container.setBackgroundResource(R.drawable.bg_check_in_missed);
            progressBar.setVisibility(GONE);
            indexText.setVisibility(VISIBLE);
            pendingView.setVisibility(GONE);
        } else if (record.getState() == CheckInRecord.CHECK_STATE_NOT_YET) {
            container.setBackgroundResource(R.drawable.bg_check_in_not_yet);
            progressBar.setVisibility(GONE);
            indexText.setVisibility(VISIBLE);
            pendingView.setVisibility(GONE);
        } else {
            return;
        }
        // Only the CHECKED, MISSED and NOT_YET branches reach this line, so they hide the done
        // mark here rather than in each branch.
        doneView.setVisibility(GONE);
    }

    private void setupViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_check_in_item, this);
        container = findViewById(R.id.container);
        indexText = findViewById(R.id.tv_index);
        pendingView = findViewById(R.id.iv_pending);
        progressBar = findViewById(R.id.progressBar);
        doneView = findViewById(R.id.iv_done);
    }

    /**
     * Stores the record and redraws at once.
     */
    public void setCheckInRecord(CheckInRecord record) {
        this.record = record;
        updateState();
    }
}
