/*
 * Declares the one inbound hook that hands a batch of online statuses to the implementation.
 */
package com.duowan.makefriends.online.api;

import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.common.provider.online.OnlineStatus;

import java.util.List;

public interface IOnlineProtoLogic extends ICoreApi {
    void onStatusUpdate(List<OnlineStatus> onlineStatuses);
}
