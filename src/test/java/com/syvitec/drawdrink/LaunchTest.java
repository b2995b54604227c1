/*
 * Checks the start-up route. Splash goes to Gdpr on a first launch and straight to Splashscreen
 * once the main screen has opened, finishing itself either way. Gdpr's consent dialog leads to the
 * main screen only once. launch builds Splash, waits for the activity it starts and checks that
 * Splash is finishing.
 */
package com.syvitec.drawdrink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private Intent launch() throws Exception {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        Intent next = Screens.started(splash);
        assertTrue(splash.isFinishing());
        return next;
    }

    @Test
    public void firstLaunchAsksConsentWithRemoteConfigDefaults() throws Exception {
        // A fresh test run has no stored preferences, so the first-launch flag reads true. The
        // static values are the ones Splash holds after this launch.
        assertEquals(Gdpr.class.getName(), launch().getComponent().getClassName());
        assertEquals("https://play.google.com/store/apps/developer?id=Syvitec", Splash.moreApps);
        assertEquals(1, Splash.gift);
        assertEquals(3, Splash.adsDetail);
    }

    @Test
    public void onceTheMainScreenOpenedLaunchGoesStraightToIt() throws Exception {
        // Opening Splashscreen clears the first-launch flag, so the next launch skips Gdpr.
        Screens.main();
        assertEquals(Splashscreen.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void consentChoiceOpensMainScreenOnce() throws Exception {
        Gdpr gdpr = Robolectric.buildActivity(Gdpr.class).setup().get();
        AlertDialog form = (AlertDialog) ShadowDialog.getLatestDialog();
        // The form offers three choices, and the test picks the second one.
        assertEquals(3, form.getListView().getCount());
        shadowOf(form).clickOnItem(1);
        assertEquals(Splashscreen.class.getName(), Screens.started(gdpr).getComponent().getClassName());
        // No second activity was started, so the choice opened the main screen only once.
        assertNull(shadowOf(gdpr).getNextStartedActivity());
        assertTrue(gdpr.isFinishing());
    }
}
