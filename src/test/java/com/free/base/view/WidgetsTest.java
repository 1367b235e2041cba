package com.free.base.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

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
     * A new activity for each test, since JUnit builds a new instance per test method.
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
        // Setting the state from code must not call the listener.
        button.setLiked(Boolean.TRUE);
        assertTrue(events.isEmpty());

        // A tap toggles liked to unliked, and the listener already sees the new state.
        button.performClick();
        assertFalse(button.isLiked());
        button.performClick();

        // One callback per tap, in tap order, and none for the setLiked call.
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

        // The listener must not be called while the spin is still animating.
        pan.rotate(3, 100);
        assertTrue(stops.isEmpty());
        // Five seconds of looper time are enough for the spin to end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // Called exactly once, with the slice the wheel was sent to.
        assertEquals(List.of(3), stops);
    }
}
