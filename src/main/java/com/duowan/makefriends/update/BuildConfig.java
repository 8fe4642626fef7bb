package com.duowan.makefriends.update;

public final class BuildConfig {
}
