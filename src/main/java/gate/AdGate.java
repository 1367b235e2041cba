/*
 * Holds static helpers for the rate-us prompt, built on three preference keys. isEnabled stays
 * true until markRated or markDismissed sets its flag, and nothing here clears those flags.
 * markShown only counts how often the prompt appeared. The store and mail helpers act on the
 * activity they are given. Mail goes through a mailto intent to the address string resource.
 */
package gate;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.free.base.helper.util.AppUtils;
import com.free.base.helper.util.PreferenceHelper;
import com.free.base.helper.util.ToastUtils;

import app.market.InstallTimeUtil;

import org.pjsip.pjsua2.app.R;

/**
 * The rate-us gate: the prompt is offered until the user rates the app or turns it down; it also
 * opens the store page and the feedback mail.
 */
public final class AdGate {
    private static final String KEY_RATED = "key_rate_us_rated";
    private static final String KEY_DISMISSED = "key_rate_us_dismissed";
    private static final String KEY_SHOWN_COUNT = "key_rate_us_shown_count";

    private AdGate() {
    }

    public static boolean isEnabled() {
        PreferenceHelper prefs = PreferenceHelper.getInstance();
        return !prefs.getBoolean(KEY_RATED) && !prefs.getBoolean(KEY_DISMISSED);
    }

    public static void markRated() {
        PreferenceHelper.getInstance().putBoolean(KEY_RATED, true);
    }

    public static void markDismissed() {
        PreferenceHelper.getInstance().putBoolean(KEY_DISMISSED, true);
    }

    public static void markShown() {
        PreferenceHelper prefs = PreferenceHelper.getInstance();
        // A negative stored count is treated as 0, so -1 becomes 1 and 3 becomes 4.
        prefs.putInt(KEY_SHOWN_COUNT, Math.max(0, prefs.getInt(KEY_SHOWN_COUNT)) + 1);
    }

    public static void openStore(Activity activity) {
        // A null activity is ignored here.
        if (activity != null) {
            InstallTimeUtil.openMarket(activity, AppUtils.getPackageName());
        }
    }

    public static void openFeedback(Activity activity) {
        openFeedback(activity, AppUtils.getAppName());
    }

    public static void openFeedback(Activity activity, String appName) {
        // The app name fills the format argument of the subject string.
        sendMail(activity, activity.getString(R.string.feedback_mail_subject, appName));
    }

    public static void openCreditFeedback(Activity activity, String appName) {
        sendMail(activity, activity.getString(R.string.credit_feedback_mail_subject, appName));
    }

    private static void sendMail(Activity activity, String subject) {
        // ACTION_SENDTO with a mailto URI limits the chooser to mail apps.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.email_address)));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No mail app: the address is shown so the user can write from elsewhere.
            ToastUtils.showShortResId(R.string.email_address);
        }
    }
}
