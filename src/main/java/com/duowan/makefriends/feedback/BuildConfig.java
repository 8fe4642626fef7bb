package com.duowan.makefriends.feedback;

public final class BuildConfig {
}
