package com.free.base.guide;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.free.base.BaseActivity;
import com.free.base.R;
import com.free.base.helper.util.IntentUtils;
import com.free.base.helper.util.PreferenceHelper;
import com.free.base.helper.util.Utils;

/**
 * The onboarding screen shown once, just before the main screen is first opened. Its enter button
 * turns the guide off and opens the main screen (the "&lt;package&gt;.MAIN" action).
 */
public class GuideActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read with a default of true, so a fresh install shows the guide until the enter button is
     * pressed.
     */
    private static final String KEY_SHOW_GUIDE = "key_show_guide";

    public GuideActivity() {
        super(R.layout.activity_guide);
    }

    /**
     * Whether the guide is still to be shown (true until it has been gone through).
     */
    public static boolean isGuideShown() {
        return PreferenceHelper.getInstance().getBoolean(KEY_SHOW_GUIDE, true);
    }

    public static void setShowGuide(boolean showGuide) {
        PreferenceHelper.getInstance().putBoolean(KEY_SHOW_GUIDE, showGuide);
    }

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, GuideActivity.class));
    }

    public static void startGuide(Activity activity) {
        launch(activity);
    }

    /**
     * Whether this build's main screen has a game tab (a build switch, res/values/bools_base.xml).
     */
    public static boolean isContainTabGame() {
        return Utils.getApp().getResources().getBoolean(R.bool.guide_contain_tab_game);
    }

    @Override
    protected void initViews() {
        findViewById(R.id.btn_guide_enter).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_guide_enter) {
            // Turned off before leaving, so the guide does not come back even if no main screen
            // can be opened.
            setShowGuide(false);
            openMainScreen();
            finish();
        }
    }

    private void openMainScreen() {
        // setPackage limits the implicit action to this app, so another app declaring the same
        // action cannot receive it.
        Intent intent = new Intent(getPackageName() + ".MAIN").setPackage(getPackageName());
        if (intent.resolveActivity(getPackageManager()) == null) {
            // When nothing here handles the MAIN action, the launcher activity is used instead.
            intent = IntentUtils.getLaunchAppIntent(getPackageName());
        }
        // When neither intent resolves, nothing is started, but the guide still finishes.
        if (intent != null) {
            startActivity(intent);
        }
    }
}
