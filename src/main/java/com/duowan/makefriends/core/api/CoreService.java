package com.duowan.makefriends.core.api;

import com.silencedut.hub.ccn;

/**
 * Declares nothing itself; only its subtypes can be passed to CoreContext.getService and
 * hasService.
 */
public interface CoreService extends ccn {
}
