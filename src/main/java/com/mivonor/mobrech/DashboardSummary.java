/*
 * DashboardSummary is a plain Activity that the dealer dashboard's report text opens.
 */
package com.mivonor.mobrech;

import android.app.Activity;

public class DashboardSummary extends Activity {
}
