/*
 * Shows an animated splash image for three seconds, then opens either Gdpr or Splashscreen and
 * closes itself. Meanwhile it starts Crashlytics, records the screen size class and starts an
 * asynchronous Remote Config fetch. The fetch results land in public static fields that other
 * classes read, such as DrawerAdapter reading gift.
 */
package com.syvitec.drawdrink;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.ndk.CrashlyticsNdk;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.syvitec.utilities.PrefManager;

import io.fabric.sdk.android.Fabric;

public class Splash extends AppCompatActivity{
    /**
     * Holds the screenLayout size bits, 1 for small up to 4 for xlarge and 0 when undefined; it
     * stays -1 until this activity's onCreate runs.
     */
    public static int sizeDevice = -1;
    public static String moreApps;
    /**
     * These keep their defaults, null and 0, until the fetch listener below first runs, so
     * anything reading them earlier sees those.
     */
    public static int gift;
    public static int adsDetail;


    private PrefManager prefManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Crashlytics is started before the layout is set, so crashes from this point on are
        // reported.
        Fabric.with(this, new Crashlytics(), new CrashlyticsNdk());
        setContentView(R.layout.activity_splash);

        firebaseRemoteConfig();
        sizeDevice = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        prefManager = new PrefManager(this);

        ImageView imageView= findViewById(R.id.imgsplash1);

        imageView.startAnimation(AnimationUtils.loadAnimation(this,R.anim.zoomout));

        // The sleep runs off the UI thread, so the splash animation keeps playing. Navigation is
        // in finally, so it happens even when the sleep is interrupted, unless the user has left
        // with back.
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    Intent intent;
                    // PrefManager's first-launch flag sends a first launch to Gdpr and every later
                    // launch to Splashscreen.
                    if (prefManager.isFirstTimeLaunch()) {
                        intent = new Intent(Splash.this, Gdpr.class);
                    } else {
                        intent = new Intent(Splash.this, Splashscreen.class);
                    }

                    if (!isFinishing()) startActivity(intent);
                    finish();
                }
            }
        };
        thread.start();
    }


    private void firebaseRemoteConfig() {

        FirebaseApp.initializeApp(this);
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.setDefaults(R.xml.remote_config_defaults);
        long cacheExpiration = 60; // seconds

        // Cached values older than cacheExpiration seconds are fetched again from the Remote Config service.
        remoteConfig.fetch(cacheExpiration)
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        if (task.isSuccessful()) {
                            moreApps = remoteConfig.getString("moreapp");
                            // getLong is narrowed to int, so a value outside the int range would
                            // wrap.
                            gift = (int) remoteConfig.getLong("gift");
                            adsDetail = (int) remoteConfig.getLong("adsdetail");
                            // Fetched values must be activated before they are returned.
                            remoteConfig.activateFetched();
                        }
                        // These reads run whether or not the fetch succeeded: after success they
                        // return the just-activated values, otherwise the previously active values
                        // or the XML defaults.
                        moreApps = remoteConfig.getString("moreapp");
                        gift = (int) remoteConfig.getLong("gift");
                        adsDetail = (int) remoteConfig.getLong("adsdetail");
                    }
                });
    }




}
