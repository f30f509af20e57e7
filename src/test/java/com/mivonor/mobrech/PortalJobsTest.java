/*
 * Tests what the dashboards show from the portal's answers: balance, news, outstanding, the
 * balance enquiry dialog, the downline dialog with its search and level drill-down, and the store
 * version check. Each test stores a logged-in state, builds a dashboard and polls with
 * Portal.waitFor, because every figure arrives from a background request. Helpers read text from
 * activities, dialogs and list rows, and find dialogs by the text of their title view.
 */
package com.mivonor.mobrech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PortalJobsTest {

    /**
     * The dealer account's balance as the dashboard shows it, with the rupee sign in front.
     */
    private static final String RAVI_BALANCE = "\u20B9 8200.50";

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static Activity open(Class<? extends Activity> dashboard, String mobile, String pin, String type, String name) {
        Portal.loggedIn(mobile, pin, type, name);
        return Robolectric.buildActivity(dashboard).setup().get();
    }

    /**
     * A dashboard counts as loaded only once both the balance and the news text are non-empty.
     */
    private static Activity shown(Activity dashboard) throws InterruptedException {
        Portal.waitFor(() -> !text(dashboard, R.id.balancetext).isEmpty()
                && !text(dashboard, R.id.textnews).isEmpty());
        return dashboard;
    }

    private static void clickMenu(Activity dashboard, String title) {
        GridView grid = dashboard.findViewById(R.id.gridmenu);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // The null view and matching position and id are enough for the grid's click listener;
            // every item with the title is clicked.
            if (grid.getAdapter().getItem(i).equals(title)) grid.performItemClick(null, i, i);
        }
    }

    /** Waits for the dialog whose title view (customdialog's or the downline's) shows the title. */
    private static Dialog dialog(int titleId, String title) throws InterruptedException {
        // The latest dialog may still be the previous one or may lack this title view, so all four
        // checks must pass before it is returned.
        Portal.waitFor(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest != null && latest.isShowing() && latest.findViewById(titleId) != null
                    && text(latest.getWindow().getDecorView(), titleId).equals(title);
        });
        return ShadowDialog.getLatestDialog();
    }

    private static ListView rows(Dialog downline) {
        return downline.findViewById(R.id.ListView01);
    }

    /**
     * Each call builds a fresh row view from the adapter, reflecting the adapter's current
     * filtered data.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void dealerDashboardShowsThePortalsFiguresAndOutstanding() throws Exception {
        Activity ravi = shown(open(HomeScreenActivity.class, "9000000004", "4444", "Dealer", "RaviTraders"));
        // The outstanding figure comes from its own request, so it is awaited separately after the
        // balance and news.
        Portal.waitFor(() -> !text(ravi, R.id.outstandingtext).isEmpty());
        assertEquals("Dealer", text(ravi, R.id.usertypetext));
        assertEquals("RaviTraders", text(ravi, R.id.usernametext));
        assertEquals(RAVI_BALANCE, text(ravi, R.id.balancetext));
        assertTrue(text(ravi, R.id.textnews).startsWith("Festival offer: 2% extra talktime"));
        // 1500.00 and -2000.00: a credit total
        assertEquals("\u20B9 -500.0 (Cr)", text(ravi, R.id.outstandingtext));
        // Loading this dealer's dashboard also stores "true" under the mplanpref key.
        assertEquals("true", PreferenceManager.getDefaultSharedPreferences(ravi).getString("mplanpref", ""));

        Activity sita = shown(open(HomeScreenActivity.class, "9000000005", "5555", "Dealer", "SitaMobiles"));
        Portal.waitFor(() -> !text(sita, R.id.outstandingtext).isEmpty());
        // A positive total is marked as a debit, the opposite of the credit case above.
        assertEquals("\u20B9 700.0 (Dr)", text(sita, R.id.outstandingtext));

        Activity distributor = shown(open(HomeScreenActivity.class, "9000000003", "3333", "Distributor", "CityDist"));
        assertEquals("\u20B9 45000.00", text(distributor, R.id.balancetext));
        // A distributor's dashboard hides the outstanding line entirely.
        assertEquals(View.GONE, distributor.findViewById(R.id.outstandingtext).getVisibility());
    }

    @Test
    public void fieldStaffDashboardShowsThePortalsFigures() throws Exception {
        Activity fos = shown(open(FOSScreenActivity.class, "9000000009", "9999", "FOS", "FieldSam"));
        assertEquals("FOS", text(fos, R.id.usertypetext));
        assertEquals("FieldSam", text(fos, R.id.usernametext));
        assertEquals("\u20B9 1500.00", text(fos, R.id.balancetext));
        assertTrue(text(fos, R.id.textnews).startsWith("Festival offer:"));
        assertEquals(12, ((GridView) fos.findViewById(R.id.gridmenu)).getAdapter().getCount());
    }

    @Test
    public void refreshFetchesTheBalanceAndOutstandingAgain() throws Exception {
        Activity ravi = shown(open(HomeScreenActivity.class, "9000000004", "4444", "Dealer", "RaviTraders"));
        TextView balance = ravi.findViewById(R.id.balancetext);
        TextView outstanding = ravi.findViewById(R.id.outstandingtext);
        Portal.waitFor(() -> outstanding.getText().length() > 0);
        // Clearing both texts means the wait below can pass only after the refresh writes them
        // again.
        balance.setText("");
        outstanding.setText("");
        ravi.findViewById(R.id.btnbalrefresh).performClick();
        Portal.waitFor(() -> balance.getText().length() > 0 && outstanding.getText().length() > 0);
        assertEquals(RAVI_BALANCE, balance.getText().toString());

        Activity fos = shown(open(FOSScreenActivity.class, "9000000009", "9999", "FOS", "FieldSam"));
        TextView fosBalance = fos.findViewById(R.id.balancetext);
        fosBalance.setText("");
        fos.findViewById(R.id.btnbalrefresh).performClick();
        Portal.waitFor(() -> fosBalance.getText().length() > 0);
        assertEquals("\u20B9 1500.00", fosBalance.getText().toString());
    }

    @Test
    public void balanceEnquiryShowsThePortalsMessage() throws Exception {
        clickMenu(open(HomeScreenActivity.class, "9000000004", "4444", "Dealer", "RaviTraders"), "Balance Enquiry");
        // The enquiry reply appears in the custom dialog titled "Info", with the server's message
        // in its body.
        Dialog info = dialog(R.id.textViewtitle1, "Info");
        assertEquals("Dear RaviTraders, your balance is Rs. 8200.50.", text(info.getWindow().getDecorView(), R.id.textViewmsg1));

        clickMenu(open(FOSScreenActivity.class, "9000000009", "9999", "FOS", "FieldSam"), "Balance Enquiry");
        info = dialog(R.id.textViewtitle1, "Info");
        assertEquals("Dear FieldSam, your balance is Rs. 1500.00.", text(info.getWindow().getDecorView(), R.id.textViewmsg1));
    }

    @Test
    public void downlineListsSearchesAndGoesDownALevel() throws Exception {
        open(HomeScreenActivity.class, "9000000003", "3333", "Distributor", "CityDist").findViewById(R.id.paytransferfree).performClick();
        // The downline dialog's title joins the account's mobile number and name with " - ".
        Dialog downline = dialog(R.id.texttitle110, "9000000003 - CityDist");
        ListView list = rows(downline);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("RaviTraders (Ravi Shah)\n9000000004\n8200.50", text(row(list, 0), R.id.spinnerTarget1));
        // The child button shows for an account that has its own downline.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.btnchild).getVisibility());

        EditText search = downline.findViewById(R.id.EditText01);
        // Search matches names regardless of case and also matches mobile numbers, filtering the
        // list as the text changes.
        search.setText("sita");
        Portal.waitFor(() -> list.getAdapter().getCount() == 1);
        assertTrue(text(row(list, 0), R.id.spinnerTarget1).startsWith("SitaMobiles"));
        search.setText("9000000009");
        Portal.waitFor(() -> list.getAdapter().getCount() == 1 && text(row(list, 0), R.id.spinnerTarget1).startsWith("FieldSam"));
        // Clearing the search brings back all three rows.
        search.setText("");
        Portal.waitFor(() -> list.getAdapter().getCount() == 3);

        row(list, 0).findViewById(R.id.btnchild).performClick();
        // The child button opens a new dialog for that account's own downline.
        ListView ravis = rows(dialog(R.id.texttitle110, "9000000004 - RaviTraders"));
        assertEquals(2, ravis.getAdapter().getCount());
        assertTrue(text(row(ravis, 0), R.id.spinnerTarget1).startsWith("KiranStore (Kiran Das)"));
        // An account with no downline of its own shows no child button.
        assertEquals(View.GONE, row(ravis, 0).findViewById(R.id.btnchild).getVisibility());

        clickMenu(open(FOSScreenActivity.class, "9000000009", "9999", "FOS", "FieldSam"), "Child List");
        ListView fieldStaffs = rows(dialog(R.id.texttitle110, "9000000009 - FieldSam"));
        assertEquals(1, fieldStaffs.getAdapter().getCount());
        assertTrue(text(row(fieldStaffs, 0), R.id.spinnerTarget1).startsWith("PoojaTel (Pooja Nair)"));

        open(HomeScreenActivity.class, "9000000006", "6666", "Retailer", "KiranStore").findViewById(R.id.paytransferfree).performClick();
        // An account with no downline gets an Info dialog instead of an empty list.
        assertEquals("Child not available.", text(dialog(R.id.textViewtitle1, "Info").getWindow().getDecorView(), R.id.textViewmsg1));
    }

    @Test
    public void newerStoreVersionOffersAnUpdateOnce() throws Exception {
        for (Class<? extends Activity> screen : java.util.List.of(HomeScreenActivity.class, FOSScreenActivity.class)) {
            Portal.loggedIn("9000000004", "4444", "Dealer", "RaviTraders");
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
            // Removing the yesno preference makes the dashboard check the store version again on
            // start.
            prefs.edit().remove("yesno").commit();
            Activity dashboard = Robolectric.buildActivity(screen).setup().get();
            Dialog update = dialog(R.id.textViewtitle1, "Update New Version");
            // The message names the installed version, 1.0 here, which the store's version
            // exceeds.
            assertTrue(text(update.getWindow().getDecorView(), R.id.textViewmsg1).contains("older version (1.0)"));
            assertEquals("NOT NOW", text(update.getWindow().getDecorView(), R.id.BTN_CANCEL1));
            update.findViewById(R.id.BTN_OK1).performClick();
            Intent market = shadowOf(dashboard).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, market.getAction());
            assertEquals("market://details?id=com.mivonor.mobrech", market.getDataString());
            // Accepting the update opens the store page and leaves yesno stored as "no".
            assertEquals("no", prefs.getString("yesno", ""));
        }
    }

    @Test
    public void noUpdateIsOfferedUnlessTheStoreIsNewer() throws Exception {
        for (String appVersion : new String[] {"1.1", "1.2"}) {
            // With the installed version raised to 1.1 or 1.2, the store's version is no longer
            // newer.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .getInternalMutablePackageInfo("com.mivonor.mobrech").versionName = appVersion;
            Portal.loggedIn("9000000004", "4444", "Dealer", "RaviTraders");
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
            prefs.edit().remove("yesno").commit();
            Robolectric.buildActivity(HomeScreenActivity.class).setup();
            // yesno becoming "no" marks the finished check, so the test can then assert that no
            // dialog appeared.
            Portal.waitFor(() -> prefs.getString("yesno", "").equals("no"));
            assertNull(ShadowDialog.getLatestDialog());
        }
    }
}
