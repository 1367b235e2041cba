/*
 * Sets up process-wide services when the application starts. Unless the guard blocks the launch,
 * it initialises the base helpers, installs a log filter, starts the ad SDKs and the app-open ad
 * loader, sets the SIP port preference, passes the API host to settings and the ad manager, and
 * opens the ObjectBox store. The static accessors reach this state by casting the application
 * returned by Utils.getApp() to App.
 */
package free.call.international.phone.calling.app;

import guard.AppGuard;

import logging.LogFilter;
import logging.Logger;

import android.os.Handler;

import androidx.core.content.ContextCompat;

import app.ads.AdManager;
import app.ads.AppOpenAdLoader;
import app.api.ServerClient;
import app.credit.AppSettings;

import com.facebook.ads.AudienceNetworkAds;
import com.free.base.BaseApplication;
import com.free.base.helper.util.ConfigHelper;
import com.free.base.helper.util.PreferenceHelper;
import com.free.base.helper.util.Utils;
import com.google.android.gms.ads.MobileAds;

import free.call.international.phone.calling.main.billing.BillingClientLifecycle;
import free.call.international.phone.calling.model.MyObjectBox;

import io.objectbox.BoxStore;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.pjsip.pjsua2.app.R;

public class App extends BaseApplication {
    /**
     * Created while the application object is constructed, so it is tied to that thread's looper,
     * which is normally the main one.
     */
    public Handler handler = new Handler();
    private BoxStore boxStore;

    /**
     * Returns null if onCreate returned early because of the guard, or if building the store
     * threw.
     */
    public static BoxStore getBoxStore() {
        return ((App) Utils.getApp()).boxStore;
    }

    public static Handler getHandler() {
        return ((App) Utils.getApp()).handler;
    }

    private AppOpenAdLoader sdkHelper;

    public AppOpenAdLoader getSdkHelper() {
        return sdkHelper;
    }

    public BillingClientLifecycle getBillingLifecycle() {
        return BillingClientLifecycle.getInstance(this);
    }

    @Override
    public void onCreate() {
        AppGuard appGuard = AppGuard.getInstance(this);
        // A blocked launch skips super.onCreate and every step below, so boxStore and sdkHelper
        // stay null.
        if (appGuard.isBlocked()) {
            return;
        }

        super.onCreate();

        Utils.init(this);

        Logger.setFilter(new LogFilter() {
            @Override
            public boolean shouldLog(int logLevel, String tag) {
                // Answers false for every level and tag.
                return false;
            }
        });

        MobileAds.initialize(this);

        sdkHelper = new AppOpenAdLoader(this);

        // Written on every launch, so any port stored earlier is replaced.
        PreferenceHelper.getInstance().putInt("key_pjsip_sip_port", 6100);

        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .writeTimeout(10000, TimeUnit.MILLISECONDS)
                .connectTimeout(10000, TimeUnit.MILLISECONDS);

        // One lookup feeds both AppSettings and the ad manager, so both use the same host.
        String serverHost = ServerClient.getApiUrl();
        AppSettings.setBaseUrl(serverHost);

        AdManager.getInstance().init(false,
                ConfigHelper.getConfigValue("audience"),
                serverHost,
                1,
                ContextCompat.getColor(this, R.color.block_bg_color));
        AudienceNetworkAds.initialize(this);

        try {
            // A failed build is only printed, and the app carries on without a store.
            boxStore = MyObjectBox.builder().androidContext(this).build();
            Logger.info("Using ObjectBox " + BoxStore.getVersion() + " (" + BoxStore.getVersionNative() + ")");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
