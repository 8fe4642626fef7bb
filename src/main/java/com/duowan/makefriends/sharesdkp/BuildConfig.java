package com.duowan.makefriends.sharesdkp;

public final class BuildConfig {
}
