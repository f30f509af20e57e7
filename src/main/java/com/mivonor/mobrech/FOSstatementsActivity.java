/*
 * FOSstatementsActivity is a plain Activity that the field staff dashboard text opens.
 */
package com.mivonor.mobrech;

import android.app.Activity;

public class FOSstatementsActivity extends Activity {
}
