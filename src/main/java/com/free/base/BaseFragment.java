/*
 * Lets a page show the shared no-network dialog, skipping it when the page has no activity or that
 * activity is finishing.
 */
package com.free.base;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * Base of the main screen's pages.
 */
public class BaseFragment extends Fragment {

    public void showNetworkUnreachableDialog() {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            BaseDialogs.showNetworkUnreachable(activity);
        }
    }
}
