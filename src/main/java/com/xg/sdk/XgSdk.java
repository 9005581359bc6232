package com.xg.sdk;

public class XgSdk {

	static {
		System.loadLibrary("xgsdk");
	}

	/**
	 * Implemented in native code (libxgsdk, loaded by the static block above).
	 */
	native public static String getAuthString(Object obj1, String appId, String userId);

}
