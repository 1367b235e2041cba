package app.callback;

import com.free.base.bean.response.GetSipPhoneResponse;

/**
 * Result of the SIP account request (SipManager.fetchSipPhone).
 */
public interface SipPhoneCallback {

    void onSuccess(GetSipPhoneResponse response);

    /**
     * No reason is passed; the caller only learns that the request failed.
     */
    void onFailure();

}
