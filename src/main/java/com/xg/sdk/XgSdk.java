package com.xg.sdk;

public class XgSdk {

	/**
	 * Implemented in native code, so the native library must be loaded before the first call or it
	 * throws UnsatisfiedLinkError.
	 */
	native public static String getAuthString(Object obj1, String appId, String userId);

}
