package com.duowan.makefriends.gamesdk;

public final class BuildConfig {
}
