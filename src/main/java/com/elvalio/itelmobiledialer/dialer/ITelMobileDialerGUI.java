/*
 * Mutable static flags shared process-wide; firstLaunch starts true, statusActive false.
 */
package com.elvalio.itelmobiledialer.dialer;

/** Flags of the dialer screen, which is not part of this project. */
public class ITelMobileDialerGUI {
	public static boolean firstLaunch = true;
	public static boolean statusActive;
}
