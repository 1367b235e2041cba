package ipinfo;

/**
 * Result of an IP country lookup: the country code or an error, then always onFinish.
 */
public interface IpInfoCallback {

    void onSuccess(String countryCode);

    void onError(String message);

    /**
     * Comes after either result, so any cleanup belongs here and not in onSuccess or onError.
     */
    void onFinish();

}
