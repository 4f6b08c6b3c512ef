// Stand-in for Umeng analytics: it logs what it is told and sends nothing.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
	public static void setDebugMode(boolean debug) {
		Log.d("MobclickAgent", "setDebugMode " + debug);
	}

	public static void onResume(Context context) {
		Log.d("MobclickAgent", "onResume " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		Log.d("MobclickAgent", "onPause " + context.getClass().getSimpleName());
	}
}
