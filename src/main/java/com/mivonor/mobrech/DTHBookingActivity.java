/*
 * DTHBookingActivity extends Activity and adds no fields, methods or overrides.
 */
package com.mivonor.mobrech;

import android.app.Activity;

public class DTHBookingActivity extends Activity {
}
