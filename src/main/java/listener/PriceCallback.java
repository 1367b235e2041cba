package listener;

import com.free.base.bean.PriceBean;

/**
 * Result of the call-rate query (ServerClient.queryPrice).
 */
public interface PriceCallback {

    /**
     * Anything started here, such as a spinner, must be undone in both onSuccess and onError.
     */
    void onStart();

    void onSuccess(PriceBean priceBean);

    void onError(String message);

}
