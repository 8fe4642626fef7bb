/*
 * Registers ThirdPartAppInstallCheck as the implementation of IThirdPartAppInstall. getApis
 * returns that one interface name, and newImplInstance constructs a new checker on each call.
 */
package com.duowan.makefriends.common.provider.share.api;

import com.duowan.makefriends.sharesdkp.provider.ThirdPartAppInstallCheck;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IThirdPartAppInstall_ImplHelper implements IFindImplClz {

  private static Set<String> sameImplClass = new HashSet<>();

  static {
    sameImplClass.add("com.duowan.makefriends.common.provider.share.api.IThirdPartAppInstall");
  }

  @Override
  public ThirdPartAppInstallCheck newImplInstance() {
    return new ThirdPartAppInstallCheck();
  }

  @Override
  public Set getApis() {
    return sameImplClass;
  }
}
