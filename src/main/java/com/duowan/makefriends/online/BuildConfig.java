package com.duowan.makefriends.online;

public final class BuildConfig {
}
