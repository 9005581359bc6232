/*
 * Holds the server base URL and the api paths that UploadWorker joins using each task's api index.
 */
package com.cynorio.analy.network;

public class Endpoints {
	public static String baseUrl = "https://analytics.example/index.php/";

	public static final String[] apiPaths = new String[] { null,// 占位
			"appApi/userStatistics"
	};

	public static boolean isTestEnv() {
		return baseUrl == "http://test.analytics.example/index.php?/";
	}

}
