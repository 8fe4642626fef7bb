/*
 * Marker interface tying core services into the Hub registry through IHub.
 */
package com.duowan.makefriends.core.api;

import com.silencedut.hub.IHub;

public interface CoreService extends IHub {
}
