/*
 * Dialog-button callback that hands its stored activity to the static SignupMainActivity.exitApp,
 * ignoring the dialog and which button was pressed.
 */
package com.elvalio.itelmobiledialer.dialer;

import android.content.DialogInterface;

public class ExitYesListener implements DialogInterface.OnClickListener {
	private final SignupMainActivity activity;

	public ExitYesListener(SignupMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		SignupMainActivity.exitApp(activity);
	}
}
