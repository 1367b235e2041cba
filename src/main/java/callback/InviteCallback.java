package callback;

import com.free.base.bean.response.InviteRankResponse;

/**
 * Result of the invite ranking request (AppSettings.requestInvite).
 */
public interface InviteCallback {

    void onStart();

    void onSuccess(InviteRankResponse response);

    /**
     * Code and message are both strings here, unlike the int code in CheckInCallback.
     */
    void onError(String code, String message);

}
