/*
 * Keeps the application context, package name and installed version code in static fields that
 * ResourceHelper, Language and UpdateManager read. Until init runs, the getters give null or 0.
 */
package com.velrora.renlong;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * What the other helpers read of the installed app. init must run first, as renlong.onCreate does.
 */
public class AppInfo {
	protected static Context sContext;
	protected static String sPackageName;
	protected static int sVersionCode;

	public static void init(Context context) {
		// Holding the application context rather than the one passed in means the static field
		// never keeps an activity alive.
		sContext = context.getApplicationContext();
		sPackageName = context.getPackageName();
		try {
			sVersionCode = context.getPackageManager().getPackageInfo(sPackageName, 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// With 0 here, any server versionCode above 0 counts as newer in
			// UpdateManager.checkUpdate.
			sVersionCode = 0;
		}
	}

	public static Context getContext() {
		return sContext;
	}

	public static String getPackageName() {
		return sPackageName;
	}

	public static int getVersionCode() {
		return sVersionCode;
	}
}
