/*
 * Fulfils the IFindImplClz contract for IPkCode. It lists that interface alone and creates a new
 * IPkCodeImp for each newImplInstance call.
 */
package com.duowan.makefriends.common.provider.pistachio.api;

import com.duowan.makefriends.relation.model.IPkCodeImp;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("ALL")
public final class IPkCode_ImplHelper implements IFindImplClz {

  private static Set<String> sameImplClass = new HashSet<>();
  static {
    sameImplClass.add("com.duowan.makefriends.common.provider.pistachio.api.IPkCode");
  }


  @Override
  public IPkCodeImp newImplInstance() {
    return new IPkCodeImp();
  }

  @Override
  public Set getApis() {
    return sameImplClass;
  }
}
