/*
 * Screen that asks the user to pick a document location, keeps persistent read and write access to
 * it and records the choice in AppSettings. Accepting with a picked location and skipping both end
 * with RESULT_OK, which reaches PrivacyActivity's caller through the forwarded result.
 */
package com.free.base.gdpr;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.free.base.BaseActivity;
import com.free.base.R;
import com.free.base.helper.util.AppUtils;

import app.credit.AppSettings;
import app.codec.DeviceIdentity;
import app.codec.DocumentPicker;

public class SaveUuidActivity extends BaseActivity {
    public SaveUuidActivity() {
        super(R.layout.activity_save_uuid);
    }

    @Override
    protected void initViews() {
        ((ImageView) findViewById(R.id.ivAppIcon)).setImageDrawable(AppUtils.getAppIcon());
        TextView uuidText = findViewById(R.id.uuidText1);
        String appName = AppUtils.getAppName();
        String text = getString(R.string.save_uuid_1, appName);
        uuidText.setText(text);
    }

    public void onAccept(View v) {
        DocumentPicker.open(this, 10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10 is the request code used for the picker in onAccept
        if (requestCode == 10 && resultCode == RESULT_OK && data != null) {
            Uri treeUri = data.getData();
            // A cancelled picker or a missing uri leaves the screen open, so the user can retry or
            // skip.
            if (treeUri != null) {
                // The grant is persisted so the uri stays usable across restarts. The uri and
                // choice 1 are stored before DeviceIdentity.getUuid() is called.
                getContentResolver().takePersistableUriPermission(treeUri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                AppSettings.setExternalUri(treeUri.toString());
                AppSettings.setExternalChoice(1);
                DeviceIdentity.getUuid();
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    public void onSkip(View v) {
        // Choice 2 records that no location was picked.
        AppSettings.setExternalChoice(2);
        setResult(RESULT_OK);
        finish();
    }
}
