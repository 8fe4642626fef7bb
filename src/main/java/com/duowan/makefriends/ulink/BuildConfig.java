package com.duowan.makefriends.ulink;

public final class BuildConfig {
}
