package com.duowan.makefriends.xunhuan;

public final class BuildConfig {
}
