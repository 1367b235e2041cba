package callback;

/**
 * Result of adding credits on the server (AppSettings.addPoints / addPointsWithTag): onStart,
 * then onSuccess with the credits, onMessage with the server's code and message when it refused,
 * or onError for a failed request, and onFinish once the request has ended.
 */
public interface CheckInCallback {

    void onStart();

    void onSuccess(int credits);

    /**
     * The server refused the request, which is different from a failed request; onFinish still
     * follows.
     */
    void onMessage(int code, String message);

    void onError(String message);

    void onFinish();

}
