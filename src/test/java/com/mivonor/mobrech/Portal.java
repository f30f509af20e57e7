package com.mivonor.mobrech;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The logged-in state that the dashboards read, a login through the form, and a wait for what the portal stand-in answers. */
final class Portal {

    static void loggedIn(String mobile, String pin, String type, String name) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("username", mobile).putString("pin", pin)
                .putString("ut_type", type).putString("un_name", name)
                .putBoolean("rememberme", true).putString("yesno", "no").commit();
    }

    /** Opens the launcher, fills in its form and presses Login, as a user does. */
    static Activity logIn(String mobile, String pin) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.editmobile)).setText(mobile);
        ((EditText) login.findViewById(R.id.editpin)).setText(pin);
        login.findViewById(R.id.btnlogin).performClick();
        return login;
    }

    static void waitFor(BooleanSupplier shown) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (shown.getAsBoolean()) return;
            assertTrue("the screen did not show the portal's answer in time", System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
    }
}
