package com.garvato.core.livepush;

import com.yy.mobile.ui.basicfunction.livenotice.model.SubscriptionInfo;
import com.garvato.core.ICoreClient;

import java.util.List;

/**
 * Uses the livenotice model SubscriptionInfo, not com.garvato.core.live.gson.SubscriptionInfo.
 */
public interface ILivePushClient extends ICoreClient {
    /**
     * 开播推送通知
     */
    void onNotify(SubscriptionInfo subscriptionInfo);

    void onAddLiveNoticeData();

    /**
     * 查询我关注的主播列表返回
     *
     * @param pageNo     当前请求的包号
     * @param totalPages 总页码
     * @param totalCnt   某个包内含有多少条数据
     * @param totalCount 总的单机版数据总数（排除了推送的主播）
     * @param lsPushInfo 最终单机版主播列表的数据集合
     */
    void onQueryLivePushList(int pageNo, int totalPages, int totalCnt, int totalCount, List<SubscriptionInfo> lsPushInfo);
}
