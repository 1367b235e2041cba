/*
 * Shows toasts through the application context; the two resource and two text entry points all
 * pass to show, which makes the toast at once when called on the main thread and otherwise posts
 * that work to a handler on the main looper.
 */
package toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows a short or long toast from a string resource or a text; a call from another thread is
 * posted to the main thread.
 */
public final class MessageHelper {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private MessageHelper() {
    }

    public static void showShortRes(Context context, int resId) {
        show(context, context.getText(resId), Toast.LENGTH_SHORT);
    }

    public static void showShortText(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showLongRes(Context context, int resId) {
        show(context, context.getText(resId), Toast.LENGTH_LONG);
    }

    public static void showLongText(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_LONG);
    }

    private static void show(Context context, CharSequence text, int duration) {
        // The toast gets the application context when there is one, so it does not keep a
        // reference to a caller such as an Activity; without one it uses the given context.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Comparing loopers tells whether the caller is on the main thread; a toast needs a looper
        // thread, so other threads hand the work to MAIN.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, text, duration).show();
        } else {
            MAIN.post(() -> Toast.makeText(app, text, duration).show());
        }
    }
}
