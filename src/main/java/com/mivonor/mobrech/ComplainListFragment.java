/*
 * ComplainListFragment is a plain Activity subclass, not a fragment, with no members.
 */
package com.mivonor.mobrech;

import android.app.Activity;

public class ComplainListFragment extends Activity {
}
