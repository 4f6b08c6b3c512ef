/*
 * Maps a type and name to an id through the context and package that AppInfo.init stored, so init
 * must come first.
 */
package com.velrora.renlong;

public class ResourceHelper {
	/**
	 * The id of the resource of that type and name in the app's package, or 0 when there is none.
	 */
	public static int getResourceID(String type, String name) {
		return AppInfo.getContext().getResources().getIdentifier(name, type, AppInfo.getPackageName());
	}
}
