/*
 * Helpers the tests share to open screens, type, click and read results, all on the main looper,
 * where posted work runs when idle is called.
 */
package com.belnotix.hit;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the tests do on the app's screens, as a user would. */
class Screens {

    static <T extends Activity> T open(Class<T> activity, Intent intent) {
        // setup takes the activity through create, start, resume and visible; idle(0) then runs
        // what it posted.
        T started = Robolectric.buildActivity(activity, intent).setup().get();
        idle(0);
        return started;
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle(0);
    }

    static void idle(long millis) {
        // Advances the main looper's clock by millis and runs every task that comes due, so
        // delayed posts within that time run.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The next screen the app asked for; it must be the given one. */
    static Intent started(Class<? extends Activity> expected) {
        // Takes the next started intent off the queue. With none, getComponent throws
        // NullPointerException instead of the assert failing.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
