/*
 * Checks that HttpCallback turns the raw OkHttp callbacks onResponse and onFailure into onSuccess,
 * onError or onFailure, each followed by onFinish. Each of these is run on the main looper. The
 * anonymous subclass records each outcome into events and prefixes "off main:" when it runs
 * elsewhere, so the expected list also proves the thread. Results raised on a worker thread wait
 * in the main looper's queue until the test idles it.
 */
package app.http;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class HttpCallbackTest {

    /**
     * Filled only through record, in the order the main looper runs the queued results.
     */
    private final List<String> events = new ArrayList<>();

    private final HttpCallback callback = new HttpCallback() {
        @Override
        public void onSuccess(Response response) {
            record("success " + body(response));
        }

        @Override
        public void onError(Response response) {
            record("error " + response.code() + " " + body(response));
        }

        @Override
        public void onFailure(Exception e) {
            record("failure " + e.getMessage());
        }

        @Override
        public void onFinish() {
            record("finish");
        }
    };

    @Test
    public void dispatchesEachOutcomeOnTheMainThreadAndAlwaysFinishes() throws Exception {
        Request request = new Request.Builder().url("http://127.0.0.1/api.php").build();
        Call call = new OkHttpClient().newCall(request);

        // OkHttp calls back on its own thread; the adapter hands each result to the main thread.
        Thread okHttpThread = new Thread(() -> {
            // A 200 response is expected to arrive as success and a 503 as error, as the list
            // asserted below shows.
            callback.onResponse(call, response(request, 200, "ok"));
            callback.onResponse(call, response(request, 503, "busy"));
            callback.onFailure(call, new IOException("reset"));
        });
        okHttpThread.start();
        okHttpThread.join();
        // Nothing is recorded yet, because every result was queued to the main looper and that
        // looper has not run.
        assertEquals(0, events.size());

        // Idling runs the queued posts in the order they were made, which fixes the order of the
        // six events.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("success ok", "finish", "error 503 busy", "finish",
                "failure reset", "finish"), events);
    }

    private void record(String event) {
        // Tagging calls made off the main looper makes a wrong thread fail the list comparison
        // rather than pass silently.
        events.add(Looper.myLooper() == Looper.getMainLooper() ? event : "off main: " + event);
    }

    private static String body(Response response) {
        try {
            // string() reads the body to its end; an IOException yields "unreadable" instead of
            // failing the test.
            return response.body().string();
        } catch (IOException e) {
            return "unreadable";
        }
    }

    private static Response response(Request request, int code, String body) {
        // A null media type is passed, so the body is plain text with no content type.
        return new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code)
                .message("status " + code).body(ResponseBody.create(null, body)).build();
    }
}
