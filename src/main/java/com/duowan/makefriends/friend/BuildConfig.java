package com.duowan.makefriends.friend;

public final class BuildConfig {
}
