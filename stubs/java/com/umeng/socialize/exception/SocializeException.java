/*
 * Stand-in for the Umeng sign-in service (no registry serves it): a failed sign-in.
 */
package com.umeng.socialize.exception;

public class SocializeException extends Exception {

	public SocializeException(String message) {
		super(message);
	}
}
