/*
 * Fulfils the IFindImplClz contract for ITaskPage. getApis lists only that interface, and each
 * newImplInstance call returns a new TaskPageImpl.
 */
package com.duowan.makefriends.common.provider.pistachio.api;

import com.duowan.makefriends.pistachio.api.TaskPageImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("ALL")
public final class ITaskPage_ImplHelper implements IFindImplClz {

  private static Set<String> sameImplClass = new HashSet<>();
  static {
    sameImplClass.add("com.duowan.makefriends.common.provider.pistachio.api.ITaskPage");
  }


  @Override
  public TaskPageImpl newImplInstance() {
    return new TaskPageImpl();
  }

  @Override
  public Set getApis() {
    return sameImplClass;
  }
}
