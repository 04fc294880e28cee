/*
 * Button click handler that dismisses its dialog first and then passes the activity to
 * SignupMainActivity.exitApp, which the tests see finish the screen.
 */
package com.elvalio.itelmobiledialer.dialer;

import android.app.Dialog;
import android.view.View;

public class YesClickListener implements View.OnClickListener {
	private final SignupMainActivity activity;
	private final Dialog dialog;

	public YesClickListener(SignupMainActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		SignupMainActivity.exitApp(activity);
	}
}
