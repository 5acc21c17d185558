package com.caltevan.fg;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
