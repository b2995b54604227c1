/*
 * Helpers the tests share. main builds Splashscreen with its full setup. select clicks a drawer
 * row and returns whatever fragment then sits in the frame. click performs an item click and
 * drains the main looper, so posted work and fragment commits finish. await and started poll for
 * results that arrive asynchronously.
 */
package com.syvitec.drawdrink;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.AdapterView;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.concurrent.Callable;

/** Test helper: the main screen as Splash opens it, its drawer, and waiting for the app's threads. */
class Screens {

    static Splashscreen main() {
        return Robolectric.buildActivity(Splashscreen.class).setup().get();
    }

    static Fragment select(Splashscreen main, int position) {
        click(main.findViewById(R.id.list_drawer), position);
        return main.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    static void click(AdapterView<?> view, int position) {
        view.performItemClick(null, position, position);
        // commit() does not run at once. Idling runs it, so findFragmentById sees the new
        // fragment.
        shadowOf(getMainLooper()).idle();
    }

    /** Runs the main looper until done holds, for five seconds at most. */
    static void await(Callable<Boolean> done) throws Exception {
        // The loop runs 100 rounds of 50 ms of looper time plus a 50 ms real sleep. If it times
        // out it returns quietly, and the caller's asserts report the failure.
        for (int i = 0; i < 100; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.call()) return;
            Thread.sleep(50);
        }
    }

    static Intent started(Activity activity) throws Exception {
        // The one-element array lets the lambda keep the intent it removed. The method returns
        // null if nothing was started within the wait.
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
