package callback;

/**
 * Result of the sign-up request (ServerClient.register), which also refreshes the balance and the
 * server settings.
 */
public interface RatesCallback {

    void onSuccess();

    /**
     * No details are passed; the caller only learns that sign-up failed.
     */
    void onError();

}
