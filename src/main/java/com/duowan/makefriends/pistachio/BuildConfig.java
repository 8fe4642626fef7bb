package com.duowan.makefriends.pistachio;

public final class BuildConfig {
}
