/*
 * Declares an ICoreApi subtype with no members of its own.
 */
package com.duowan.makefriends.common.provider.js;

import com.duowan.makefriends.common.provider.ICoreApi;

public interface IJsRoom extends ICoreApi {

}
