/*
 * Login screen that takes a username and password, stores them in the "MobileDialer" preferences,
 * asks for registration by local broadcast and then closes; the back key goes to
 * SignupMainActivity instead.
 */
package com.elvalio.itelmobiledialer.dialer;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.mobiledialer.wy5mobile.R;

public class SignupLoginActivity extends Activity {
	private EditText usernameField;
	private EditText passwordField;
	private SharedPreferences prefs;
	
	/**
	 * The "start_registration" extra carries only an empty value as a marker, and
	 * LocalBroadcastManager delivers it only to receivers registered with it in this process.
	 */
	private synchronized void startRegistration() {
		Intent intent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
		intent.putExtra("start_registration", "");
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.signup_login);
		
		prefs = this.getApplicationContext().getSharedPreferences("MobileDialer", MODE_PRIVATE);
		usernameField = findViewById(R.id.username);
		passwordField = findViewById(R.id.password);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(SignupLoginActivity.this, SignupMainActivity.class);
			startActivity(intent);
			finish();
		}
		return false;
	}
	
	
	public void onOk(View v) {
		String username = usernameField.getText().toString();
		String password = passwordField.getText().toString();
		// Both fields must be non-empty; otherwise a toast is shown and nothing is saved.
		if (username.length() == 0 || password.length() == 0) {
			Toast.makeText(this, R.string.blank_user_pass_alert, Toast.LENGTH_SHORT).show();
			return;
		}
		
		// The username is also stored as "phone". commit() writes synchronously, so the
		// credentials are stored before the registration broadcast goes out.
		prefs.edit()
			.putString("username", username)
			.putString("password",password)
			.putString("phone", username)
			.commit();
		
		startRegistration();

		finish();
		
		// Clears the shared first-launch flag in memory and in preferences, so both agree the
		// first launch is over.
		ITelMobileDialerGUI.firstLaunch = false;
		prefs.edit()
			.putBoolean("first_launch",ITelMobileDialerGUI.firstLaunch)
			.commit();
	}
}
