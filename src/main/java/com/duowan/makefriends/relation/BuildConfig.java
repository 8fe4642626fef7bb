package com.duowan.makefriends.relation;

public final class BuildConfig {
}
