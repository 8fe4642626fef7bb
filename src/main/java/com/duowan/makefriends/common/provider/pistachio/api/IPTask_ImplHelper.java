/*
 * Fulfils the IFindImplClz contract for IPTask. It names that single interface and creates a new
 * PTaskImpl on each newImplInstance call.
 */
package com.duowan.makefriends.common.provider.pistachio.api;

import com.duowan.makefriends.pistachio.api.PTaskImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("ALL")
public final class IPTask_ImplHelper implements IFindImplClz {

  private static Set<String> sameImplClass = new HashSet<>();
  static {
    sameImplClass.add("com.duowan.makefriends.common.provider.pistachio.api.IPTask");
  }


  @Override
  public PTaskImpl newImplInstance() {
    // Returns the concrete type PTaskImpl through a covariant override.
    return new PTaskImpl();
  }

  @Override
  public Set getApis() {
    return sameImplClass;
  }
}
