package com.duowan.makefriends.im;

public final class BuildConfig {
}
