/*
 * Resolves a string by its resource name. An unknown key gives id 0, and getString throws on that
 * id.
 */
package com.velrora.renlong;

public class Language {
	/**
	 * The string resource named key, in the current locale.
	 */
	public static String getLocalizedString(String key) {
		return AppInfo.getContext().getString(ResourceHelper.getResourceID("string", key));
	}
}
