/*
 * Holds one lazily created OkHttp client with default settings, which AppSettings uses for all its
 * server requests.
 */
package app.credit;

import okhttp3.OkHttpClient;

public class HttpClientHolder {
    private OkHttpClient client;

    private static volatile HttpClientHolder instance;
    private static final Object OBJECT = new Object();

    public OkHttpClient getClient() {
        return client;
    }

    private HttpClientHolder() {
        client = new OkHttpClient.Builder()
                .build();
    }

    /**
     * The volatile field and a second check under the lock make creation happen once.
     */
    public static HttpClientHolder getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (OBJECT) {
            if (instance == null) {
                instance = new HttpClientHolder();
            }
            return instance;
        }
    }
}
