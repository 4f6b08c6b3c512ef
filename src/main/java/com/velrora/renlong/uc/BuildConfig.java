package com.velrora.renlong.uc;

public final class BuildConfig {
	public static final boolean DEBUG = false;
}
