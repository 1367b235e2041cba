package ads.request;

import com.fyber.requesters.RequestError;

/**
 * Base callback for ad requests; every request callback must accept an error report.
 */
public interface RequestErrorCallback {

    /**
     * Called when an error has occurred while requesting an advertisement.
     *
     * @param error -  with more details about the advertisement request error.
     */
    void onRequestError(RequestError error);

}
