/*
 * Button click handler that dismisses the dialog it was built with and nothing more, so the screen
 * behind stays open.
 */
package com.elvalio.itelmobiledialer.dialer;

import android.app.Dialog;
import android.view.View;

public class NoClickListener implements View.OnClickListener {
	private final Dialog dialog;

	public NoClickListener(SignupMainActivity activity, Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
