/*
 * Top-up menu whose three buttons open the voucher, card and balance-report recharge screens.
 * While it exists it listens for local broadcasts on the dialpad filter through a StatusReceiver,
 * registered in onCreate and unregistered in onDestroy. updateStatus and setStatusIcon post their
 * work to a Handler, so the widgets change on the thread that created that Handler.
 */
package com.elvalio.itelmobiledialer.dialer;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mobiledialer.wy5mobile.R;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;

public class TopUpOptionsActivity extends Activity implements View.OnClickListener {

	private SharedPreferences prefs;
	/**
	 * Created in onCreate on that thread's looper; updateStatus and setStatusIcon must not be
	 * called before then, because it is still null.
	 */
	private Handler handler;
	private BroadcastReceiver receiver = new StatusReceiver(this);
	Button cardNumberButton, balanceReportButton, pinNumberButton;
	public final void updateStatus(final String status) {
		handler.post(new StatusUpdater(this, status));
	}
	
	public final void setStatusIcon(final boolean active) {
		// Picks the active or inactive drawable from the flag before posting.
		handler.post(new IconUpdater(this, active ? R.drawable.active:R.drawable.inactive));
	}
	
	@Override
	public void onClick(View view) {
		
		switch (view.getId()) {
		case R.id.btnPinNumber:
			startActivity(new Intent(TopUpOptionsActivity.this, RechargeByVoucherCard.class));
			break;

		case R.id.btnCardNumber:
			startActivity(new Intent(TopUpOptionsActivity.this, RechargeVoucherActivity.class));
			break;

		case R.id.btnBalanceReport:
			startActivity(new Intent(TopUpOptionsActivity.this, RechargeReportActivity.class));
			break;
		default:
			break;
		}
	}
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_top_up_options);

		handler = new Handler();
		prefs = this.getApplicationContext().getSharedPreferences("MobileDialer", MODE_PRIVATE);
		cardNumberButton = findViewById(R.id.btnCardNumber);
		balanceReportButton = findViewById(R.id.btnBalanceReport);
		pinNumberButton = findViewById(R.id.btnPinNumber);
		cardNumberButton.setOnClickListener(this);
		balanceReportButton.setOnClickListener(this);
		pinNumberButton.setOnClickListener(this);
		
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("com.elvalio.dialer.dialpad_intent_filter"));
		// Both calls post to the same queue and run in order, so the icon for the SIPProvider flag
		// is posted last.
		setStatusIcon(ITelMobileDialerGUI.statusActive);
		setStatusIcon(SIPProvider.statusActive);
		TextView header = findViewById(R.id.header);
		// Falls back to "Registering" when no display status has been saved.
		String displayStatus = prefs.getString("display_status", "Registering");
		header.setText(displayStatus);
	}
	
	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		super.onDestroy();
	}
}
