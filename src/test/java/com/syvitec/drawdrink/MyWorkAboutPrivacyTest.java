/*
 * Checks three drawer screens. My Work lists the files of the DrawDrink folder on external
 * storage, opens one in a pager, shares it and closes the pager. About Us shows the version and
 * labels with justified text. Privacy Policy loads a bundled HTML asset into a WebView. text reads
 * a TextView's text by id.
 */
package com.syvitec.drawdrink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.text.Layout;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class MyWorkAboutPrivacyTest {

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void myWorkShowsTheFolderAndSharesTheShownFile() throws Exception {
        // The files are written before the main screen is built, so My Work finds them when it is
        // selected.
        File folder = new File(Environment.getExternalStorageDirectory(), "DrawDrink");
        folder.mkdirs();
        for (String name : new String[]{"one.png", "two.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
                // Each file holds its own name, so the shared stream can be matched to a file
                // later.
                out.write(name.getBytes());
            }
        }
        Splashscreen main = Screens.main();
        View view = Screens.select(main, 2).getView();
        GridView grid = view.findViewById(R.id.gridMyWork);
        assertEquals(2, grid.getCount());
        // Tapping cell 1 opens the pager at item 1.
        Screens.click(grid, 1);
        View pager = view.findViewById(R.id.rl_viewPager);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(1, ((ViewPager) view.findViewById(R.id.pager)).getCurrentItem());

        view.findViewById(R.id.rl_share).performClick();
        // The share goes through a chooser, so the real intent is in EXTRA_INTENT.
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file is shared as a content URI rather than a file path, and it is read back through
        // the content resolver.
        assertEquals("content", shared.getScheme());
        // The expected name is the second file from listFiles, so this relies on the grid listing
        // files in that order. Scanner.next stops at whitespace, and neither name contains any.
        assertEquals(folder.listFiles()[1].getName(), new Scanner(main.getContentResolver().openInputStream(shared)).next());

        view.findViewById(R.id.btn_close).performClick();
        assertEquals(View.GONE, pager.getVisibility());
    }

    @Test
    public void myWorkWithoutFolderShowsThePlaceholder() {
        // Without the folder, a toast reports that no files exist and the placeholder replaces the
        // grid.
        View view = Screens.select(Screens.main(), 2).getView();
        assertEquals("No Files Created", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, view.findViewById(R.id.txt_data).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.gridMyWork).getVisibility());
    }

    @Test
    public void aboutUsShowsVersionAndLabelsWithJustifiedText() {
        View view = Screens.select(Screens.main(), 3).getView();
        assertEquals("6.1", text(view, R.id.versionname));
        assertEquals("Company Syvitec Email Website Instagram", text(view, R.id.company) + " " + text(view, R.id.companyname)
                + " " + text(view, R.id.email) + " " + text(view, R.id.website) + " " + text(view, R.id.instagram));
        TextView about = view.findViewById(R.id.txtview2);
        // getJustificationMode exists from API 26, so this check needs an emulated SDK of 26 or
        // higher.
        assertEquals(Layout.JUSTIFICATION_MODE_INTER_WORD, about.getJustificationMode());
    }

    @Test
    public void privacyPolicyLoadsTheBundledPage() throws Exception {
        Splashscreen main = Screens.main();
        WebView web = Screens.select(main, 4).getView().findViewById(R.id.webView);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals("file:///android_asset/Privacy Policy.html", url);
        // Stripping the asset prefix leaves the asset path, with its space kept as it is.
        Scanner page = new Scanner(main.getAssets().open(url.substring("file:///android_asset/".length())));
        // The delimiter \A makes the whole page a single token.
        assertTrue(page.useDelimiter("\\A").next().contains("<h1>Privacy Policy</h1>"));
    }
}
