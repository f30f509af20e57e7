package com.mivonor.mobrech;

import android.app.Activity;

public class LoginActivity extends Activity {
}
