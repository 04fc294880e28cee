/*
 * Runnable that sets the top-up screen's header icon on the left to iconId and clears the other
 * three positions; it changes a view, so it must run on the main thread.
 */
package com.elvalio.itelmobiledialer.dialer;

import android.widget.TextView;

import com.mobiledialer.wy5mobile.R;

public class IconUpdater implements Runnable {
	private final TopUpOptionsActivity activity;
	private final int iconId;

	public IconUpdater(TopUpOptionsActivity activity, int iconId) {
		this.activity = activity;
		this.iconId = iconId;
	}

	@Override
	public void run() {
		((TextView) activity.findViewById(R.id.header)).setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0);
	}
}
