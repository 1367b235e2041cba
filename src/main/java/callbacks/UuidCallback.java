package callbacks;

/**
 * Result of the transfer-code check (ServerClient.checkUuid): the SIP number that owns the code,
 * or an error.
 */
public interface UuidCallback {

    /**
     * The SIP number that owns the checked code.
     */
    void onSuccess(String sip);

    void onError();

}
