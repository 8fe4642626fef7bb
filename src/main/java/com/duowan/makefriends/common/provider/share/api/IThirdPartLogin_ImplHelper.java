/*
 * Registers ThirdPartImpl for both IShare and IThirdPartLogin, the same pair that
 * IShare_ImplHelper lists. Each helper's newImplInstance creates its own separate ThirdPartImpl
 * object.
 */
package com.duowan.makefriends.common.provider.share.api;

import com.duowan.makefriends.sharesdkp.provider.ThirdPartImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IThirdPartLogin_ImplHelper implements IFindImplClz {

  private static Set<String> sameImplClass = new HashSet<>();

  static {
    sameImplClass.add("com.duowan.makefriends.common.provider.share.api.IShare");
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
