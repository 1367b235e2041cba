package callback;

/**
 * Result of adding credits on the server (AppSettings.addPoints / addPointsWithTag): onStart,
 * then onSuccess with the credits, onMessage with the server's code and message when it refused,
 * onError for a failed request, or onCancel for a cancelled one.
 */
public interface CheckInCallback {

    void onStart();

    void onSuccess(int credits);

    void onMessage(int code, String message);

    void onError(String message);

    void onFinish();

    default void onCancel() {
    }

}
