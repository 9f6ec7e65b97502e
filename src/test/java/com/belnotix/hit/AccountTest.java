/*
 * Drives sign-up, log-in and the wallet's redeem through the screens as a user would. It then
 * checks the toasts, the saved preferences, the next started activity and the redeem records in
 * the database. Every helper ends on a click, whose idle lets posted database callbacks run before
 * a toast is read. Each test uses its own phone number, so records left in the shared tree by
 * other tests can't change its outcome.
 */
package com.belnotix.hit;

import android.app.Application;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.MenuItem;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.news.politics.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.belnotix.hit.Screens.click;
import static com.belnotix.hit.Screens.idle;
import static com.belnotix.hit.Screens.open;
import static com.belnotix.hit.Screens.started;
import static com.belnotix.hit.Screens.toast;
import static com.belnotix.hit.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign up, log in and redeem, against the in-memory database that all tests of a run share. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** From the login screen's "sign up" text; returns the sign-up screen after its button is pressed. */
    private ActivitySignUp signUp(String name, String phone, String password) {
        // The login screen needs no intent. The sign-up screen is opened with the intent the login
        // screen started, so started() also checks that the text leads there.
        ActivityLogin login = open(ActivityLogin.class, null);
        click(login, R.id.loginTextViewSignup);
        ActivitySignUp signUp = open(ActivitySignUp.class, started(ActivitySignUp.class));
        type(signUp, R.id.signUpEditTextName, name);
        type(signUp, R.id.loginEditTextPhoneNo, phone);
        type(signUp, R.id.loginEditTextPassword, password);
        click(signUp, R.id.signUpButton);
        return signUp;
    }

    private ActivityLogin logIn(String phone, String password) {
        ActivityLogin login = open(ActivityLogin.class, null);
        type(login, R.id.loginEditTextPhoneNo, phone);
        type(login, R.id.loginEditTextPassword, password);
        click(login, R.id.loginButton);
        return login;
    }

    @Test
    public void signUpStoresTheUserAndOpensTheDashboard() {
        signUp("Asha", "9876500011", "secret1");
        assertEquals("SignUp successful as Asha", toast());
        // A new account starts with a balance of 2.
        assertEquals(2f, Pref.getFloat("BALANCE", app), 0);
        assertEquals("Asha", Pref.getString("name", app));
        assertEquals("9876500011", Pref.getString("phone", app));
        Intent dashboard = started(ActivityDashboard.class);
        assertTrue((dashboard.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    /**
     * Fails if any log message since the last ShadowLog.clear contains the text. String.valueOf
     * turns a null message into "null" instead of throwing.
     */
    private static void assertNotLogged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs())
            assertFalse(item.msg, String.valueOf(item.msg).contains(text));
    }

    @Test
    public void signUpKeepsAnExistingAccountAndLogsNoOtherUser() {
        signUp("Dev", "9876500016", "secret6");
        // Cleared so that only Lata's sign-up is searched for Dev's password, which must not be
        // logged while another user signs up.
        ShadowLog.clear();
        signUp("Lata", "9876500017", "secret7");
        assertNotLogged("secret6");

        // Drops the activities started by the earlier sign-ups, so the assertNull below sees only
        // what the duplicate sign-up starts.
        shadowOf(app).clearNextStartedActivities();
        signUp("Other", "9876500016", "other16");
        assertEquals("User already exist", toast());
        assertNull(shadowOf(app).getNextStartedActivity());
        // Dev's password still logs in, so the refused duplicate left the existing record as it
        // was.
        logIn("9876500016", "secret6");
        assertEquals("Welcome Dev", toast());
    }

    @Test
    public void logInChecksTheNumberAndPassword() {
        signUp("Ravi", "9876500012", "secret2");
        // Blanks the name that sign-up saved, so the "Ravi" read after login proves that login
        // saved it.
        Pref.setString("name", "", app);
        shadowOf(app).clearNextStartedActivities();

        // An unknown number, then a known number with a wrong password: each ends on a toast and
        // starts nothing.
        logIn("9876500099", "secret2");
        assertEquals("User not exist", toast());
        logIn("9876500012", "wrong12");
        assertEquals("Invalid password", toast());
        assertNull(shadowOf(app).getNextStartedActivity());

        ActivityLogin login = logIn("9876500012", "secret2");
        assertEquals("Welcome Ravi", toast());
        assertEquals("Ravi", Pref.getString("name", app));
        started(ActivityDashboard.class);
        assertTrue(login.isFinishing());
    }

    @Test
    public void badInputIsRefusedBeforeTheDatabase() {
        // Each case has one bad field: an empty number, a 6-digit or 14-digit number, or a
        // 3-character password outside 5 to 15.
        signUp("Mira", "", "secret3");
        assertEquals("Mobile No. required!", toast());
        signUp("Mira", "987650", "secret3");
        assertEquals("Invalid mobile No.", toast());
        signUp("Mira", "9876500013", "abc");
        assertEquals("Invalid password, 5 to 15 Character", toast());

        logIn("", "secret3");
        assertEquals("Mobile No. required!", toast());
        logIn("98765000131234", "secret3");
        assertEquals("Invalid mobile No.", toast());
        logIn("9876500013", "abc");
        assertEquals("Invalid password, 5 to 15 Character", toast());
        // Runs anything still posted. No phone is saved afterwards, so no refused attempt got
        // through.
        idle(0);
        assertEquals("", Pref.getString("phone", app));
    }

    /** The drawer's Wallet item; returns the wallet after a redeem of the amount to the number. */
    private ActivityWallet redeem(String phone, String amount) {
        // The drawer item is handed straight to onNavigationItemSelected, without opening the
        // drawer.
        ActivityDashboard dashboard = Robolectric.setupActivity(ActivityDashboard.class);
        MenuItem wallet = ((NavigationView) dashboard.findViewById(R.id.navigation_view))
                .getMenu().findItem(R.id.itemWallet);
        dashboard.onNavigationItemSelected(wallet);
        // Moves the clock 200 ms, so work the item posts with a short delay runs before started()
        // reads the wallet intent.
        idle(200);
        ActivityWallet screen = open(ActivityWallet.class, started(ActivityWallet.class));
        type(screen, R.id.edit_text_enter_paytm_num, phone);
        type(screen, R.id.edit_text_enter_amount, amount);
        click(screen, R.id.submitButton);
        return screen;
    }

    @Test
    public void redeemTakesTheAmountFromTheBalanceAndLoginStillWorks() {
        signUp("Kiran", "9876500014", "secret4");
        // This replaces the starting 2 after sign-up, so 25 can be redeemed: 30 − 25 leaves 5.
        Pref.setFloat("BALANCE", 30f, app);
        ShadowLog.clear();
        ActivityWallet wallet = redeem("9876500014", "25");
        assertEquals("25 will be transfer in your paytm wallet", toast());
        assertEquals(5f, Pref.getFloat("BALANCE", app), 0);
        assertTrue(wallet.isFinishing());
        assertNotLogged("secret4");

        // A second redeem from 25 leaves 5 again (25 − 20), and both requests stay in the
        // database.
        Pref.setFloat("BALANCE", 25f, app);
        redeem("9876500014", "20");
        assertEquals(5f, Pref.getFloat("BALANCE", app), 0);
        assertEquals(Arrays.asList("25", "20"), requestedAmounts("9876500014"));

        logIn("9876500014", "secret4");
        assertEquals("Welcome Kiran", toast());
    }

    @Test
    public void redeemIsRefusedUnderRs25OrOverTheBalance() {
        // At 24.5, under the Rs. 25 minimum, the redeem is refused even though the number is valid
        // and 10 is under the balance.
        Pref.setFloat("BALANCE", 24.5f, app);
        ActivityWallet wallet = redeem("9876500015", "10");
        assertEquals("You can't redeem before Rs. 25/-", toast());

        // The wallet is not reopened here. The later toasts show that the balance is read again at
        // each submit, so the minimum check now passes.
        Pref.setFloat("BALANCE", 30f, app);
        type(wallet, R.id.edit_text_enter_paytm_num, "98765");
        click(wallet, R.id.submitButton);
        assertEquals("Invalid mobile No.", toast());
        type(wallet, R.id.edit_text_enter_paytm_num, "9876500015");
        type(wallet, R.id.edit_text_enter_amount, "30.5");
        click(wallet, R.id.submitButton);
        assertEquals("You can't redeem more than you earn", toast());
        type(wallet, R.id.edit_text_enter_amount, "-5");
        click(wallet, R.id.submitButton);
        assertEquals("Invalid amount", toast());
        type(wallet, R.id.edit_text_enter_amount, "ten");
        click(wallet, R.id.submitButton);
        assertEquals("Invalid amount", toast());
        assertEquals(30f, Pref.getFloat("BALANCE", app), 0);
        assertFalse(wallet.isFinishing());
    }

    /** The amounts of the redeem requests in the database for the number, oldest first. */
    private static List<Object> requestedAmounts(final String phone) {
        final List<Object> amounts = new ArrayList<>();
        // Reads the whole redeem subtree once and keeps the amounts of this number's requests, in
        // the order of their keys.
        FirebaseDatabase.getInstance().getReference().child("redeem").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                for (DataSnapshot request : dataSnapshot.getChildren())
                    if (phone.equals(request.child("phone").getValue()))
                        amounts.add(request.child("amount").getValue());
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        // onDataChange is posted to the main looper, so the list stays empty until this idle runs
        // it.
        idle(0);
        return amounts;
    }
}
