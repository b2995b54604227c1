/*
 * load reports the form as loaded at once without fetching anything, unlike the consent SDK, which
 * loads its form asynchronously. The Builder ignores privacyUrl, and show displays a plain
 * AlertDialog of the options instead of the SDK's web form.
 */
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the consent SDK's form: a plain dialog offering the options that were asked for;
 * the user's choice closes it.
 */
public class ConsentForm {
    private static final String AD_FREE = "Ad-free";
    private final Builder form;

    private ConsentForm(Builder builder) {
        form = builder;
    }

    public void load() {
        form.listener.onConsentFormLoaded();
    }

    public void show() {
        new AlertDialog.Builder(form.context).setTitle("Ad consent").setCancelable(false)
                .setItems(form.labels.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        form.listener.onConsentFormClosed(form.statuses.get(which), form.labels.get(which).equals(AD_FREE));
                    }
                }).show();
        form.listener.onConsentFormOpened();
    }

    public static class Builder {
        private final Context context;
        private ConsentFormListener listener;
        private final List<String> labels = new ArrayList<>();
        private final List<ConsentStatus> statuses = new ArrayList<>();

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        private Builder option(String label, ConsentStatus status) {
            labels.add(label);
            statuses.add(status);
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            return option("Personalized ads", ConsentStatus.PERSONALIZED);
        }

        public Builder withNonPersonalizedAdsOption() {
            return option("Non-personalized ads", ConsentStatus.NON_PERSONALIZED);
        }

        public Builder withAdFreeOption() {
            return option(AD_FREE, ConsentStatus.UNKNOWN);
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
