package com.duowan.makefriends.gameengine;

public final class BuildConfig {
}
