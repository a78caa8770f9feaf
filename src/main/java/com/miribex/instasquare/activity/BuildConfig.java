package com.miribex.instasquare.activity;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
