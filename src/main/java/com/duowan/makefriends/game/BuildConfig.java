package com.duowan.makefriends.game;

public final class BuildConfig {
}
