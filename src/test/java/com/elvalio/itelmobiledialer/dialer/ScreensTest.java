/*
 * Drives the entry, log-in and top-up screens under Robolectric by pressing views or Back, then
 * checks which screen starts, what lands in the MobileDialer preferences and what the header
 * shows. Broadcasts are caught through listen or sent through assertHeader. The main looper is
 * idled after each press or send so posted work has run before anything is asserted.
 */
package com.elvalio.itelmobiledialer.dialer;

import static org.junit.Assert.*;
import static org.robolectric.Robolectric.setupActivity;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.*;
import android.widget.*;

import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.mobiledialer.wy5mobile.R;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Last intent caught by a listen receiver; it stays null until one arrives.
	 */
	private Intent broadcast;

	private void listen(String action) {
		LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				broadcast = intent;
			}
		}, new IntentFilter(action));
	}

	/** Clicks the view, or presses Back when it is null; returns the screen started. */
	private static Intent press(Activity activity, View view) {
		if (view == null) {
			activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		} else {
			view.performClick();
		}
		// Idling runs posted runnables, pending dialogs and queued local broadcasts before the
		// result is read.
		shadowOf(Looper.getMainLooper()).idle();
		// The intent is removed as it is returned; the result is null when no screen was started.
		return shadowOf(activity).getNextStartedActivity();
	}

	private static void assertOpens(Class<?> screen, Intent intent) {
		// A null intent, or one with no component, throws here instead of failing the assert.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
	}

	/** The README's start: the launcher activity that the manifest names comes up. */
	@Test
	public void launcherShowsEntryScreen() {
		// The intent comes from the manifest's launcher entry; without one it is null and
		// assertOpens throws.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertOpens(SignupMainActivity.class, launch);
		Activity entry = Robolectric.buildActivity(SignupMainActivity.class, launch).setup().get();
		assertTrue(entry.findViewById(R.id.signup_button).isShown() && entry.findViewById(R.id.login_button).isShown());
		System.out.println("Entry screen is up");
	}

	@Test
	public void signUpAndLogInOpenTheirScreens() {
		Activity entry = setupActivity(SignupMainActivity.class);
		Intent signup = press(entry, entry.findViewById(R.id.signup_button));
		assertOpens(SignupActivity.class, signup);
		// Flags are compared exactly, so any other flag on the intent fails too.
		assertEquals(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_NEW_TASK, signup.getFlags());
		assertTrue(entry.isFinishing());
		entry = setupActivity(SignupMainActivity.class);
		assertOpens(SignupLoginActivity.class, press(entry, entry.findViewById(R.id.login_button)));
		assertTrue(entry.isFinishing());
	}

	@Test
	public void backAsksBeforeExit() {
		listen("splash_intent");
		Activity entry = setupActivity(SignupMainActivity.class);
		press(entry, null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// A touch outside the window must leave the dialog open.
		dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
		assertTrue(dialog.isShowing() && dialog.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		press(entry, dialog.findViewById(R.id.btnNo));
		assertFalse(dialog.isShowing() || entry.isFinishing());
		// The second Back shows a new dialog, so the latest one is looked up again.
		press(entry, null);
		press(entry, ShadowDialog.getLatestDialog().findViewById(R.id.btnYes));
		assertTrue(entry.isFinishing() && broadcast.hasExtra("exit"));
	}

	@Test
	public void exitAlertDialog() {
		listen("splash_intent");
		SignupMainActivity entry = setupActivity(SignupMainActivity.class);
		assertNull(entry.onCreateDialog(2));
		entry.showDialog(1);
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		ShadowAlertDialog shadow = shadowOf(alert);
		// Title, message and icon id are joined with spaces so that one assert checks all three:
		// the text "Exit Do you want to exit? " followed by the icon's resource number.
		assertEquals("Exit Do you want to exit? " + R.drawable.icon, shadow.getTitle() + " " + shadow.getMessage() + " " + shadow.getIconId());
		press(entry, alert.getButton(AlertDialog.BUTTON_NEGATIVE));
		assertFalse(alert.isShowing() || entry.isFinishing());
		// Managed dialogs are cached per id, so this shows the same alert again and the old
		// reference still works.
		entry.showDialog(1);
		press(entry, alert.getButton(AlertDialog.BUTTON_POSITIVE));
		assertTrue(entry.isFinishing() && broadcast.hasExtra("exit"));
	}

	/** Fills the fields, presses OK and returns what is saved. */
	private String logIn(String username, String password, boolean finishes) {
		// Each call builds a fresh log-in screen, but the saved preferences carry over between
		// calls in one test.
		Activity login = setupActivity(SignupLoginActivity.class);
		((EditText) login.findViewById(R.id.username)).setText(username);
		EditText passwordField = login.findViewById(R.id.password);
		passwordField.setText(password);
		// OK is taken as the third child of the password field's parent, so reordering that layout
		// breaks this lookup.
		press(login, ((ViewGroup) passwordField.getParent()).getChildAt(2));
		assertEquals(finishes, login.isFinishing());
		// The TreeMap sorts the keys, so the string is stable, e.g. {first_launch=false,
		// password=pw, phone=555, username=555}.
		return new TreeMap<String, Object>(app.getSharedPreferences("MobileDialer", Context.MODE_PRIVATE).getAll()).toString();
	}

	@Test
	public void logInNeedsBothFieldsThenSavesAndStartsRegistration() {
		listen("com.elvalio.itelmobiledialer.dialerguiintent");
		logIn("", "pw", false);
		// The "{}" result shows that neither blank-field attempt saved anything.
		assertEquals("{}", logIn("555", "", false));
		assertEquals(app.getString(R.string.blank_user_pass_alert), ShadowToast.getTextOfLatestToast());
		assertNull(broadcast);
		// The number is stored as both phone and username, and first_launch is cleared.
		assertEquals("{first_launch=false, password=pw, phone=555, username=555}", logIn("555", "pw", true));
		assertTrue(broadcast.hasExtra("start_registration"));
	}

	@Test
	public void backFromLogInReturnsToEntry() {
		Activity login = setupActivity(SignupLoginActivity.class);
		assertOpens(SignupMainActivity.class, press(login, null));
		assertTrue(login.isFinishing());
	}

	private ActivityController<TopUpOptionsActivity> topUp(boolean guiActive, boolean sipActive) {
		// Both flags are static and outlive a test, so they are set on every call before the
		// screen is built.
		ITelMobileDialerGUI.statusActive = guiActive;
		SIPProvider.statusActive = sipActive;
		return Robolectric.buildActivity(TopUpOptionsActivity.class).setup();
	}

	/** Sends a status broadcast, then checks the header's text and icon. */
	private void assertHeader(ActivityController<?> topUp, Intent status, String text, int icon) {
		// The action is set here to match the top-up screen's filter, so callers supply only the
		// extras.
		LocalBroadcastManager.getInstance(app).sendBroadcast(status.setAction("com.elvalio.dialer.dialpad_intent_filter"));
		shadowOf(Looper.getMainLooper()).idle();
		TextView header = topUp.get().findViewById(R.id.header);
		assertEquals(text, header.getText().toString());
		// Index 0 is the left drawable; if there is none, this line throws.
		assertEquals(icon, shadowOf(header.getCompoundDrawables()[0]).getCreatedFromResId());
	}

	@Test
	public void topUpShowsSavedStatusAndSipIcon() {
		app.getSharedPreferences("MobileDialer", Context.MODE_PRIVATE).edit().putString("display_status", "Up").commit();
		// An empty intent changes nothing, so this checks the header's starting text and the icon
		// taken from the SIP flag.
		assertHeader(topUp(false, true), new Intent(), "Up", R.drawable.active);
	}

	@Test
	public void topUpButtonsOpenRechargeScreens() {
		Activity topUp = topUp(false, false).get();
		assertOpens(RechargeByVoucherCard.class, press(topUp, topUp.findViewById(R.id.btnPinNumber)));
		assertOpens(RechargeVoucherActivity.class, press(topUp, topUp.findViewById(R.id.btnCardNumber)));
		assertOpens(RechargeReportActivity.class, press(topUp, topUp.findViewById(R.id.btnBalanceReport)));
	}

	@Test
	public void statusBroadcastUpdatesTopUpUntilDestroyed() {
		ActivityController<TopUpOptionsActivity> topUp = topUp(true, false);
		// With nothing saved and the dialer flag set, the header starts as "Registering" with the
		// inactive icon.
		assertHeader(topUp, new Intent(), "Registering", R.drawable.inactive);
		assertHeader(topUp, new Intent().putExtra("display_status", "Up"), "Up", R.drawable.inactive);
		assertHeader(topUp, new Intent().putExtra("status_active", true), "Up", R.drawable.active);
		// After destroy, broadcasts no longer reach the screen, so the header keeps its last text
		// and icon.
		topUp.destroy();
		assertHeader(topUp, new Intent().putExtra("display_status", "Down").putExtra("status_active", false), "Up", R.drawable.active);
	}
}
