// Stand-in for the Fyber SDK's OfferWallRequester, on the project's copy of the SDK's requester
// (ads.request.AdRequester): a request delivers, on the main looper, an offer-wall Intent to the
// IntentRequestCallback. The Intent has the action ACTION_OFFER_WALL, no component and the app's
// own package, so it opens nothing outside the app; its extras carry the started SDK's app id and
// user id and the request's custom parameters.
package com.fyber.requesters;

import android.content.Context;
import android.content.Intent;

import com.fyber.Fyber;

import java.util.HashMap;
import java.util.Map;

import ads.request.AdRequester;
import ads.request.IntentRequestCallback;
import core.CallbackWrapper;
import core.RequestConfig;

public class OfferWallRequester extends AdRequester<OfferWallRequester> {
    public static final String ACTION_OFFER_WALL = "com.fyber.requesters.action.OFFER_WALL";
    public static final String EXTRA_APP_ID = "com.fyber.requesters.extra.APP_ID";
    public static final String EXTRA_USER_ID = "com.fyber.requesters.extra.USER_ID";
    public static final String EXTRA_CUSTOM_PARAMS = "com.fyber.requesters.extra.CUSTOM_PARAMS";

    private OfferWallRequester(IntentRequestCallback callback) {
        super(callback);
    }

    public static OfferWallRequester create(IntentRequestCallback callback) {
        return new OfferWallRequester(callback);
    }

    @Override
    public CallbackWrapper createCallback() {
        return new CallbackWrapper(IntentRequestCallback.class);
    }

    @Override
    public void setup() {
        // The offer wall needs no parameters beyond the custom ones.
    }

    @Override
    public void configureRequest(Context context, RequestConfig params) {
        Intent intent = new Intent(ACTION_OFFER_WALL).setPackage(context.getPackageName());
        intent.putExtra(EXTRA_APP_ID, Fyber.getConfigs().getAppId());
        intent.putExtra(EXTRA_USER_ID, Fyber.getConfigs().getUserId());
        Map<String, String> customParams = params.getCustomParams();
        if (customParams != null) {
            intent.putExtra(EXTRA_CUSTOM_PARAMS, new HashMap<>(customParams));
        }
        callback.onIntent(intent);
    }

    @Override
    public OfferWallRequester self() {
        return this;
    }
}
