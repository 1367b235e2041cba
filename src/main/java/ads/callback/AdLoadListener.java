/*
 * Ad load callbacks: a start signal, success with the loaded AdObject, or an error code.
 */
package ads.callback;

import com.free.ads.bean.AdObject;

public interface AdLoadListener {
    void onLoadError(int code);

    void onLoadStart();

    void onLoadSuccess(AdObject adObject);
}
