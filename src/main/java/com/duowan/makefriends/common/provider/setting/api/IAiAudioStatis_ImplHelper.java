/*
 * Registers AiAudioStatisImpl as the implementation of the IAiAudioStatis API. getApis returns the
 * one fully qualified interface name this helper serves, and newImplInstance builds a new
 * AiAudioStatisImpl on every call.
 */
package com.duowan.makefriends.common.provider.setting.api;

import com.duowan.makefriends.settings.impl.AiAudioStatisImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IAiAudioStatis_ImplHelper implements IFindImplClz {

  /**
   * Filled once by the static block below. getApis returns this same set instance, not a copy.
   */
  private static Set<String> sameImplClass = new HashSet<>();

  static {
    sameImplClass.add("com.duowan.makefriends.common.provider.setting.api.IAiAudioStatis");
  }

  @Override
  public AiAudioStatisImpl newImplInstance() {
    return new AiAudioStatisImpl();
  }

  @Override
  public Set getApis() {
    return sameImplClass;
  }
}
