/*
 * Checks Splashscreen's drawer. Positions 0 to 4 put their fragment in the frame, 5 to 8 start
 * share and view intents, and 9 finishes the activity. The list shows ten labelled rows, with a
 * badge that depends on Splash.gift.
 */
package com.syvitec.drawdrink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void screenEntriesShowTheirFragments() {
        Splashscreen main = Screens.main();
        // A fresh start already selects entry 0, so Home is in the frame without a click.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof Home);
        Class<?>[] screens = {Home.class, FavoritesActivity.class, MyWork.class, AboutUs.class, PrivacyPolicy.class};
        // Walking from the last entry to the first means entry 0 is checked after other fragments
        // have replaced Home, not against the Home that onCreate placed.
        for (int i = screens.length - 1; i >= 0; i--) {
            assertEquals(screens[i], Screens.select(main, i).getClass());
        }
    }

    @Test
    public void linkEntriesStartTheirIntents() {
        Splashscreen main = Screens.main();
        // The value is set before the click because select reads Splash.moreApps when the entry is
        // tapped.
        Splash.moreApps = "https://more.example/apps";
        Screens.select(main, 5);
        // The share is wrapped in a chooser, so the intent that was built is the EXTRA_INTENT of
        // the started one.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.syvitec.drawdrink", share.getStringExtra(Intent.EXTRA_TEXT));
        String[] links = {Splash.moreApps, main.getString(R.string.instagram_link), "market://details?id=com.syvitec.drawdrink"};
        for (int i = 0; i < links.length; i++) {
            // Positions 6, 7 and 8 match links 0, 1 and 2.
            Screens.select(main, 6 + i);
            Intent view = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(links[i], view.getDataString());
        }
        // Position 9 falls to the default case, which finishes the activity.
        Screens.select(main, 9);
        assertTrue(main.isFinishing());
    }

    @Test
    public void drawerShowsTenRowsAndTheBadgeOnMoreAppsWhenGiftIsSet() {
        // Each pass sets gift and builds a new main screen, so the drawer adapter is made after
        // the value changes.
        for (int gift = 0; gift < 2; gift++) {
            Splash.gift = gift;
            ListView list = Screens.main().findViewById(R.id.list_drawer);
            String[] labels = "Home,Favorites,My Work,About Us,Privacy Policy,Share App,More Apps,Instagram,Rate Us,Exit App".split(",");
            assertEquals(labels.length, list.getCount());
            for (int i = 0; i < labels.length; i++) {
                View row = list.getAdapter().getView(i, null, list);
                assertEquals(labels[i], ((TextView) row.findViewById(R.id.txtDrawer)).getText().toString());
                // Only row 6, More Apps, shows the badge, and only when gift is not 0.
                boolean badge = gift != 0 && i == 6;
                assertEquals(badge ? View.VISIBLE : View.GONE, row.findViewById(R.id.animation_new).getVisibility());
            }
        }
    }
}
