/*
 * Drives Home, Detail and the favourites screen under Robolectric and checks them through their
 * views and the "draw" table. detail builds a Detail for an index, as Home would. Screens supplies
 * the main screen, drawer selection, clicks and waits. The tests depend on the bundled arrays:
 * index 1 is Lemonade, with three steps and lemonade.png, and index 2 is Milkshake. The favourites
 * tests first add a row through Detail's button, so the grid has something to load.
 */
package com.syvitec.drawdrink;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitec.utilities.DBAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DrinksTest {

    /**
     * setup runs create, start and resume, so views and listeners exist before the test clicks.
     */
    private Detail detail(int position) {
        Intent i = new Intent().putExtra("EXTRA_position", position);
        return Robolectric.buildActivity(Detail.class, i).setup().get();
    }

    @Test
    public void homeOpensTheTappedDrink() throws Exception {
        Splashscreen main = Screens.main();
        ListFragment home = (ListFragment) Screens.select(main, 0);
        // Row 2 is tapped, so the started intent carries 2, and a Detail built for 2 titles itself
        // Milkshake.
        Screens.click(home.getListView(), 2);
        Intent i = Screens.started(main);
        assertEquals(Detail.class.getName(), i.getComponent().getClassName());
        assertEquals("Milkshake", detail(i.getIntExtra("EXTRA_position", -1)).getTitle());
    }

    @Test
    public void detailStepsThroughTheDrink() {
        Detail detail = detail(1);
        TextView step = detail.findViewById(R.id.txt_step);
        Button previous = detail.findViewById(R.id.btn_prev), next = detail.findViewById(R.id.btn_next);
        // With three steps, the screen opens on "Step 1 of 3" with previous disabled. Two clicks
        // on next reach the last step and disable next.
        assertEquals("Step 1 of 3", step.getText().toString());
        assertFalse(previous.isEnabled());
        next.performClick();
        next.performClick();
        assertEquals("Step 3 of 3", step.getText().toString());
        assertFalse(next.isEnabled());
        previous.performClick();
        assertEquals("Step 2 of 3", step.getText().toString());
        // A non-null drawable shows that the step name resolved to a drawable.
        assertNotNull(((ImageView) detail.findViewById(R.id.img_step)).getDrawable());
    }

    @Test
    public void favouriteButtonAddsThenRemovesTheDrink() {
        Detail detail = detail(1);
        Button fav = detail.findViewById(R.id.btn_fav);
        fav.performClick();
        assertEquals("Remove from favourites", fav.getText().toString());
        DBAdapter db = new DBAdapter(detail);
        // The row stores the title, the index as the text '1' and the image name from main_img.
        assertEquals(1, DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "draw",
                "title = 'Lemonade' and position = '1' and main_img = 'lemonade.png'", null));
        fav.performClick();
        assertEquals("Add to favourites", fav.getText().toString());
        // The second click deletes the row, and counting all rows finds none left.
        assertEquals(0, DatabaseUtils.queryNumEntries(db.getReadableDatabase(), "draw"));
    }

    @Test
    public void favoritesShowTheFavouriteDrinksAndOpenThem() throws Exception {
        detail(2).findViewById(R.id.btn_fav).performClick();
        Splashscreen main = Screens.main();
        View view = Screens.select(main, 1).getView();
        GridView grid = view.findViewById(R.id.gridFav);
        // The grid fills asynchronously, so the test waits until its single cell has an image.
        Screens.await(() -> grid.getChildCount() == 1 && ((ImageView) grid.getChildAt(0).findViewById(R.id.img_cell)).getDrawable() != null);
        // With a row present, the placeholder is hidden and the ad view is shown.
        assertEquals(View.GONE, view.findViewById(R.id.txt_data).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.adView).getVisibility());
        assertNotNull(((ImageView) grid.getChildAt(0).findViewById(R.id.img_cell)).getDrawable());
        Screens.click(grid, 0);
        // Tapping the cell opens Detail with the stored position 2.
        assertEquals(2, Screens.started(main).getIntExtra("EXTRA_position", -1));
    }

    @Test
    public void favoritesLoadsLeaveTheShownGridAloneAndOutliveTheScreen() {
        detail(2).findViewById(R.id.btn_fav).performClick();
        List<Runnable> loads = new ArrayList<>();
        // Every AsyncTask started from here on is queued in loads instead of running, so the test
        // chooses when each load runs.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        Splashscreen main = Screens.main();
        GridView grid = Screens.select(main, 1).getView().findViewById(R.id.gridFav);
        // The first load runs and idling delivers its result, so the grid shows the Milkshake row.
        loads.get(0).run();
        shadowOf(getMainLooper()).idle();
        detail(1).findViewById(R.id.btn_fav).performClick();
        loads.get(1).run();
        // The second load has run and sees two rows, but its result reaches the grid only when the
        // main looper runs, so the grid still shows one.
        assertEquals(1, grid.getAdapter().getCount());
        shadowOf(getMainLooper()).idle();
        assertEquals(2, grid.getAdapter().getCount());
        // Selecting Favorites again and then Home replaces the favourites screen. The load queued
        // third then runs after its screen is gone, and the test passes as long as that run throws
        // nothing.
        Screens.select(main, 1);
        Screens.select(main, 0);
        loads.get(2).run();
    }

    @Test
    public void favoritesWithoutRowsShowThePlaceholder() throws Exception {
        // With no rows, the placeholder becomes visible and the grid is gone.
        View view = Screens.select(Screens.main(), 1).getView();
        Screens.await(() -> view.findViewById(R.id.txt_data).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, view.findViewById(R.id.txt_data).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.gridFav).getVisibility());
    }
}
