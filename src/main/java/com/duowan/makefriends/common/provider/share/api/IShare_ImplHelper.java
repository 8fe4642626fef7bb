/*
 * Registers ThirdPartImpl as the implementation of two APIs, IShare and IThirdPartLogin. Because
 * getApis lists both names, one class answers for sharing and for third-party authorization.
 * newImplInstance returns a new instance on each call.
 */
package com.duowan.makefriends.common.provider.share.api;

import com.duowan.makefriends.sharesdkp.provider.ThirdPartImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IShare_ImplHelper implements IFindImplClz {

  private static Set<String> sameImplClass = new HashSet<>();

  static {
    sameImplClass.add("com.duowan.makefriends.common.provider.share.api.IShare");
    // This second entry makes the set identical to the one in IThirdPartLogin_ImplHelper.
    sameImplClass.add("com.duowan.makefriends.common.provider.share.api.IThirdPartLogin");
  }

  @Override
  public ThirdPartImpl newImplInstance() {
    return new ThirdPartImpl();
  }

  @Override
  public Set getApis() {
    return sameImplClass;
  }
}
