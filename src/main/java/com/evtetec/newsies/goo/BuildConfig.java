package com.evtetec.newsies.goo;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
