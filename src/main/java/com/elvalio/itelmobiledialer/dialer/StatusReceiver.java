/*
 * Forwards display_status to the activity's updateStatus and status_active to its setStatusIcon,
 * checking each extra on its own. An intent with neither extra changes nothing, and one with both
 * updates the text before the icon.
 */
package com.elvalio.itelmobiledialer.dialer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Hands the dialer's status broadcasts on to the top-up screen, each extra only when present. */
public class StatusReceiver extends BroadcastReceiver {
	private final TopUpOptionsActivity activity;

	public StatusReceiver(TopUpOptionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.hasExtra("display_status")) {
			activity.updateStatus(intent.getStringExtra("display_status"));
		}
		if (intent.hasExtra("status_active")) {
			// If status_active holds a value of another type, it reads as false.
			activity.setStatusIcon(intent.getBooleanExtra("status_active", false));
		}
	}
}
