package com.garvato.core.foundation;

import com.garvato.core.ICoreClient;

import java.util.Map;

/**
 * Description:直播间状态查询
 */

public interface IDirectSeedingRoomStatusClient extends ICoreClient {

    /**
     * 获取用户链接状态信息，包括是否在线和圈信息
     * @param uid uid
     * @param reqId 请求ID
     * @param result 结果
     * @param msg 错误信息
     */
    void onImGetUserLinkStateRes(long uid, long reqId, Map<Long, DirectSeedingRoomStatusInfo> result, String msg);

}
