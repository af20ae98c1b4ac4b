package com.privabex.solarsmash2d;

/**
 * Automatically generated file. 
 */
public final class BuildConfig {
	public static final boolean DEBUG = false;
	public static final String APPLICATION_ID = "com.gzxy.hlyzx.vivo";
	public static final String BUILD_TYPE = "release";
	public static final String FLAVOR = "vivo";
	public static final int VERSION_CODE = 100;
	public static final String VERSION_NAME = "1.0.0";
}
