/*
 * Stand-in for Firebase Installations: gives this install a random id, made on first use and kept
 * in the app's SharedPreferences, so it stays the same until the app's data is cleared.
 */
package com.google.firebase.installations;

import android.app.Application;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;

public class FirebaseInstallations {

    private static final String PREFS = "firebase_installations";
    private static final String KEY_ID = "fid";
    private static final FirebaseInstallations INSTANCE = new FirebaseInstallations();

    private FirebaseInstallations() {
    }

    public static FirebaseInstallations getInstance() {
        return INSTANCE;
    }

    public Task<String> getId() {
        try {
            // The id is read or made on the calling thread, not in the background as in the real
            // SDK.
            return Tasks.forResult(readOrCreateId());
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    private static synchronized String readOrCreateId() throws Exception {
        SharedPreferences prefs = currentApplication().getSharedPreferences(PREFS, 0);
        String id = prefs.getString(KEY_ID, null);
        if (id == null) {
            byte[] bytes = new byte[16];
            new SecureRandom().nextBytes(bytes);
            id = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            prefs.edit().putString(KEY_ID, id).apply();
        }
        return id;
    }

    /** The real SDK learns the app from its own start-up provider; this asks the framework. */
    private static Application currentApplication() throws Exception {
        Application app = (Application) Class.forName("android.app.ActivityThread")
                .getMethod("currentApplication").invoke(null);
        if (app == null) {
            throw new IllegalStateException("No application is running");
        }
        return app;
    }
}
