/*
 * Registers CertifyApiImpl as the implementation of the ICertifyApi API. getApis returns the
 * single interface name, and each newImplInstance call constructs a new CertifyApiImpl.
 */
package com.duowan.makefriends.common.provider.setting.api;

import com.duowan.makefriends.settings.report.impl.CertifyApiImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class ICertifyApi_ImplHelper implements IFindImplClz {

  private static Set<String> sameImplClass = new HashSet<>();

  static {
    sameImplClass.add("com.duowan.makefriends.common.provider.setting.api.ICertifyApi");
  }

  @Override
  public CertifyApiImpl newImplInstance() {
    return new CertifyApiImpl();
  }

  @Override
  public Set getApis() {
    return sameImplClass;
  }
}
