package ads.callback;

/**
 * Told when a shown ad was closed, or at once when no ad could be shown, so the caller can go on.
 */
public interface AdCloseListener {

    /**
     * The caller's flow continues here whether or not an ad appeared.
     */
    void onClose();

}
