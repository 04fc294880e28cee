/*
 * Activity with no behaviour of its own; the entry screen's sign-up button starts it.
 */
package com.elvalio.itelmobiledialer.dialer;

import android.app.Activity;

public class SignupActivity extends Activity {
}
