package ads.callback;

/**
 * Outcome of an ad flow: exactly one of success, failure or cancel.
 */
public interface AdResultListener {
    void onSuccess();

    void onFailure();

    void onCancel();
}
