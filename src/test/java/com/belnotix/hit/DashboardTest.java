/*
 * Opens the dashboard over fixed saved preferences and checks what it shows and where each drawer
 * item and button leads. select hands a menu item straight to onNavigationItemSelected and idles
 * 200 ms so delayed work runs. opensPage then follows a page through its toolbar and back.
 */
package com.belnotix.hit;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.news.politics.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.belnotix.hit.Screens.click;
import static com.belnotix.hit.Screens.idle;
import static com.belnotix.hit.Screens.open;
import static com.belnotix.hit.Screens.started;
import static com.belnotix.hit.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityDashboard dashboard;

    @Before
    public void openDashboard() {
        // Fixed values, so the figures shown can be worked out: 30 views, 2 clicks and a balance
        // of 3.5.
        Pref.setString("name", "Asha", app);
        Pref.setString("phone", "9876500021", app);
        Pref.setInt("ADVIEW", 30, app);
        Pref.setInt("ADCLICKED", 2, app);
        Pref.setFloat("BALANCE", 3.5f, app);
        dashboard = open(ActivityDashboard.class, null);
    }

    private void select(int item) {
        NavigationView navigation = (NavigationView) dashboard.findViewById(R.id.navigation_view);
        dashboard.onNavigationItemSelected(navigation.getMenu().findItem(item));
        idle(200);
    }

    @Test
    public void showsTheSavedCountersAndOpensTheAds() {
        // The name and phone appear in the drawer header, with the phone in the field named
        // profileEmail.
        View header = ((NavigationView) dashboard.findViewById(R.id.navigation_view)).getHeaderView(0);
        assertEquals("Asha", ((TextView) header.findViewById(R.id.profileName)).getText().toString());
        assertEquals("9876500021", ((TextView) header.findViewById(R.id.profileEmail)).getText().toString());
        assertEquals("30", text(dashboard, R.id.adViewCount));
        // 195 plus the 30 views makes 225, and 13 plus the 2 clicks makes 15.
        assertEquals("195", text(dashboard, R.id.toRead));
        assertEquals("2", text(dashboard, R.id.adClickCount));
        assertEquals("13", text(dashboard, R.id.toClick));
        assertEquals("Rs.3.5/-", text(dashboard, R.id.rupee));

        // The showAds button and the toolbar's itemCash both start the ads screen.
        // onOptionsItemSelected returning true means the item was handled.
        click(dashboard, R.id.showAds);
        started(ActivityAds.class);
        Toolbar toolbar = (Toolbar) dashboard.findViewById(R.id.toolbar);
        assertTrue(dashboard.onOptionsItemSelected(toolbar.getMenu().findItem(R.id.itemCash)));
        started(ActivityAds.class);
    }

    /**
     * Depth-first search of the view tree for a TextView whose text equals the given text exactly;
     * the first match ends it.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
            return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (shows(((ViewGroup) view).getChildAt(i), text))
                    return true;
        return false;
    }

    /** The drawer's item opens the page, which shows its title and text and goes back with the up arrow. */
    private void opensPage(int item, Class<? extends Activity> page, int title, int body) {
        select(item);
        Activity screen = open(page, started(page));
        Toolbar toolbar = (Toolbar) screen.findViewById(R.id.toolbar);
        // The title was set from HTML, so toString gives only its text, without the colour markup.
        assertEquals(app.getString(title), toolbar.getTitle().toString());
        assertTrue(shows(screen.getWindow().getDecorView(), app.getString(body)));
        // The up arrow is the toolbar's ImageButton. Clicking every ImageButton presses it without
        // knowing its index.
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton)
                toolbar.getChildAt(i).performClick();
        // isFinishing shows that the page handled the arrow by going back.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void howToUseOpensItsPage() {
        opensPage(R.id.itemHowToUse, ActivityHowToUse.class, R.string.how_to_use, R.string.how_to_use_text);
    }

    @Test
    public void contactUsOpensItsPage() {
        opensPage(R.id.itemContactUs, ActivityContactUs.class, R.string.contact_us, R.string.contact_us_text);
    }

    @Test
    public void shareSendsTheStoreLink() {
        select(R.id.itemShare);
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text ends with the store's details link for the app's package id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.news.politics"));
    }

    @Test
    public void logoutForgetsTheUserAndOpensLogin() {
        select(R.id.Logout);
        // Logout blanks both saved fields and starts the login screen.
        assertEquals("", Pref.getString("name", app));
        assertEquals("", Pref.getString("phone", app));
        started(ActivityLogin.class);
    }

    @Test
    public void homeClosesTheDrawer() {
        DrawerLayout drawer = (DrawerLayout) dashboard.findViewById(R.id.drawerLayout);
        // Opened without animation, so it is fully open at once.
        drawer.openDrawer(Gravity.LEFT, false);
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
        select(R.id.itemHome);
        // Nothing draws frames here, so each 16 ms step calls computeScroll to advance the
        // drawer's closing slide. 60 steps give it 960 ms.
        for (int frame = 0; frame < 60; frame++) { // the frames a screen would draw
            idle(16);
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(Gravity.LEFT));
    }
}
