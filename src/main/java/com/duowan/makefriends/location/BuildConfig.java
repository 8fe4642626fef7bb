package com.duowan.makefriends.location;

public final class BuildConfig {
}
