package com.duowan.makefriends.wxapi;

public final class BuildConfig {
}
