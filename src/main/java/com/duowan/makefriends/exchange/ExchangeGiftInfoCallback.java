package com.duowan.makefriends.exchange;

import com.duowan.makefriends.gift.bean.ExchangeGiftInfo;

import java.util.List;

/**
 * Des :金比可兑换净值礼物回调
 */

public interface ExchangeGiftInfoCallback {
    /**
     * 获取缓存回调
     */
    void onShowCache(int result, List<ExchangeGiftInfo> giftInfo);

    /**
     * 刷新数据回调
     */
    void onRefreshData(int result, List<ExchangeGiftInfo> giftInfo);

    /**
     * 加载更多数据回调
     */
    void onLoadMoreData(int result, List<ExchangeGiftInfo> giftInfo);
}
