/*
 * Marker interface that extends CoreService and adds no members of its own.
 */
package com.duowan.makefriends;

import com.duowan.makefriends.core.api.CoreService;

public interface SmallGameBaseApi extends CoreService {


}
