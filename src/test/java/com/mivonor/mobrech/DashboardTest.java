/*
 * Checks every dashboard route with Robolectric: each menu item and bottom text opens the
 * registered screen it names with the slide animation, and share, support, logout and back behave
 * as shown. home and fos store a logged-in state in preferences before building the dashboard,
 * because the dashboards read the user from there. opens clicks, takes the started intent, checks
 * the finish and animation, then builds the target screen so a screen that fails to start also
 * fails the test.
 */
package com.mivonor.mobrech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.preference.PreferenceManager;
import android.widget.GridView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * The user type is the only thing that varies, so the same account gives the dealer and
     * distributor menus.
     */
    private static Activity home(String type) {
        Portal.loggedIn("9000000004", "4444", type, "RaviTraders");
        return Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
    }

    private static Activity fos() {
        Portal.loggedIn("9000000009", "9999", "FOS", "FieldSam");
        return Robolectric.buildActivity(FOSScreenActivity.class).setup().get();
    }

    /** Clicks a menu title or bottom text and checks that the registered screen it names opens with the slide. */
    private static Intent opens(Activity dashboard, Runnable click) throws Exception {
        click.run();
        ShadowActivity shadow = shadowOf(dashboard);
        Intent intent = shadow.getNextStartedActivity();
        // Every route finishes the dashboard as it opens the next screen.
        assertTrue(dashboard.isFinishing());
        assertEquals(R.anim.backslide_in_left, shadow.getPendingTransitionEnterAnimationResourceId());
        // Clearing the finishing flag lets the same dashboard instance be clicked again for the
        // next route.
        shadow.resetIsFinishing();
        label(intent); // throws unless the manifest registers the screen
        Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        return intent;
    }

    /**
     * getActivityInfo throws for a component the manifest does not register, which is how opens
     * catches an unregistered screen.
     */
    private static String label(Intent intent) throws Exception {
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0);
        return info.loadLabel(RuntimeEnvironment.getApplication().getPackageManager()).toString();
    }

    private static void eachMenuItemOpensItsScreen(Activity dashboard, int count) throws Exception {
        GridView grid = dashboard.findViewById(R.id.gridmenu);
        assertEquals(count, grid.getAdapter().getCount());
        for (int i = 0; i < count; i++) {
            String title = (String) grid.getAdapter().getItem(i);
            // These two titles show dialogs rather than starting a screen, so they have no intent
            // to check.
            if (title.equals("Balance Enquiry") || title.equals("Child List")) continue;
            final int position = i;
            Intent intent = opens(dashboard, () -> grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position));
            // The menu title must match the label the manifest gives the opened screen.
            assertEquals(title, label(intent));
        }
    }

    @Test
    public void menuItemsAndBottomTextsOpenTheirScreens() throws Exception {
        // The grid holds 25 items for a dealer, 24 for a distributor and 12 for field staff; a
        // changed menu changes these counts.
        eachMenuItemOpensItsScreen(home("Dealer"), 25);
        eachMenuItemOpensItsScreen(home("Distributor"), 24);
        eachMenuItemOpensItsScreen(fos(), 12);

        Activity home = home("Dealer");
        // texts and screens are parallel arrays: the text at each index must open the screen at
        // the same index.
        int[] texts = {R.id.textdashboardreport, R.id.textreportfree, R.id.searchmobilefree, R.id.textdashboard, R.id.textaboutu};
        Class<?>[] screens = {DashboardSummary.class, LastTransActivity.class, RechEnqActivity.class, ReportsActivity.class, AboutusActivity.class};
        for (int i = 0; i < texts.length; i++) {
            int id = texts[i];
            assertEquals(new ComponentName(home, screens[i]), opens(home, () -> home.findViewById(id).performClick()).getComponent());
        }
        Activity fos = fos();
        assertEquals(new ComponentName(fos, FOSstatementsActivity.class), opens(fos, () -> fos.findViewById(R.id.textdashboard).performClick()).getComponent());
        assertEquals(new ComponentName(fos, AboutusActivity.class), opens(fos, () -> fos.findViewById(R.id.textaboutu).performClick()).getComponent());
    }

    @Test
    public void shareSendsTheAppTextToAChooser() {
        // Both kinds of dashboard are expected to share the same app text through a chooser.
        for (Activity dashboard : new Activity[] {home("Dealer"), fos()}) {
            dashboard.findViewById(R.id.btnshareapp).performClick();
            Intent chooser = shadowOf(dashboard).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("India's No 1 Recharge Application"));
        }
    }

    @Test
    public void supportOpensAChatSayingHi() {
        Activity home = home("Dealer");
        home.findViewById(R.id.textbalcode).performClick();
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The support link carries a different phone number on the field staff dashboard than on
        // the home dashboard.
        assertEquals("https://api.whatsapp.com/send?phone=915550100100&text=Hi", view.getDataString());

        Activity fos = fos();
        fos.findViewById(R.id.textbalcode).performClick();
        assertEquals("https://api.whatsapp.com/send?phone=910000000000&text=Hi", shadowOf(fos).getNextStartedActivity().getDataString());
    }

    @Test
    public void logoutForgetsTheLoginAndOpensTheLauncher() throws Exception {
        for (Activity dashboard : new Activity[] {home("Dealer"), fos()}) {
            Intent intent = opens(dashboard, () -> dashboard.findViewById(R.id.textlogout).performClick());
            assertEquals(new ComponentName(dashboard, LoginActivity.class), intent.getComponent());
            // The default of true means this passes only if logout explicitly stored false for the
            // remember flag.
            assertTrue(!PreferenceManager.getDefaultSharedPreferences(dashboard).getBoolean("rememberme", true));
        }
    }

    @Test
    public void backFinishesAndMovesTheTaskBack() {
        for (Activity dashboard : new Activity[] {home("Dealer"), fos()}) {
            dashboard.onBackPressed();
            assertTrue(dashboard.isFinishing());
            // Back both finishes the dashboard and moves the whole task to the background.
            assertTrue(shadowOf(dashboard).isTaskMovedToBack());
        }
    }

    @Test
    public void arrayToStringJoinsTheNonEmptyStrings() {
        // Nulls and empty strings are dropped before joining with commas, so an array with nothing
        // else in it gives an empty string.
        assertEquals("a,b,c", AppUtils.arrayToString(new String[] {"", "a", null, "b", "", "c"}));
        assertEquals("", AppUtils.arrayToString(new String[] {null, ""}));
    }
}
