/*
 * Tests LoginActivity end to end against the portal's answers: a successful login stores the
 * account in default preferences and opens the dashboard for its type; empty fields or a refused
 * PIN open nothing; and a remembered login skips the form until logout clears it. opened waits for
 * the started intent and checks that the login screen finished.
 */
package com.mivonor.mobrech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private static Intent opened(Activity login) throws InterruptedException {
        // Starting the dashboard happens in onPostExecute after the network reply, so the test
        // polls instead of checking at once.
        Portal.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertTrue(login.isFinishing());
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void loginKeepsThePrefsAndOpensTheUsersDashboard() throws Exception {
        Activity dealer = Portal.logIn("9000000004", "4444");
        assertEquals(new ComponentName(dealer, HomeScreenActivity.class), opened(dealer).getComponent());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(dealer);
        // The stored values are checked under the preference keys the dashboards read.
        assertEquals("9000000004", prefs.getString("username", ""));
        assertEquals("4444", prefs.getString("pin", ""));
        assertEquals("RaviTraders", prefs.getString("un_name", ""));
        assertEquals("Dealer", prefs.getString("ut_type", ""));
        assertTrue(prefs.getBoolean("rememberme", false));

        // Clearing the preferences drops the remember flag; without this the next LoginActivity
        // would skip the form and reopen the dealer's dashboard.
        prefs.edit().clear().commit();
        Activity fos = Portal.logIn("9000000009", "9999");
        assertEquals(new ComponentName(fos, FOSScreenActivity.class), opened(fos).getComponent());
        assertEquals("FieldSam", prefs.getString("un_name", ""));
    }

    @Test
    public void emptyFieldsAndARefusedPinOpenNothing() throws Exception {
        // Validation happens on the click itself, so the toast is present at once without waiting.
        Activity login = Portal.logIn("", "4444");
        assertEquals("Please enter mobile number.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        login = Portal.logIn("9000000004", "");
        assertEquals("Please enter PIN.", ShadowToast.getTextOfLatestToast());

        // Resetting first makes the wait below see only the server's toast, not the earlier PIN
        // prompt.
        ShadowToast.reset();
        login = Portal.logIn("9000000004", "1234");
        Portal.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid mobile number or PIN.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        // A refused login must leave the remember flag unset, so the next launch shows the form
        // again.
        assertTrue(!PreferenceManager.getDefaultSharedPreferences(login).getBoolean("rememberme", false));
    }

    @Test
    public void rememberedLoginSkipsTheFormUntilLogout() throws Exception {
        Portal.loggedIn("9000000009", "9999", "FOS", "FieldSam");
        Activity launcher = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The remembered field staff type sends the launcher straight to the field staff dashboard
        // without a click.
        assertEquals(new ComponentName(launcher, FOSScreenActivity.class), opened(launcher).getComponent());

        Portal.loggedIn("9000000004", "4444", "Dealer", "RaviTraders");
        Activity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        home.findViewById(R.id.textlogout).performClick();
        // The launcher is built from the intent logout started; logout cleared the flag, so the
        // form shows and nothing else opens.
        Activity form = Robolectric.buildActivity(LoginActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertTrue(form.findViewById(R.id.btnlogin).isShown());
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
