/*
 * Declares no members of its own and only extends ICoreApi.
 */
package com.duowan.makefriends.common.provider.js;

import com.duowan.makefriends.common.provider.ICoreApi;

public interface IJsGame extends ICoreApi {
}
