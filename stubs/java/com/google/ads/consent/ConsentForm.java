/*
 * Stand-in for Google's consent library ConsentForm: load() makes the form ready at once (there is
 * no web page to fetch) and show() opens a plain dialog offering the options the builder asked for.
 * The choice is saved in ConsentInformation and reported to onConsentFormClosed (choosing ad-free
 * leaves the saved status as it was).
 */
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ConsentForm {

    private static final String PERSONALIZED = "Yes, show me ads that are relevant to me";
    private static final String NON_PERSONALIZED = "No, show me ads that are less relevant";
    private static final String AD_FREE = "Pay for the ad-free version";

    private final Context context;
    private final ConsentFormListener listener;
    private final boolean personalizedAdsOption;
    private final boolean nonPersonalizedAdsOption;
    private final boolean adFreeOption;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loaded;

    private ConsentForm(Builder builder) {
        this.context = builder.context;
        this.listener = builder.listener != null ? builder.listener : new ConsentFormListener() {
        };
        this.personalizedAdsOption = builder.personalizedAdsOption;
        this.nonPersonalizedAdsOption = builder.nonPersonalizedAdsOption;
        this.adFreeOption = builder.adFreeOption;
    }

    /**
     * Each call just marks the form loaded again in this stub, whereas the consent library reports
     * onConsentFormError when a load is already running or the form is already loaded.
     */
    public void load() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                listener.onConsentFormLoaded();
            }
        });
    }

    public void show() {
        if (!loaded) {
            listener.onConsentFormError("Consent form is not ready to be displayed.");
            return;
        }
        final List<String> labels = new ArrayList<>();
        final List<ConsentStatus> statuses = new ArrayList<>();
        if (personalizedAdsOption) {
            labels.add(PERSONALIZED);
            statuses.add(ConsentStatus.PERSONALIZED);
        }
        if (nonPersonalizedAdsOption) {
            labels.add(NON_PERSONALIZED);
            statuses.add(ConsentStatus.NON_PERSONALIZED);
        }
        if (adFreeOption) {
            labels.add(AD_FREE);
            statuses.add(null);
        }
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setItems(labels.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ConsentInformation information = ConsentInformation.getInstance(context);
                        boolean adFree = statuses.get(which) == null;
                        if (!adFree) {
                            information.setConsentStatus(statuses.get(which));
                        }
                        listener.onConsentFormClosed(information.getConsentStatus(), adFree);
                    }
                })
                .show();
        listener.onConsentFormOpened();
    }

    public static class Builder {
        private final Context context;
        private ConsentFormListener listener;
        private boolean personalizedAdsOption;
        private boolean nonPersonalizedAdsOption;
        private boolean adFreeOption;

        /**
         * The privacy policy URL is only checked for null and then dropped, so the dialog shows no
         * link to it, unlike the library's form.
         */
        public Builder(Context context, URL privacyPolicyUrl) {
            if (privacyPolicyUrl == null) {
                throw new IllegalArgumentException("Must provide valid app privacy policy url to create a ConsentForm");
            }
            this.context = context;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            this.personalizedAdsOption = true;
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            this.nonPersonalizedAdsOption = true;
            return this;
        }

        public Builder withAdFreeOption() {
            this.adFreeOption = true;
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
