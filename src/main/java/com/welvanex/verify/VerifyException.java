/*
 * Checked exception that carries an integer code and its own message field; getMessage returns
 * that field, and toString prints both on two lines.
 */
package com.welvanex.verify;

public class VerifyException extends Exception {
	
	private int code = 0;
	private String message = null;
	
	public VerifyException(int code, String message) {
		this.code = code;
		this.message = message;
	}
	
	@Override
	public String getMessage() {
		return this.message;
	}
	
	@Override
	public String toString() {
		return "Code:" + this.code + "\nMessage:" + this.message;
	}

}
