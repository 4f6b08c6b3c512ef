/*
 * Keeps the last login's account in public fields and passes each SDK result to the game's native
 * code. loginOutFinish clears the fields before its native call.
 */
package com.velrora.renlong.sdk;

/**
 * The account of the last login, and the SDK's results told to the game through libgame.
 */
public class SDKCallbacks {
	public String mAccountID;
	public String mAccountName;
	public String mToken;

	public void loginFinish(boolean success, String accountID, String accountName, String token) {
		// The account is stored even when success is false, so a failed login with null values
		// clears the previous account.
		mAccountID = accountID;
		mAccountName = accountName;
		mToken = token;
		nativeLoginFinish(success, accountID, accountName, token);
	}

	public void loginOutFinish() {
		mAccountID = null;
		mAccountName = null;
		mToken = null;
		nativeLoginOutFinish();
	}

	public void payFinish() {
		nativePayFinish();
	}

	/**
	 * These natives resolve only once libgame is loaded. Calling them earlier throws
	 * UnsatisfiedLinkError.
	 */
	private static native void nativeLoginFinish(boolean success, String accountID, String accountName, String token);

	private static native void nativeLoginOutFinish();

	private static native void nativePayFinish();
}
