/*
 * Runs the main screen: a drawer filled by DrawerAdapter, a frame that holds one fragment at a
 * time, and entries that start share, view or exit actions. onCreate clears the first-launch flag
 * and wires the drawer list and the action-bar toggle. On a fresh start it selects entry 0, so
 * Home fills the frame. select maps a drawer position to its action. show swaps the fragment and
 * takes the title from DrawerAdapter.arr, and view opens a link.
 */
package com.syvitec.drawdrink;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syvitec.utilities.DrawerAdapter;
import com.syvitec.utilities.PrefManager;

/**
 * Main screen: a drawer on DrawerAdapter whose entries open the app's screens, links and exit.
 */
public class Splashscreen extends AppCompatActivity {

    DrawerLayout drawerLayout;
    ListView listDrawer;
    ActionBarDrawerToggle toggle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashscreen);
        // Once this screen has opened, PrefManager.isFirstTimeLaunch reads false. LaunchTest
        // relies on this to send later launches straight here.
        new PrefManager(this).setFirstTimeLaunch(false);

        drawerLayout = findViewById(R.id.drawer_layout);
        listDrawer = findViewById(R.id.list_drawer);
        listDrawer.setAdapter(new DrawerAdapter(this));
        listDrawer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The drawer closes before acting, so it is not left open over the new fragment or
                // behind another app.
                drawerLayout.closeDrawers();
                select(position);
            }
        });

        toggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.app_name, R.string.app_name);
        drawerLayout.addDrawerListener(toggle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // syncState runs after the toggle is registered, so the icon matches the drawer's current
        // state.
        toggle.syncState();

        // After recreation, the fragment manager restores the fragment that was shown. Selecting 0
        // again would replace it with Home.
        if (savedInstanceState == null) {
            select(0);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes the home tap to open or close the drawer. Other items fall through
        // to the superclass.
        return toggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    /**
     * Acts on the drawer entry at position in DrawerAdapter.arr.
     */
    void select(int position) {
        // Positions must follow the order of DrawerAdapter.arr. Positions 0 to 4 are fragments, 5
        // is share and 6 to 8 are links. Any other position, such as 9, finishes the activity.
        switch (position) {
            case 0:
                show(new Home(), position);
                break;
            case 1:
                show(new FavoritesActivity(), position);
                break;
            case 2:
                show(new MyWork(), position);
                break;
            case 3:
                show(new AboutUs(), position);
                break;
            case 4:
                show(new PrivacyPolicy(), position);
                break;
            case 5:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                // The chooser is titled with the entry's own label.
                startActivity(Intent.createChooser(share, DrawerAdapter.arr[position]));
                break;
            case 6:
                // Splash.moreApps is read when the entry is tapped, so a later assignment takes
                // effect.
                view(Splash.moreApps);
                break;
            case 7:
                view(getString(R.string.instagram_link));
                break;
            case 8:
                view("market://details?id=" + getPackageName());
                break;
            default:
                finish();
        }
    }

    private void show(Fragment fragment, int position) {
        setTitle(DrawerAdapter.arr[position]);
        // replace drops whatever the frame held. No back stack is added, so Back does not return
        // to the previous entry.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment).commit();
    }

    private void view(String link) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
