package com.duowan.makefriends.gift;

public final class BuildConfig {
}
