package com.duowan.makefriends.redpackets;

public final class BuildConfig {
}
