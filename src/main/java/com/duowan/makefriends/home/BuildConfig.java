package com.duowan.makefriends.home;

public final class BuildConfig {
}
