package com.duowan.makefriends.login;

public final class BuildConfig {
  
}
