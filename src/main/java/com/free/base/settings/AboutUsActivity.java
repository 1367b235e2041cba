/*
 * Shows an about screen with the app version and icon. A long press on the logo fetches the
 * Firebase Installations ID, then logs it, copies it to the clipboard and shows it in a toast.
 * start opens the screen from any Context. The layout is handed to BaseActivity through the
 * constructor. initViews sets up the toolbar, whose navigation button finishes the activity.
 */
package com.free.base.settings;

import logging.Logger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.free.base.BaseActivity;
import com.free.base.R;
import com.free.base.helper.util.AppUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.installations.FirebaseInstallations;

import app.codec.ClipboardHelper;
import toast.MessageHelper;

public class AboutUsActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, AboutUsActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public AboutUsActivity() {
        super(R.layout.activity_about_us);
    }

    @Override
    protected void initViews() {
        Toolbar tbTitleBar = findViewById(R.id.toolbar);
        setSupportActionBar(tbTitleBar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowHomeEnabled(true);
        }
        tbTitleBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView tvVersionName = findViewById(R.id.tv_version_name);
        // The version name from AppUtils is placed into the settings_version_name format string.
        tvVersionName.setText(getString(R.string.settings_version_name, AppUtils.getVersionName()));


        findViewById(R.id.iv_logo).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The ID arrives asynchronously, so onComplete runs later, after the task finishes
                // and not inside this long click.
                FirebaseInstallations.getInstance().getId().addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        // The same ID string goes to the log, the clipboard and the toast message.
                        String result = task.getResult();
                        Logger.e("id = " + result);
                        ClipboardHelper.copyText(result);
                        MessageHelper.showShortText(AboutUsActivity.this, "id already copy clipboard. id = " + result);
                    }
                });
                // Returning true consumes the long press, so no normal click follows it.
                return true;
            }
        });

        ImageView ivAboutLogo = findViewById(R.id.iv_logo);
        // The logo shows the app's own icon as given by AppUtils.
        ivAboutLogo.setImageDrawable(AppUtils.getAppIcon());
    }
}
