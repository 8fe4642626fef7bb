/*
 * Registers AppDirectoryImpl as the implementation of IAppDirectory. getApis returns the single
 * interface name, and newImplInstance builds a new AppDirectoryImpl on every call.
 */
package com.duowan.makefriends.common.provider.setting.dir;

import com.duowan.makefriends.settings.dir.AppDirectoryImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IAppDirectory_ImplHelper implements IFindImplClz {

  private static Set<String> sameImplClass = new HashSet<>();

  static {
    sameImplClass.add("com.duowan.makefriends.common.provider.setting.dir.IAppDirectory");
  }

  @Override
  public AppDirectoryImpl newImplInstance() {
    return new AppDirectoryImpl();
  }

  @Override
  public Set getApis() {
    return sameImplClass;
  }
}
