/*
 * Signs a user in by mobile number and PIN, or skips the form when a login is remembered. onCreate
 * reads the remember flag from default shared preferences first; if it is set, the activity goes
 * straight to the dashboard for the stored user type and never inflates the form. Otherwise the
 * login button validates both fields, puts them into the login URL template and runs DownloadLogin
 * on the thread pool. DownloadLogin fetches the reply off the main thread and, on a successful
 * JSON reply, stores the credentials, name, type and remember flag before openDashboard picks the
 * FOS or home screen.
 */
package com.mivonor.mobrech;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import org.json.JSONObject;

public class LoginActivity extends Activity {

	private EditText editmobile, editpin;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// The return after openDashboard keeps the layout from being set and the listeners from
		// being bound, so a remembered user never sees the form.
		if (prefs.getBoolean(AppUtils.REMEMBER_PREFERENCE, false)) {
			openDashboard(prefs.getString(AppUtils.UT_PREFERENCE, ""));
			return;
		}

		setContentView(R.layout.login);
		editmobile = findViewById(R.id.editmobile);
		editpin = findViewById(R.id.editpin);
		Button btnlogin = findViewById(R.id.btnlogin);

		btnlogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String mob = editmobile.getText().toString().trim();
				String pin = editpin.getText().toString().trim();
				// The mobile number is checked before the PIN, so with both empty only the mobile
				// toast shows and no request is sent.
				if (mob.equals("")) {
					Toast.makeText(LoginActivity.this, "Please enter mobile number.", Toast.LENGTH_LONG).show();
				} else if (pin.equals("")) {
					Toast.makeText(LoginActivity.this, "Please enter PIN.", Toast.LENGTH_LONG).show();
				} else {
					// The trimmed values replace the <mob> and <pin> placeholders in the template
					// as typed.
					String URL = AppUtils.LOGIN_URL.replace("<mob>", mob).replace("<pin>", pin);
					// The mobile number and PIN travel with the task as well, because
					// onPostExecute saves them only after the server accepts them.
					new DownloadLogin(mob, pin).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, URL);
				}
			}
		});
	}

	private void openDashboard(String utyp) {
		// Finishing before starting the dashboard takes the login screen out of the back stack, so
		// Back from the dashboard does not return to it.
		finish();
		// Any user type equal to "FOS", ignoring case, opens the field staff dashboard; every
		// other type, including an empty one, opens the home dashboard.
		Intent intent = new Intent(LoginActivity.this, utyp.equalsIgnoreCase("FOS") ? FOSScreenActivity.class : HomeScreenActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.backslide_in_left, R.anim.backslide_out_left);
	}

	public class DownloadLogin extends AsyncTask<String, Void, String> {

		private final String mob, pin;

		public DownloadLogin(String mob, String pin) {
			this.mob = mob;
			this.pin = pin;
		}

		@Override
		protected String doInBackground(String... urls) {
			try {
				// Runs on a worker thread; any network failure or non-200 status is caught and
				// turned into an empty string.
				return CustomHttpClient.executeHttpGet(urls[0]);
			} catch (Exception e) {
				e.printStackTrace();
				return "";
			}
		}

		@Override
		protected void onPostExecute(String response) {
			// This default reaches the toast whenever parsing throws, for example on the empty
			// string from a failed request or a reply lacking Status or Message.
			String message = "Login failed.";
			try {
				JSONObject json = new JSONObject(response);
				// Status must be "True" ignoring case and surrounding spaces; any other value
				// falls through to the server's Message.
				if (json.getString("Status").trim().equalsIgnoreCase("True")) {
					JSONObject data = json.getJSONObject("Data");
					String utyp = data.getString("UserType").trim();
					Editor edit = PreferenceManager.getDefaultSharedPreferences(LoginActivity.this).edit();
					edit.putString(AppUtils.USER_NAME_EDIT_TEXT_PREFERENCE, mob);
					edit.putString(AppUtils.PIN_EDIT_TEXT_PREFERENCE, pin);
					edit.putString(AppUtils.UN_PREFERENCE, data.getString("UserName").trim());
					edit.putString(AppUtils.UT_PREFERENCE, utyp);
					edit.putBoolean(AppUtils.REMEMBER_PREFERENCE, true);
					// commit writes synchronously, so the remember flag is already stored when the
					// dashboard starts and any later LoginActivity skips the form.
					edit.commit();
					openDashboard(utyp);
					return;
				}
				// Reached only for a refused login; if Message is missing, getString throws and
				// the default text is shown instead.
				message = json.getString("Message").trim();
			} catch (Exception e) {
				e.printStackTrace();
			}
			Toast.makeText(LoginActivity.this, message, Toast.LENGTH_LONG).show();
		}
	}
}
