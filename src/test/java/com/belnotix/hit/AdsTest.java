/*
 * Drives the ads screen over a dashboard and checks the counters the app keeps in preferences:
 * views, clicks, balance and the date clicking resumes. Time away is set exactly by idle on the
 * looper clock. openAds idles once so the interstitial callbacks posted on load have run.
 */
package com.belnotix.hit;

import android.app.Application;
import android.os.SystemClock;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.news.politics.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static com.belnotix.hit.Screens.idle;
import static com.belnotix.hit.Screens.open;
import static com.belnotix.hit.Screens.text;
import static com.belnotix.hit.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The app's classes are instrumented so that the wall clock they read is the looper's, which idling moves. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.belnotix.hit")
public class AdsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void openDashboard() {
        // Moved to real time so that the dates the app works out from this clock fall on today.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis()); // the looper's clock starts at the epoch
        Pref.setFloat("BALANCE", 2f, app);
        open(ActivityDashboard.class, null);
    }

    private ActivityController<ActivityAds> openAds() {
        ActivityController<ActivityAds> ads = Robolectric.buildActivity(ActivityAds.class).setup();
        idle(0);
        return ads;
    }

    /** The user clicks the interstitial, stays on the advertiser's site for the given time and comes back. */
    private void clickThrough(ActivityController<ActivityAds> ads, long millisAway) {
        // InterstitialAd never calls onAdLeftApplication itself, so the test calls it on the
        // listener the app set on the dashboard's interstitial.
        AdListener listener = ActivityDashboard.mInterstitialAd.getAdListener();
        listener.onAdLeftApplication();
        // Leaving and coming back runs pause and stop, then restart, start and resume. The idle
        // between them moves the clock by millisAway.
        ads.pause().stop();
        idle(millisAway);
        ads.restart().start().resume();
    }

    @Test
    public void eachVisitShowsAnAdAndCountsAView() {
        ActivityAds ads = openAds().get();
        assertEquals(1, ((ViewGroup) ads.findViewById(R.id.bannerAdTopLayout)).getChildCount());
        assertEquals(1, ((ViewGroup) ads.findViewById(R.id.bannerAdBottomLayout)).getChildCount());
        assertEquals(1, Pref.getInt("ADVIEW", app));
        // face is true after the first visit and false after the second.
        assertTrue(Pref.getBoolean("face", app));
        openAds();
        assertEquals(2, Pref.getInt("ADVIEW", app));
        assertFalse(Pref.getBoolean("face", app));
        ActivityDashboard dashboard = open(ActivityDashboard.class, null);
        assertEquals("2", text(dashboard, R.id.adViewCount));
    }

    @Test
    public void aClickAfterFifteenViewsAndTwentySecondsEarnsHalfARupee() {
        Pref.setInt("ADVIEW", 15, app);
        clickThrough(openAds(), 20000);
        // 15 views and 20000 ms away earn 0.50: 2 + 0.5 gives 2.5, and one click is counted.
        assertEquals("Great Job You Eran 0.50Rs Now Came back", toast());
        assertEquals(1, Pref.getInt("ADCLICKED", app));
        assertEquals(2.5f, Pref.getFloat("BALANCE", app), 0);
        ActivityDashboard dashboard = open(ActivityDashboard.class, null);
        assertEquals("Rs.2.5/-", text(dashboard, R.id.rupee));
    }

    @Test
    public void aClickIsNotPaidTooSoonOrBeforeEnoughViews() {
        Pref.setInt("ADVIEW", 15, app);
        // 19000 ms is under the 20 s needed. Then, with 14 views, the 15-view minimum refuses even
        // a 20 s visit, and neither attempt pays.
        clickThrough(openAds(), 19000);
        assertEquals("You have to wait 20 seconds on website", toast());

        Pref.setInt("ADVIEW", 14, app);
        clickThrough(openAds(), 20000);
        assertEquals("Please click after 15 Ads view", toast());
        assertEquals(0, Pref.getInt("ADCLICKED", app));
        assertEquals(2f, Pref.getFloat("BALANCE", app), 0);
    }

    @Test
    public void fifteenClicksEndTheDay() {
        Pref.setInt("ADCLICKED", 15, app);
        Pref.setInt("ADVIEW", 240, app);
        openAds();
        assertEquals("Please Click tomorrow and Earn more", toast());
        assertEquals(0, Pref.getInt("ADCLICKED", app));
        assertEquals(0, Pref.getInt("ADVIEW", app));
        // The stored CLICK_DATE sorts after today's date, so clicking waits for a later day while
        // both counters restart at 0.
        assertTrue(ActivityAds.getCurrentDate().compareTo(Pref.getString("CLICK_DATE", app)) < 0);
    }

    @Test
    public void backIsRefusedUntilTheRingIsFull() throws InterruptedException {
        ActivityAds ads = openAds().get();
        ads.onBackPressed();
        assertEquals("Please wait for 10 seconds", toast());
        assertFalse(ads.isFinishing());
        // Polls wall time every 100 ms, for at most 20 s, until the screen sets canBack.
        for (long end = System.nanoTime() + 20_000_000_000L; !ads.canBack && System.nanoTime() < end; )
            Thread.sleep(100);
        // Runs what was posted, so the ring's text reads 100% before back is tried again.
        idle(0);
        assertEquals("100%", text(ads, R.id.tv));
        ads.onBackPressed();
        assertTrue(ads.isFinishing());
    }
}
