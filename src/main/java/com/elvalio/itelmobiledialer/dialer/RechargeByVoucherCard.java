/*
 * Activity with no behaviour of its own; the top-up screen's PIN button starts it.
 */
package com.elvalio.itelmobiledialer.dialer;

import android.app.Activity;

public class RechargeByVoucherCard extends Activity {
}
