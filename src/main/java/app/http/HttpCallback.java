package app.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The app's adapter over okhttp3.Callback. The body is read on OkHttp's thread; the result is
 * then delivered on the main thread: onSuccess for a 2xx response, onError for another status,
 * onFailure when the call failed or was cancelled, and onFinish after each of them.
 */
public abstract class HttpCallback implements Callback {

    private static Handler mainHandler;

    public void onSuccess(Response response) {
    }

    public void onError(Response response) {
    }

    public void onFailure(Exception e) {
    }

    public void onFinish() {
    }

    @Override
    public final void onResponse(Call call, Response response) {
        // The body is read fully here, on OkHttp's thread, because a body can be read only once
        // and the main thread must not block on it.
        Response read = response;
        ResponseBody body = response.body();
        if (body != null) {
            try {
                read = response.newBuilder()
                        .body(ResponseBody.create(body.contentType(), body.bytes())).build();
            } catch (IOException e) {
                // A body that fails to read counts as a failed call: onFailure and then onFinish
                // run, never onSuccess or onError.
                onFailure(call, e);
                return;
            } finally {
                // The original body is closed in every case; the copy keeps its bytes in memory.
                body.close();
            }
        }
        final Response buffered = read;
        deliver(() -> {
            if (buffered.isSuccessful()) {
                onSuccess(buffered);
            } else {
                onError(buffered);
            }
        });
    }

    @Override
    public final void onFailure(Call call, IOException e) {
        deliver(() -> onFailure(e));
    }

    private void deliver(Runnable result) {
        // One main-thread handler is created on first use and shared by all callbacks.
        synchronized (HttpCallback.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(() -> {
            try {
                result.run();
            } finally {
                // onFinish runs even when the result handler throws.
                onFinish();
            }
        });
    }
}
