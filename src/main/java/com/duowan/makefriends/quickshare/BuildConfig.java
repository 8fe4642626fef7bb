package com.duowan.makefriends.quickshare;

public final class BuildConfig {

}
