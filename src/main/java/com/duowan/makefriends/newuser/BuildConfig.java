package com.duowan.makefriends.newuser;

public final class BuildConfig {

}
