/*
 * Registers NewUserConfigImpl as the implementation of INewUserConfig. getApis reports that one
 * interface name from a static set, and newImplInstance returns a freshly constructed
 * NewUserConfigImpl each time.
 */
package com.duowan.makefriends.common.provider.setting.api;

import com.duowan.makefriends.settings.impl.NewUserConfigImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class INewUserConfig_ImplHelper implements IFindImplClz {

  private static Set<String> sameImplClass = new HashSet<>();

  static {
    sameImplClass.add("com.duowan.makefriends.common.provider.setting.api.INewUserConfig");
  }

  @Override
  public NewUserConfigImpl newImplInstance() {
    return new NewUserConfigImpl();
  }

  @Override
  public Set getApis() {
    return sameImplClass;
  }
}
