/*
 * Fulfils the IFindImplClz contract. newImplInstance creates an IHappyBeanImpl, and getApis lists
 * the two interface names that this one implementation serves.
 */
package com.duowan.makefriends.common.provider.pistachio.api;

import com.duowan.makefriends.pistachio.provider.IHappyBeanImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("ALL")
public final class IHappyBean_ImplHelper implements IFindImplClz {

  /**
   * Both names map to one class, so either interface resolves to IHappyBeanImpl. getApis returns
   * this same static set rather than a copy.
   */
  private static Set<String> sameImplClass = new HashSet<>();
  static {
    sameImplClass.add("com.duowan.makefriends.pistachio.provider.IHappyBeanInner");
    sameImplClass.add("com.duowan.makefriends.common.provider.pistachio.api.IHappyBean");
  }


  @Override
  public IHappyBeanImpl newImplInstance() {
    // Each call creates a new instance. Nothing here caches it.
    return new IHappyBeanImpl();
  }

  @Override
  public Set getApis() {
    return sameImplClass;
  }
}
