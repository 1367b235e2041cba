/*
 * Privacy notice screen that, for users in or possibly in the EEA, loads an ad consent form on
 * every resume and routes the accept flow through it. initViews fills in the texts and wires the
 * accept button. onResume triggers loadConsentForm, which hides the button behind a progress bar
 * until the form loads or fails. onAccept then either shows the form or moves on to the main
 * screen, the guide or SaveUuidActivity. The choice depends on the launching intent action and on
 * whether the screen was started for a result. Policy acceptance is recorded each time onAccept
 * gets past its visibility check.
 */
package com.free.base.gdpr;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.free.base.BaseActivity;
import com.free.base.R;
import com.free.base.guide.GuideActivity;
import com.free.base.helper.util.AppUtils;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import app.analytics.Analytics;
import logging.Logger;
import toast.MessageHelper;
import app.credit.AppSettings;
import app.codec.KeyPrefixer;

import java.net.MalformedURLException;
import java.net.URL;

public class PrivacyActivity extends BaseActivity implements View.OnClickListener {
    private TextView acceptButton;
    private ProgressBar progressBar;

    /**
     * Intent action read in initViews. The strings compared against it select the auto-show and
     * navigation branches below.
     */
    public String action;
    private ConsentForm consentForm;
    private boolean consentFormLoaded;
    /**
     * Reset on each resume and set when the form opens, so onAccept shows the form at most once
     * per load.
     */
    private boolean consentFormOpened;

    public PrivacyActivity() {
        super(R.layout.activity_privacy);
    }

    private void loadConsentForm() {
        URL privacyUrl = null;
        try {
            privacyUrl = new URL("http://api.app-host.example/privacy.html");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        showProgress();
        final ConsentForm.Builder consentFormBuilder = new ConsentForm.Builder(this, privacyUrl)
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        Logger.e("onConsentFormClosed userPrefersAdFree = " + userPrefersAdFree);
                        // Closing without choosing ad-free re-enters onAccept. consentFormOpened
                        // is now true, so that call skips the form and goes on to navigation.
                        if (userPrefersAdFree) {
                            startIabAction();
                        } else {
                            onAccept(acceptButton);
                        }
                    }

                    @Override
                    public void onConsentFormError(String errorDescription) {
                        Logger.e("onConsentFormError errorDescription = " + errorDescription);
                        // After a load error the button comes back but consentFormLoaded stays
                        // false, so accepting skips the form.
                        showAcceptButton();
                    }

                    @Override
                    public void onConsentFormLoaded() {
                        Logger.e("onConsentFormLoaded");
                        consentFormLoaded = true;
                        showAcceptButton();
                        if (TextUtils.equals(action, "show_consent_when_load")
                                || TextUtils.equals(action, "show_consent_when_load_from_settings")) {
                            // The form is shown automatically only while isResumed is set.
                            if (consentForm != null && isResumed) {
                                consentForm.show();
                            }
                        }
                    }

                    @Override
                    public void onConsentFormOpened() {
                        Logger.e("onConsentFormOpened");
                        consentFormOpened = true;
                    }
                })
                .withPersonalizedAdsOption().withNonPersonalizedAdsOption();
        // The ad-free choice is offered only when some activity resolves the prefixed IAB action,
        // which startIabAction later launches.
        if (hasIabActivity()) {
            consentFormBuilder.withAdFreeOption();
        }
        consentForm = consentFormBuilder.build();
        consentForm.load();
    }

    private void startIabAction() {
        try {
            Intent i = new Intent();
            i.setAction(KeyPrefixer.prefixKey(".IabAction"));
            startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
            MessageHelper.showShortRes(this, R.string.operation_failed);
        }
    }

    private boolean hasIabActivity() {
        try {
            Intent i = new Intent();
            i.setAction(KeyPrefixer.prefixKey(".IabAction"));
            if (i.resolveActivity(getPackageManager()) != null) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void showAcceptButton() {
        acceptButton.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    private void showProgress() {
        acceptButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, PrivacyActivity.class));
    }

    @Override
    protected void initViews() {
        action = getIntent().getAction();
        ((ImageView) findViewById(R.id.ivAppIcon)).setImageDrawable(AppUtils.getAppIcon());
        TextView textView = findViewById(R.id.tvPrivacyContent);
        String appName = AppUtils.getAppName();
        String text = getString(R.string.privacy_content, appName);
        textView.setText(text);

        textView = findViewById(R.id.tvPrivacyLink);
        textView.setText(Html.fromHtml(getString(R.string.privacy_detail_link)));
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPrivacyPage();
            }
        });

        acceptButton = findViewById(R.id.btnAccept);
        acceptButton.setOnClickListener(this);
        progressBar = findViewById(R.id.btnProgressBar);
    }

    public void onAccept(View v) {
        // Returns while the progress bar is up, so taps during form loading do nothing and
        // acceptance is not recorded.
        if (acceptButton.getVisibility() != View.VISIBLE) {
            return;
        }
        boolean isVip = AppSettings.isVip();
        if (TextUtils.equals(action, "show_consent_when_load_from_settings")) {
            finish();
        } else if (TextUtils.equals(action, "show_consent_when_load")) {
            Intent i = new Intent();
            i.setAction(KeyPrefixer.prefixKey(".MAIN"));
            startActivity(i);
            finish();
        } else if (consentForm != null && consentFormLoaded && !consentFormOpened && !isVip && isResumed) {
            consentForm.show();
        } else {
            if (TextUtils.equals(action, "go_main_activity")) {
                Intent i = new Intent();
                i.setAction(KeyPrefixer.prefixKey(".MAIN"));
                startActivity(i);
                GuideActivity.setShowGuide(false);
            } else if (this.getCallingActivity() == null) {
                GuideActivity.launch(this);
            } else {
                Intent i = new Intent(this, SaveUuidActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                startActivity(i);
            }
            finish();
        }
        // Runs on every branch past the early return, including the one that only shows the form.
        AppSettings.setPolicyAccepted(true);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.btnAccept) {
            Analytics.logEvent("Terms_Accept");
            onAccept(v);
        }
    }

    public void onExit(View v) {
        Analytics.logEvent("Terms_Exit");
        // Cancellation is reported only to a caller that asked for a result.
        if (this.getCallingActivity() != null) {
            setResult(RESULT_CANCELED);
        }
        finishAndClose();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only users whose location is in the EEA or unknown get the form. Resetting
        // consentFormOpened lets a reloaded form be offered again after returning, for example
        // from the IAB screen.
        if (ConsentInformation.getInstance(this).isRequestLocationInEeaOrUnknown()) {
            consentFormOpened = false;
            loadConsentForm();
        }
    }
}
