package com.mivonor.mobrech;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;

/** The logged-in state that the dashboards read, and a wait for what the portal stand-in answers. */
final class Portal {

    static void loggedIn(String mobile, String pin, String type, String name) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("username", mobile).putString("pin", pin)
                .putString("ut_type", type).putString("un_name", name)
                .putBoolean("rememberme", true).putString("yesno", "no").commit();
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
