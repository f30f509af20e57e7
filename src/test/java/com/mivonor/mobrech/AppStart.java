/*
 * Drives the real login form with the mobile and pin system properties, then waits for one of two
 * outcomes: a started activity or a toast. On a toast it prints the refusal and stops. Otherwise
 * it builds the dashboard named by the intent, waits until the asynchronous balance and news have
 * both arrived, then prints the screen's class name and walks its view tree.
 */
package com.mivonor.mobrech;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The README's start command (bash run.sh start MOBILE PIN): logs in through the launcher and prints the screen that opens. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Missing properties default to empty strings, which stop at the form's own validation
        // toast without a request.
        Activity login = Portal.logIn(System.getProperty("mobile", ""), System.getProperty("pin", ""));
        // The wait ends on whichever comes first, so a refused login ends it as quickly as a
        // successful one.
        Portal.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null || ShadowToast.getTextOfLatestToast() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        if (next == null) {
            System.out.println("LoginActivity says: " + ShadowToast.getTextOfLatestToast());
            return;
        }
        // The dashboard class is loaded by the name in the intent's component, so the same code
        // serves the home and field staff screens.
        Activity dashboard = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        TextView balance = dashboard.findViewById(R.id.balancetext);
        TextView news = dashboard.findViewById(R.id.textnews);
        Portal.waitFor(() -> balance.length() > 0 && news.length() > 0);
        System.out.println(dashboard.getClass().getSimpleName());
        print(dashboard.getWindow().getDecorView());
    }

    /**
     * GridView is tested before ViewGroup because a GridView is also a ViewGroup; this order
     * prints the menu titles from the adapter on one line instead of walking the grid's cells.
     */
    private static void print(View view) {
        if (view instanceof GridView) {
            GridView grid = (GridView) view;
            StringBuilder menu = new StringBuilder();
            for (int i = 0; i < grid.getAdapter().getCount(); i++) menu.append(i == 0 ? "" : ", ").append(grid.getAdapter().getItem(i));
            System.out.println("  menu: " + menu);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        } else if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            // Text views without an id are labelled "title"; the others use their resource entry
            // name.
            String name = view.getId() == View.NO_ID ? "title" : view.getResources().getResourceEntryName(view.getId());
            System.out.println("  " + name + ": " + ((TextView) view).getText());
        }
    }
}
