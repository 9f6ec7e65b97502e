/*
 * Launches the app's launcher activity and checks where the splash leads: to login for a new user,
 * to the dashboard for a saved one, and nowhere while offline. launch also proves that the
 * manifest's launch intent names ActivitySplash.
 */
package com.belnotix.hit;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.belnotix.hit.Screens.idle;
import static com.belnotix.hit.Screens.started;
import static com.belnotix.hit.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private ActivitySplash launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(ActivitySplash.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(ActivitySplash.class, launcher).setup().get();
    }

    @Test
    public void newUserIsTakenToLoginAfterTheSplash() {
        // The manifest's application class must be AppMain.
        assertTrue(app instanceof AppMain);
        ActivitySplash splash = launch();
        // After 1500 ms the login screen has been started; 200 ms later the splash is finishing.
        idle(1500);
        started(ActivityLogin.class);
        idle(200);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void savedUserIsTakenToTheDashboard() {
        // With a saved name and phone, the splash goes to the dashboard instead.
        Pref.setString("name", "Asha", app);
        Pref.setString("phone", "9876500001", app);
        launch();
        idle(1500);
        started(ActivityDashboard.class);
    }

    @Test
    public void offlineAsksForInternetAndStays() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivitySplash splash = launch();
        // The toast is shown during setup. After 2000 ms, longer than the 1500 ms an online start
        // takes, nothing was started and the splash stays open.
        assertEquals("Please Connect To Internet", toast());
        idle(2000);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }
}
