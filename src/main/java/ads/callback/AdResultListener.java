package ads.callback;

/**
 * Outcome of an ad flow: success or failure, then onCancel once the flow has ended.
 */
public interface AdResultListener {
    void onSuccess();

    void onFailure();

    void onCancel();
}
