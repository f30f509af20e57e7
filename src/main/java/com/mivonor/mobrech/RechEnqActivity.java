/*
 * RechEnqActivity is a plain Activity opened from the dealer dashboard's search text.
 */
package com.mivonor.mobrech;

import android.app.Activity;

public class RechEnqActivity extends Activity {
}
