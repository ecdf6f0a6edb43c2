package com.brimero.bunnyforest;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
