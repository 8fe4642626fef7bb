package com.duowan.makefriends.qqwallet;

public final class BuildConfig {

}
