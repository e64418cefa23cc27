package com.welmeria.sms;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.ezvidhya.sunshine";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "sunshine";
    public static final int VERSION_CODE = 50;
    public static final String VERSION_NAME = "3.0.14";
}
