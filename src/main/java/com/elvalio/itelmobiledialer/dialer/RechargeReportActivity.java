/*
 * Activity with no behaviour of its own; the balance-report button starts it.
 */
package com.elvalio.itelmobiledialer.dialer;

import android.app.Activity;

public class RechargeReportActivity extends Activity {
}
