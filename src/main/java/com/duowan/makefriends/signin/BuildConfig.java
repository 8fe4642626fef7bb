package com.duowan.makefriends.signin;

public final class BuildConfig {
}
