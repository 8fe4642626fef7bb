/*
 * Registers IShareResourceImpl as the implementation of IShareResource. getApis returns that
 * single interface name, and newImplInstance constructs a new IShareResourceImpl on each call.
 */
package com.duowan.makefriends.common.provider.shareresource;

import com.duowan.makefriends.settings.shareresource.IShareResourceImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IShareResource_ImplHelper implements IFindImplClz {

  private static Set<String> sameImplClass = new HashSet<>();

  static {
    sameImplClass.add("com.duowan.makefriends.common.provider.shareresource.IShareResource");
  }

  @Override
  public IShareResourceImpl newImplInstance() {
    return new IShareResourceImpl();
  }

  @Override
  public Set getApis() {
    return sameImplClass;
  }
}
