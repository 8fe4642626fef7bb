package com.garvato.core.mic;

import com.garvato.core.ICoreClient;

/**
 * 连麦，PC和android共用的接口，和内核无关！
 */
public interface IMicClient extends ICoreClient {

    /**
     * 连麦主播表项推送
     */
    void notifyAnchorMobileLiveMic();

    /**
     * 客户端拉取授权主播列表轮询的结果
     *
     * @param sActiveOrderInfo
     * @param sServerAnchorAuthorInfo
     */
    void notifyAnchorAuthTurnInfo(
            String sActiveOrderInfo,
            String sServerAnchorAuthorInfo,
            String sLatestStageName,
            String sLatestUrl,
            String sUserList,
            boolean isauth,
            long lAnchorUid,
            long lAnchorSid,
            long lAnchorSsid, boolean bIsWait);

    /**
     * 用户轮询拿到被授权的权限
     *
     * @param sPlayerId
     */
    void notifyAnchorImMediateOPlayer(String sPlayerId);
}
