/*
 * A single process-wide static flag, false until something sets it.
 */
package com.elvalio.itelmobiledialer.signalling;

/** State of the SIP signalling, which is not part of this project. */
public class SIPProvider {
	public static boolean statusActive;
}
