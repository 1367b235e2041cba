package free.call.international.phone.calling.testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs the main looper (and its clock) while the app's HTTP calls to the server stand-in come
 * back on other threads.
 */
public final class Waits {

    private Waits() {
    }

    /**
     * Up to 300 rounds, each advancing the looper 100 ms and sleeping 20 ms: about 30 s of looper
     * time and at least 6 s of real time.
     */
    public static void until(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            idle(100);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag, and the loop goes on.
                Thread.currentThread().interrupt();
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Lets time pass on the main looper, then waits a little for replies in flight. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
