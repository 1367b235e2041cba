/*
 * Builds the settings screen: a toolbar whose up arrow finishes, a dial-pad tone switch bound
 * straight to a preference, and three rows sharing one click handler that open other screens.
 * start() can be called from any context.
 */
package free.call.international.phone.calling.main.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.free.base.BaseActivity;
import com.free.base.gdpr.PrivacyActivity;
import com.free.base.helper.util.PreferenceHelper;
import com.free.base.settings.AboutUsActivity;

import org.pjsip.pjsua2.app.R;

/**
 * Settings: the dial-pad tone, the ad consent form, moving an account to this device, and about.
 */
public class SettingsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read by NumberKeyPad: whether a key press plays its tone (on unless turned off here).
     */
    public static final String KEY_DIALPAD_TONE = "key_dialpad_tone";

    public SettingsActivity() {
        super(R.layout.activity_settings);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SettingsActivity.class);
        // Starting an activity from a non-Activity context, such as a service or the application,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }
        toolbar.setNavigationOnClickListener(v -> finish());

        SwitchCompat toneSwitch = findViewById(R.id.switch_dialpad_tone);
        // The default of true means a missing key shows the tone as on.
        toneSwitch.setChecked(PreferenceHelper.getInstance().getBoolean(KEY_DIALPAD_TONE, true));
        // Each toggle is written at once; the screen has no save step.
        toneSwitch.setOnCheckedChangeListener((button, checked) ->
                PreferenceHelper.getInstance().putBoolean(KEY_DIALPAD_TONE, checked));

        findViewById(R.id.settings_consent).setOnClickListener(this);
        findViewById(R.id.settings_transfer).setOnClickListener(this);
        findViewById(R.id.settings_about).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // An id that matches none of the three rows does nothing.
        int id = v.getId();
        if (id == R.id.settings_consent) {
            // The action string marks this launch as coming from settings for PrivacyActivity.
            startActivity(new Intent(this, PrivacyActivity.class)
                    .setAction("show_consent_when_load_from_settings"));
        } else if (id == R.id.settings_transfer) {
            TransferAccountActivity.launch(this);
        } else if (id == R.id.settings_about) {
            AboutUsActivity.start(this);
        }
    }
}
