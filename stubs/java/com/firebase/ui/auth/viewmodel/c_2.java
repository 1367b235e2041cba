/*
 * Stand-in for FirebaseUI Auth's provider sign-in view model base, under the name the first
 * commit's KeyedViewModel extends (c_2): an AndroidViewModel for one sign-in provider. The app has
 * no sign-in, so it holds nothing more.
 */
package com.firebase.ui.auth.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public abstract class c_2<T> extends AndroidViewModel {

    protected c_2(Application application) {
        super(application);
    }
}
