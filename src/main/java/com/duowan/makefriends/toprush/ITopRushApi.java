/*
 * Adds no methods; the top-rush service interfaces extend it so they count as core services.
 */
package com.duowan.makefriends.toprush;

import com.duowan.makefriends.core.api.CoreService;

public interface ITopRushApi extends CoreService {

}
