package callback;

import com.free.base.bean.response.RatesResponse;

/**
 * Result of the call-rates request (AppSettings.requestRates).
 */
public interface RequestCallback {

    void onStart();

    void onSuccess(RatesResponse response);

    /**
     * The code is a string, and the server's message comes with it.
     */
    void onError(String code, String message);

}
