package ads.request;

import android.content.Context;

import com.fyber.Fyber;
import com.fyber.requesters.RequestError;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import core.CallbackWrapper;
import core.DeviceSupport;
import core.RequestConfig;
import core.RequestTask;

/**
 * T is the concrete requester type, so the fluent methods can return it through self().
 */
public abstract class AdRequester<T> {
    public CallbackWrapper callback;
    public RequestConfig params;

    /**
     * Creates a new {@link AdRequester} with a callback.
     *
     * @param callback {@link RequestErrorCallback} - wrapped and notified of the request results
     */
    public AdRequester(RequestErrorCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null");
        }
        // createCallback() and setup() are abstract calls made from the constructor, so subclass
        // fields are not yet initialised when they run.
        this.callback = createCallback().wrap(callback);
        params = new RequestConfig();
        setup();
    }

    /**
     * Associates a custom param with this request.
     *
     * @return the value of {@link #self()}.
     */
    public T addCustomParam(String key, String value) {
        RequestConfig correlationParams = params;
        Map<String, String> customParams = correlationParams.getCustomParams();
        // The map is created lazily and stored in the extras under "CUSTOM_PARAMS_KEY"; later
        // calls write into the same map, and a repeated key replaces the earlier value.
        if (customParams == null) {
            customParams = new HashMap<String, String>();
            correlationParams.getExtras().put("CUSTOM_PARAMS_KEY", customParams);
        }
        customParams.put(key, value);

        return self();
    }

    /**
     * Creates the callback wrapper that is notified of the request results.
     *
     * @return {@link CallbackWrapper}
     */
    public abstract CallbackWrapper createCallback();

    /**
     * Called by {@link AdRequester#AdRequester(RequestErrorCallback)} for additional setup.
     */
    public abstract void setup();

    /**
     * Called by {@link AdRequester#request(Context)} on the SDK's executor once the parameters are prepared.
     *
     * @param params {@link RequestConfig} - interpreted and parsed accordingly by each implementing requester.
     */
    public abstract void configureRequest(Context context, RequestConfig params);

    /**
     * @return the requester instance typed as {@code T}.
     */
    public abstract T self();

    /**
     * Checks the context, the device support, the SDK start and the callback type, reporting a failure to the
     * callback; otherwise prepares the parameters and runs
     * {@link #configureRequest(Context, RequestConfig)} on the SDK's executor.
     */
    public final void request(final Context context) {
        // Checks run in order and only the first failure is reported, e.g. a null context is
        // reported even if the SDK is also not started.
        RequestError error = null;
        if (context == null) {
            error = RequestError.NULL_CONTEXT_REFERENCE;
        } else if (!DeviceSupport.isSupported()) {
            error = RequestError.DEVICE_NOT_SUPPORTED;
        } else if (!Fyber.getConfigs().isStarted()) {
            error = RequestError.SDK_NOT_STARTED;
        } else if (!isValidCallback(callback)) {
            error = RequestError.MISMATCH_CALLBACK_TYPE;
        }

        if (error == null) {
            new WeakReference<Context>(context);
        } else {
            // Failures are reported synchronously on the calling thread and nothing is executed.
            callback.onError(error);
            return;
        }

        RequestTask requestTask = new RequestTask() {

            @Override
            public void perform() {
                // prepares the parameters before the requester-specific configuration
                params.prepare();
                // Runs on the SDK executor rather than the caller's thread, so the configuration
                // is asynchronous.
                configureRequest(context, params);
            }

        };
        Fyber.getConfigs().getExecutor().execute(requestTask);
    }

    /**
     * The callback is valid only when it is non-null and an instance of one of the wrapper's
     * accepted types.
     */
    private boolean isValidCallback(CallbackWrapper wrapper) {
        boolean result = false;
        Object callback = wrapper.callback;
        if (callback != null) {
            Class<?>[] acceptedTypes = wrapper.acceptedTypes;
            for (Class<?> acceptedType : acceptedTypes) {
                if (acceptedType.isAssignableFrom(callback.getClass())) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

}
