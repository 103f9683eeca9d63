package com.me.zombiehit;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
