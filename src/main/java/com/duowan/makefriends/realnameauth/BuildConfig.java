package com.duowan.makefriends.realnameauth;

public final class BuildConfig {
}
