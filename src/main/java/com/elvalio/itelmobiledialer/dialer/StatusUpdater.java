/*
 * Runnable that replaces the top-up screen's header text with the status captured at construction;
 * as a view change, it must run on the main thread.
 */
package com.elvalio.itelmobiledialer.dialer;

import android.widget.TextView;

import com.mobiledialer.wy5mobile.R;

public class StatusUpdater implements Runnable {
	private final TopUpOptionsActivity activity;
	private final String status;

	public StatusUpdater(TopUpOptionsActivity activity, String status) {
		this.activity = activity;
		this.status = status;
	}

	@Override
	public void run() {
		((TextView) activity.findViewById(R.id.header)).setText(status);
	}
}
