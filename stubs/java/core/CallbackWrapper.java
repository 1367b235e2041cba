// Stand-in for the Fyber SDK's internal callback wrapper, as called by the project's copy of the
// SDK's requester (ads.request.AdRequester): holds the request's callback and the callback types
// the request can answer, and hands it an error or the result Intent.
package core;

import android.content.Intent;

import com.fyber.requesters.RequestError;

import ads.request.IntentRequestCallback;
import ads.request.RequestErrorCallback;

public class CallbackWrapper {
    public Object callback;
    public final Class<?>[] acceptedTypes;

    public CallbackWrapper(Class<?>... acceptedTypes) {
        this.acceptedTypes = acceptedTypes;
    }

    public CallbackWrapper wrap(RequestErrorCallback callback) {
        this.callback = callback;
        return this;
    }

    public void onError(RequestError error) {
        ((RequestErrorCallback) callback).onRequestError(error);
    }

    public void onIntent(Intent intent) {
        ((IntentRequestCallback) callback).onIntentReceived(intent);
    }
}
