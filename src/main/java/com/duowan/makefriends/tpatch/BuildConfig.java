package com.duowan.makefriends.tpatch;

public final class BuildConfig {
}
