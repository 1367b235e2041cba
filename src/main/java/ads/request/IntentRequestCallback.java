package ads.request;

import android.content.Intent;

/**
 * Callback for requests whose result is delivered as an Intent that displays the advertisement.
 */
public interface IntentRequestCallback extends RequestErrorCallback {

    /**
     * Callback which receives the {@link Intent} to consume the requested advertisement.
     *
     * @param intent -  to consume the requested advertisement.
     */
    void onIntentReceived(Intent intent);
}
