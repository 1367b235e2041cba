package free.call.international.phone.calling.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Waiting for work the screens hand to other threads, and the bindings' click debounce, which a
 * click re-arms through the main looper that Robolectric empties between tests.
 */
public final class ScreenTestSupport {

    private ScreenTestSupport() {
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 250 passes of 20 ms looper time and a 10 ms sleep, then it fails if the
        // condition still does not hold.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    public static void rearmClicks() throws Exception {
        // The debounce flag is static and shared by every binding. A click clears it until the
        // looper runs the re-arm, so it is set back by hand.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }
}
