/*
 * Registers SplashImpl as the implementation of ISplash. getApis returns a static set holding only
 * that interface name, and newImplInstance constructs a new SplashImpl on each call.
 */
package com.duowan.makefriends.common.provider.setting.api;

import com.duowan.makefriends.settings.impl.SplashImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class ISplash_ImplHelper implements IFindImplClz {

  private static Set<String> sameImplClass = new HashSet<>();

  static {
    sameImplClass.add("com.duowan.makefriends.common.provider.setting.api.ISplash");
  }

  @Override
  public SplashImpl newImplInstance() {
    return new SplashImpl();
  }

  @Override
  public Set getApis() {
    return sameImplClass;
  }
}
