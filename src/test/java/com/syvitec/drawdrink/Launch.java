/*
 * Follows the app from its launcher activity through every activity it starts. Each pass builds
 * the activity for the current intent and prints its visible texts. It then polls for up to four
 * seconds in 100 ms steps, advancing the paused main looper, answering each new dialog and taking
 * the next started activity. A pass that finds no new start ends the loop. The last activity is
 * then drawn into a bitmap, which NATIVE graphics mode renders as real pixels.
 */
package com.syvitec.drawdrink;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: runs the app the way Android starts it, with Robolectric as the host. It starts the
 * manifest's launcher activity, lets each screen run on its own (a dialog is answered with its
 * first choice, as a user would), follows each activity it starts, prints every screen's name and
 * visible texts, and saves the last screen, the one that starts nothing more, as target/launch.png. Run: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        Dialog answered = null;
        while (intent != null) {
            // The class named by the intent is loaded by reflection. asSubclass throws if it is
            // not an Activity.
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            print(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
            // Clearing the intent keeps the poll below running until a new start is seen or time
            // runs out.
            intent = null;
            for (long end = System.currentTimeMillis() + 4000; intent == null && System.currentTimeMillis() < end; ) {
                Dialog dialog = ShadowDialog.getLatestDialog();
                // getLatestDialog can return a dialog that is already dismissed or already
                // clicked. answered and isShowing keep each dialog from being answered twice.
                if (dialog != null && dialog != answered && dialog.isShowing()) {
                    print("dialog", dialog.getWindow().getDecorView());
                    answered = dialog;
                    // The cast expects every dialog to be an AlertDialog.
                    shadowOf((AlertDialog) dialog).clickOnItem(0);
                }
                // idleFor moves the looper clock forward, so delayed posts fire. The real sleep
                // gives background threads time to post their results.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(100);
                // getNextStartedActivity removes the intent it returns, so each start is followed
                // only once.
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
        View root = activity.getWindow().getDecorView();
        // The decor view must already be laid out, because createBitmap throws for a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/launch.png");
    }

    private static void print(String name, View root) {
        System.out.println("== " + name);
        print(root);
    }

    private static void print(View view) {
        // Only shown TextViews with text are printed. Buttons are TextViews, so their labels
        // appear too.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        // The tree is walked depth first, with children in layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
