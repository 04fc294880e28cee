/*
 * Start screen where the user chooses between signing up and logging in; either choice opens the
 * next screen and closes this one. The back key opens a custom confirmation dialog whose yes and
 * no buttons each get their own listener object. onCreateDialog builds an alert for dialog id 1
 * that uses ExitYesListener. exitApp sends a local "exit" broadcast on the splash action before
 * finishing.
 */
package com.elvalio.itelmobiledialer.dialer;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.mobiledialer.wy5mobile.R;

public class SignupMainActivity extends Activity {

	// Asks the splash screen to exit, then closes this screen
	static void exitApp(SignupMainActivity activity) {
		Intent intent = new Intent("splash_intent");
		intent.putExtra("exit", "");
		LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
		activity.finish();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog alertDialog = null;
		switch (id) {
		case 1:
			alertDialog = new AlertDialog.Builder(this).setIcon(R.drawable.icon).setMessage(R.string.exit_confirmation).setTitle(R.string.exit_title)
					.setPositiveButton(R.string.yes_button, new ExitYesListener(this)).setNegativeButton(R.string.no_button, null).create();
			break;
		default:
			break;
		}
		return alertDialog;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.signup_main);
	}

	public void onClick(View v) {
		Intent intent = null;
		// Views with other ids match no case and nothing happens.
		switch (v.getId()) {
		case R.id.signup_button: {
			intent = new Intent(this, SignupActivity.class);
			// setFlags replaces all flags and addFlags ORs one in, so this order leaves both
			// NO_ANIMATION and NEW_TASK set; swapping the two calls would drop NEW_TASK.
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			finish();
			break;
		} 
		case R.id.login_button: {
			intent = new Intent(SignupMainActivity.this, SignupLoginActivity.class);
			startActivity(intent);
			finish();
			break;
		}

		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		KeyCharacterMap.load(keyEvent.getDeviceId()).getNumber(keyCode);

		// Exit button
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// A new dialog is built on each back press, and touches outside it do not dismiss it.
			final Dialog dialog = new Dialog(this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.exit_confirmation_dialog);
			dialog.setCanceledOnTouchOutside(false);
			Button btnYes = dialog.findViewById(R.id.btnYes);
			Button btnNo = dialog.findViewById(R.id.btnNo);

			// Set Listeners on YES button
			btnYes.setOnClickListener(new YesClickListener(this, dialog));

			// Set Listeners on NO button
			btnNo.setOnClickListener(new NoClickListener(this, dialog));
			dialog.show();
		}
		// Returns false for every key, including back after the dialog is shown.
		return false;
	}

}
