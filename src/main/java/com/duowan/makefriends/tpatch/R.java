package com.duowan.makefriends.tpatch;

public final class R {
  public static final class string {
    public static final int mf_app_name=0x7f0a01b3;
  }
}
