package rates;

import com.facebook.ads.AudienceNetworkAds;
import com.free.base.helper.util.Utils;

/**
 * The switch for the Audience Network ad sources: they load only once the Audience Network SDK has
 * been initialised (App does it at start).
 */
public final class RatesCallback {

    private RatesCallback() {
    }

    /**
     * The SDK's state is read on each call, so this turns true once initialisation has finished.
     */
    public static boolean isEnabled() {
        return AudienceNetworkAds.isInitialized(Utils.getApp());
    }
}
