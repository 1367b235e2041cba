/*
 * Shows a star-rating dialog: choosing five stars opens the store and marks the app rated through
 * AdGate, while any other choice marks it dismissed and opens feedback, and either way the dialog
 * closes. While the dialog is up, a task on one static Handler slides a dot view toward the fifth
 * star. After each animation it hides the dot and re-posts itself 300 ms later. The loop ends once
 * the static flags show the user touched or rated the dialog, or the fragment was destroyed.
 */
package ui.rate;

import logging.Logger;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.free.base.R;
import com.free.base.helper.util.AppUtils;

import gate.AdGate;
import anim.AnimationUtils;

import java.lang.ref.WeakReference;

/**
 * The main dialog view that appears on screen
 */
public class RateDialogFragment extends DialogFragment implements View.OnClickListener {

    public static final String TAG = RateDialogFragment.class.getSimpleName();
    /**
     * Static and shared by every instance; set by any click on the dialog view or any user rating
     * change, and read when each dot animation ends.
     */
    private static boolean userRated;
    /**
     * Cleared in onCreateDialog and set in onDestroy, so an animation that ends after destruction
     * does not re-post the task.
     */
    private static boolean destroyed;
    /**
     * One Handler for all instances; removeCallbacksAndMessages(null) drops every pending post on
     * it, not only this dialog's.
     */
    private static Handler handler = new Handler();
    /**
     * Static so the animation listener inside the static task can re-post the same runnable.
     */
    private static Runnable hideRunnable;
    private RatingBar ratingBar;
    private View dotView;

    /**
     * Returns a new fragment instance that displays the rating dialog
     */
    public static RateDialogFragment newInstance() {
        return newInstanceWithTarget(null);
    }

    /**
     * Returns a new fragment instance that displays the rating dialog and associated with the specified {@code targetFragment}.
     */
    public static RateDialogFragment newInstanceWithTarget(Fragment targetFragment) {
        RateDialogFragment result = new RateDialogFragment();
        result.setArguments(new Bundle());
        if (targetFragment != null) {
            result.setTargetFragment(targetFragment, 0 /*request code*/);
        }
        return result;
    }

    /**
     * Handles a rating value selected from the dialog.
     */
    private void handleRating(int numStars) {
        // Only exactly five stars takes the store path; every lower value goes to feedback.
        if (numStars == 5) {
            AdGate.openStore(getActivity());
            AdGate.markRated();
        } else {
            AdGate.markDismissed();
            AdGate.openFeedback(getActivity());
        }
        dismiss();
    }

    @SuppressLint("InflateParams")
    @Override
    public AlertDialog onCreateDialog(Bundle savedInstanceState) {
        destroyed = false;
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.rate_dialog_fragment_layout, null);
        dotView = view.findViewById(R.id.rate_dot);
        ratingBar = (RatingBar) view.findViewById(R.id.rate_bar);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                if (fromUser) {
                    userRated = true;
                    Logger.log("rating = " + rating);
                    // The cast truncates, so a rating of 4.5 becomes 4 and takes the feedback
                    // path.
                    handleRating((int) rating);
                }
            }
        });

        TextView titleTextView = ((TextView) view.findViewById(R.id.rate_star_title_text));
        titleTextView.setText(getString(R.string.rate_us_title, AppUtils.getAppName()));

        //if user clicked anywhere we will mark the finish rating flag
        view.setOnClickListener(this);
        AdGate.markShown();

        //dot animation
        hideRunnable = new DotAnimationTask(dotView, ratingBar);
        // Clearing earlier posts first keeps a single dot loop running; the first run comes 400 ms
        // after the dialog is built.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(hideRunnable, 400);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        AlertDialog dialog = builder.create();
        // Any exception from setting the transparent background is printed, and the dialog is
        // still returned.
        try {
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.rate_background_transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    @Override
    public void onClick(View v) {
        userRated = true;
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set here rather than in onCreateDialog, once getDialog() returns the shown dialog.
        getDialog().getWindow().setWindowAnimations(R.style.animation_slide_from_right);
    }

    /**
     * Holds the views weakly so a pending post does not keep them alive; if either is gone, run
     * returns without re-posting and the loop ends.
     */
    private static class DotAnimationTask implements Runnable {

        private final WeakReference<View> dotRef;
        private final WeakReference<RatingBar> barRef;

        public DotAnimationTask(View dotView, RatingBar bar) {
            dotRef = new WeakReference<View>(dotView);
            barRef = new WeakReference<RatingBar>(bar);
        }

        @Override
        public void run() {
            try {
                View view = dotRef.get();
                if (view == null) {
                    return;
                }
                Rect dotRect = new Rect();
                view.getGlobalVisibleRect(dotRect);

                RatingBar bar = barRef.get();
                if (bar == null) {
                    return;
                }

                Rect barRect = new Rect();
                bar.getGlobalVisibleRect(barRect);
                // Target x lies one tenth of the bar width left of its right edge: a bar from 100
                // to 600 gives 600 - 50 = 550.
                int five = barRect.right - (int) ((barRect.right - barRect.left) / 10d);
                int centerY = barRect.centerY();

                // A dot centred at (200, 300) with a target at (550, 320) gives deltas of -350 and
                // -20, passed unchanged to createAnimator.
                int xDelta = dotRect.centerX() - five ;
                int yDelta = dotRect.centerY() - centerY ;
                view.setVisibility(View.VISIBLE);
                AnimatorSet animatorSet = AnimationUtils.createAnimator(view, xDelta, yDelta);
                if (animatorSet != null) {
                    // The listener is attached after start, so it only sees the end of this run.
                    animatorSet.cancel();
                    animatorSet.start();
                    animatorSet.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            if (userRated || destroyed) {
                                handler.removeCallbacksAndMessages(null);
                            } else {
                                View view = dotRef.get();
                                if (view == null) {
                                    return;
                                }
                                // Hidden between runs; the next run shows it again before
                                // animating.
                                view.setVisibility(View.INVISIBLE);
                                handler.postDelayed(hideRunnable, 300);
                            }

                        }

                    });
                }
            } catch (Exception e) {
                // Any failure is printed and nothing is re-posted, so the dot loop stops.
                e.printStackTrace();
            }
        }
    }


}
