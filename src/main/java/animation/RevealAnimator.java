/*
 * Runs a one-shot circular reveal of a coloured full-window layer centred on a given view, through
 * a small builder: create, optionally setDuration and setColorRes, then start. The listener fires
 * when the reveal ends, and the layer then fades out and is removed from the decor.
 */
package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

/**
 * A circular reveal in a colour that grows from the tapped view until it covers the activity,
 * then tells the listener (which usually opens the next screen). The colour layer is taken away
 * shortly after.
 */
public class RevealAnimator {

    public interface RevealAnimatorListener {
        void onFinished();
    }

    private final Activity activity;
    private final View view;
    private long duration = 300L;
    private int colorRes;

    private RevealAnimator(Activity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    public static RevealAnimator create(Activity activity, View view) {
        return new RevealAnimator(activity, view);
    }

    public RevealAnimator setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public RevealAnimator setColorRes(int colorRes) {
        this.colorRes = colorRes;
        return this;
    }

    public void start(final RevealAnimatorListener listener) {
        // With no activity, a finishing activity or a detached view, nothing is drawn and the
        // listener is told at once, so the caller still goes on.
        if (activity == null || activity.isFinishing() || !view.isAttachedToWindow()) {
            listener.onFinished();
            return;
        }
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int[] decorLocation = new int[2];
        int[] location = new int[2];
        decor.getLocationInWindow(decorLocation);
        view.getLocationInWindow(location);
        // Both locations are taken in the window, so their difference puts the view's middle in
        // decor coordinates.
        int cx = location[0] - decorLocation[0] + view.getWidth() / 2;
        int cy = location[1] - decorLocation[1] + view.getHeight() / 2;
        int width = decor.getWidth();
        int height = decor.getHeight();
        // The radius reaches the corner farthest from the centre. On a 1080x1920 decor with centre
        // (200, 300) it is hypot(880, 1620), about 1844 px, so the circle covers the whole layer.
        float radius = (float) Math.hypot(Math.max(cx, width - cx), Math.max(cy, height - cy));

        final View layer = new View(activity);
        layer.setBackgroundColor(ContextCompat.getColor(activity, colorRes));
        decor.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Animator reveal = ViewAnimationUtils.createCircularReveal(layer, cx, cy, 0f, radius);
        reveal.setDuration(duration);
        reveal.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                listener.onFinished();
                // The layer stays opaque for one more duration after the listener has run, then
                // fades over another duration and is removed from the decor in the end action.
                layer.animate().alpha(0f).setStartDelay(duration).setDuration(duration)
                        .withEndAction(() -> decor.removeView(layer)).start();
            }
        });
        reveal.start();
    }
}
