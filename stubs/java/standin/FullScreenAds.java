// Stand-in helper shared by the ad SDK stand-ins (Google Mobile Ads, Audience Network); it is no
// part of either SDK. There is no ad screen here, so a full-screen ad "shows" over its host
// activity and closes when the user comes back to that host (it resumes after a pause), when the
// host is destroyed, or when a test calls closeAll().
package standin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class FullScreenAds implements Application.ActivityLifecycleCallbacks {
    private static final List<FullScreenAds> SHOWING = new ArrayList<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Application application;
    private final Activity host;
    private final Runnable onClose;
    private boolean hostPaused;

    private FullScreenAds(Application application, Activity host, Runnable onClose) {
        this.application = application;
        this.host = host;
        this.onClose = onClose;
    }

    /**
     * Starts showing: onClose runs (posted on the main looper) when the ad closes. A null host
     * means the ad was shown without one; then any activity coming back closes it.
     */
    public static void show(Context context, Activity host, Runnable onClose) {
        Application application = (Application) context.getApplicationContext();
        FullScreenAds ad = new FullScreenAds(application, host, onClose);
        SHOWING.add(ad);
        application.registerActivityLifecycleCallbacks(ad);
    }

    /** Closes every ad that is showing, as if the user closed each one. */
    public static void closeAll() {
        for (FullScreenAds ad : new ArrayList<>(SHOWING)) {
            ad.close();
        }
    }

    private boolean isHost(Activity activity) {
        return host == null || host == activity;
    }

    private void close() {
        if (SHOWING.remove(this)) {
            application.unregisterActivityLifecycleCallbacks(this);
            MAIN.post(onClose);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (isHost(activity)) {
            hostPaused = true;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (hostPaused && isHost(activity)) {
            close();
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (host == activity) {
            close();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
