/*
 * Exercises five widgets from the base module inside one Robolectric Activity. LikeButton is
 * checked for tap toggling and listener order. LuckPanLayout is checked for its stop callback once
 * main-looper time advances. DragFloatView is checked for telling a tap from a drag through
 * hand-built MotionEvents. NumberView is checked for drawing and measuring. Steps that depend on
 * time advance the paused main looper explicitly, so posted work and animations finish in a known
 * order.
 */
package com.free.base.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.free.base.R;
import com.free.base.view.likebutton.LikeButton;
import com.free.base.view.luckpan.LuckPanLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.like.button.LikeStateListener;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own activity. setup()
     * takes it through create, start and resume, so the views get a real context.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * As ContactDetailActivity uses it: the state set from the contact, then taps that toggle it.
     */
    @Test
    public void likeButtonTogglesOnTapAndReportsEachChange() {
        LikeButton button = new LikeButton(activity);
        List<String> events = new ArrayList<>();
        button.setOnLikeListener(new LikeStateListener() {
            @Override
            public void onLiked(LikeButton likeButton) {
                events.add("liked " + likeButton.isLiked());
            }

            @Override
            public void onUnliked(LikeButton likeButton) {
                events.add("unliked " + likeButton.isLiked());
            }
        });
        // Setting the state in code does not reach the listener; only taps report a change, which
        // is why events is still empty here.
        button.setLiked(Boolean.TRUE);
        assertTrue(events.isEmpty());

        // The first tap turns true into false, and the callback already reads isLiked() as false.
        // The state changes before the listener runs, giving "unliked false" and then "liked
        // true".
        button.performClick();
        assertFalse(button.isLiked());
        button.performClick();

        assertEquals(List.of("unliked false", "liked true"), events);
    }

    /**
     * As LuckyWheelView spins it: the listener hears the slice the wheel was sent to, once it stops.
     */
    @Test
    public void luckPanStopsOnTheGivenSlice() {
        LuckPanLayout pan = new LuckPanLayout(activity);
        List<Integer> stops = new ArrayList<>();
        pan.setAnimationEndListener(stops::add);

        // Nothing is reported at once; the end listener fires only after the rotation animation
        // has run on the main looper.
        pan.rotate(3, 100);
        assertTrue(stops.isEmpty());
        // Five seconds of looper time lets the animation finish, so the listener receives the
        // slice index 3 it was sent to.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertEquals(List.of(3), stops);
    }

    /**
     * As GameCenterAd's floating button: a tap at the edge clicks; a drag that ends at the edge
     * with a last zero-length move is no tap.
     */
    @Test
    public void dragFloatViewClicksOnATapButNotAfterADrag() {
        FrameLayout parent = new FrameLayout(activity);
        DragFloatView view = new DragFloatView(activity);
        parent.addView(view, 100, 100);
        activity.setContentView(parent);
        // The idle lets the layout pass run, so the view has its 100x100 bounds before any touch
        // reaches it.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> clicks = new ArrayList<>();
        view.setOnClickListener(v -> clicks.add("click"));

        // A down and an up at the same point (x 50, y 50) with no move between them make one tap.
        // The idle is needed because click delivery is posted to the looper.
        touch(view, MotionEvent.ACTION_DOWN, 50);
        touch(view, MotionEvent.ACTION_UP, 50);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("click"), clicks);

        touch(view, MotionEvent.ACTION_DOWN, 50);
        // The first move goes 20 pixels left and the second repeats x 30, so the last move has
        // zero length. The earlier 20-pixel move must still mark the gesture as a drag, so no
        // second click appears.
        touch(view, MotionEvent.ACTION_MOVE, 30);
        touch(view, MotionEvent.ACTION_MOVE, 30);
        touch(view, MotionEvent.ACTION_UP, 30);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("click"), clicks);
    }

    /**
     * Builds a single-pointer event at (x, 50) with the down time and event time both now and no
     * meta state, and dispatches it straight to the view. Only the horizontal position varies
     * between calls.
     */
    private static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 50, 0));
    }

    /**
     * A rolling number with no value yet, then a negative one recoloured, draws inside itself.
     */
    @Test
    public void numberViewDrawsAnEmptyOrNegativeValueInsideItself() {
        NumberView number = new NumberView(activity);
        List<Float> baselines = new ArrayList<>();
        // The override records the baseline y of each drawText call instead of drawing, so the
        // test can count text draws and see where they land.
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                baselines.add(y);
            }
        };
        // The view's top is 300 but its height is 40. The baseline check below therefore proves
        // that text is placed in view-local coordinates, not at the parent offset.
        number.layout(0, 300, 100, 340);
        number.draw(canvas);
        // With no value set, nothing is drawn.
        assertTrue(baselines.isEmpty());

        number.setNumberText(-5);
        number.setTextColor(Color.RED);
        number.setTextSize(20);
        number.draw(canvas);
        // A negative value draws as exactly one drawText call, and its baseline must lie inside
        // the 40-pixel height.
        assertEquals(1, baselines.size());
        assertTrue(baselines.get(0) < number.getHeight());
    }

    /**
     * A rolling number sized to its content asks for its digit gaps and padding, and for a new
     * layout on each new value.
     */
    @Test
    public void numberViewAsksForItsGapsAndPaddingAndANewLayoutOnEachValue() {
        NumberView plain = new NumberView(activity);
        NumberView spaced = new NumberView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.charSpace, "5px").build());
        spaced.setPadding(4, 0, 6, 0);
        // An UNSPECIFIED spec of size 0 lets each view choose its size from its content alone.
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        for (NumberView number : List.of(plain, spaced)) {
            number.setTextSize(20);
            number.setNumberText(123);
            number.measure(unspecified, unspecified);
            number.layout(0, 0, number.getMeasuredWidth(), number.getMeasuredHeight());
            // No layout request is pending after measure and layout, so the request checked at the
            // end can only come from setNumberText.
            assertFalse(number.isLayoutRequested());
        }
        // Three digits have two gaps, so a charSpace of 5px adds 2*5 = 10, and the 4 and 6 of
        // padding add 10 more. The spaced view is therefore plain's width plus 20.
        assertEquals(plain.getMeasuredWidth() + 2 * 5 + 4 + 6, spaced.getMeasuredWidth());

        // Changing from 123 to 7 may change the width, so the view must request a new layout.
        plain.setNumberText(7);
        assertTrue(plain.isLayoutRequested());
    }
}
