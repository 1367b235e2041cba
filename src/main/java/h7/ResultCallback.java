package h7;

/**
 * Success or failure of a server request without a result value (ServerClient.setPhone).
 */
public interface ResultCallback {

    void onSuccess();

    /**
     * Gives no reason, so SetPhoneActivity shows a generic server-connection message.
     */
    void onError();

}
