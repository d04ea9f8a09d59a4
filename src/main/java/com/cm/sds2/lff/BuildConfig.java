package com.cm.sds2.lff;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
