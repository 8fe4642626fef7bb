package com.duowan.makefriends.webactivity;

public final class BuildConfig {}
