/*
 * Marker API with no members of its own beyond ICoreApi.
 */
package com.duowan.makefriends.common.provider.square.api;

import com.duowan.makefriends.common.provider.ICoreApi;

public interface ISquare extends ICoreApi {

}
