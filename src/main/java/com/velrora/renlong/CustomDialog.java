/*
 * Looks up the custom_dialog style id once, so every DialogHelper builder shares it. getTheme
 * gives 0 before init.
 */
package com.velrora.renlong;

/**
 * The theme of the app's dialogs, the custom_dialog style. init runs after AppInfo.init.
 */
public class CustomDialog {
	protected static int sTheme = 0;

	public static void init() {
		// Because 0 marks "unset", a style that is missing is looked up again on each init.
		if (sTheme == 0) {
			sTheme = ResourceHelper.getResourceID("style", "custom_dialog");
		}
	}

	public static int getTheme() {
		return sTheme;
	}
}
