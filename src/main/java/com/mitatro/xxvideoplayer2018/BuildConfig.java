package com.mitatro.xxvideoplayer2018;

public final class BuildConfig {
	public static final boolean DEBUG = Boolean.parseBoolean("true");
}
