package com.duowan.makefriends.db;

public final class BuildConfig {
}
