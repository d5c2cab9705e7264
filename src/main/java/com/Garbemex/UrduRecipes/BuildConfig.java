package com.Garbemex.UrduRecipes;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean("true");
}
