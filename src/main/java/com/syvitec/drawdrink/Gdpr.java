/*
 * Shows an ad consent form at launch and then hands off to Splashscreen. onCreate calls Gdpr(),
 * which asks the consent library for an info update and, alongside that, builds and loads a form
 * offering personalized, non-personalized and ad-free choices. Four paths end this screen: a
 * failed info update, the form closing, a form error, or an exception during setup. Each one
 * starts Splashscreen and finishes this activity, and fixStartActivity keeps the splash from
 * starting more than once.
 */
package com.syvitec.drawdrink;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.net.MalformedURLException;
import java.net.URL;

public class Gdpr extends AppCompatActivity {

    private ConsentForm form;
    Button gotosplash;
    /**
     * Stays 0 until Splashscreen has been started, then becomes -1; every exit path checks it, so
     * several callbacks firing in turn still start the splash once.
     */
    int fixStartActivity = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gdpr);

        try {
            // An exception thrown while setting up consent skips the form and goes straight to the
            // splash.
            Gdpr();
        } catch (Exception e){
            Intent intent = new Intent(this, Splashscreen.class);
            if (fixStartActivity == 0) {
                startActivity(intent);
                fixStartActivity = -1;
            }
            this.finish();
        }

    }

    private void Gdpr() {

        final Intent i = new Intent(Gdpr.this, Splashscreen.class);

        ConsentInformation consentInformation = ConsentInformation.getInstance(Gdpr.this);
        String[] publisherIds = {"pub-0000000000000000"};
        // onConsentInfoUpdated does nothing, so after a successful update the form callbacks below
        // decide when to move on.
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                if (fixStartActivity == 0) {
                    startActivity(i);
                    fixStartActivity = -1;
                }
                Gdpr.this.finish();
            }
        });

        URL privacyUrl = null;
        // A malformed address is only logged, which leaves privacyUrl null when the builder
        // receives it.
        try {
            privacyUrl = new URL("http://policy.example/privacy-policy.html");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        form = new ConsentForm.Builder(Gdpr.this, privacyUrl)
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        // Consent form loaded successfully.
                        if (!isFinishing()) {
                            // Skipped when the activity is already finishing, for example after a
                            // failed info update has started the splash.
                            form.show();
                        }
                    }

                    @Override
                    public void onConsentFormOpened() {
                        // Consent form was displayed.
                    }

                    @Override
                    public void onConsentFormClosed(
                            ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        // The chosen status and the ad-free preference are not stored here;
                        // closing the form only moves on to the splash.
                        if (fixStartActivity == 0) {
                            startActivity(i);
                            fixStartActivity = -1;
                        }
                        Gdpr.this.finish();
                    }

                    @Override
                    public void onConsentFormError(String errorDescription) {
                        if (fixStartActivity == 0) {
                            startActivity(i);
                            fixStartActivity = -1;
                        }
                        Gdpr.this.finish();
                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .withAdFreeOption()
                .build();

        // Loading runs asynchronously, and the form appears from onConsentFormLoaded rather than
        // right after this call.
        form.load();
    }
}
