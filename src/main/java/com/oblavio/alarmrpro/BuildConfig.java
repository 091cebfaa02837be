package com.oblavio.alarmrpro;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
