/*
 * ReportsActivity is a plain Activity opened from the dealer dashboard's text.
 */
package com.mivonor.mobrech;

import android.app.Activity;

public class ReportsActivity extends Activity {
}
