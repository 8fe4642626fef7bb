/*
 * Core API for live-show subscriptions. It updates, fetches, adds and removes subscription
 * entries, keeps them in a list with a current entry, and saves, loads, resets or clears that
 * list. Flags control notification, the subscribe switch, auto refresh and notice display, and a
 * listener receives notice actions.
 */
package com.garvato.core.livepush;

import com.yy.mobile.ui.basicfunction.livenotice.model.SubscriptionInfo;
import com.yy.mobile.ui.basicfunction.livenotice.uicore.LiveNoticeActionListener;
import com.garvato.core.CoreApi;

import java.util.LinkedList;
import java.util.List;

/**
 * Core接口：直播预约等的相关接口定义
 */
public interface ILiveSubscriptionCore extends CoreApi {

    /**
     * 更新预约
     */
    public void updateSubscription(long sid, int ssid, int subscribe);

    /**
     * 获取预约信息
     */
    public List<SubscriptionInfo> getSubscriptions(long sid);

    /**
     * 获取当前预约数据
     */
    public SubscriptionInfo getCurrentSubscription();

    /**
     * 获取预约数据
     */
    public LinkedList<SubscriptionInfo> getSubscriptionList();

    /**
     * 是否有等待发送状态的预约消息
     */
    public boolean hasPendingSubscription();

    public void setNotifyEnabled(boolean enabled);

    public void setSubscribeSwitch(boolean enabled);

    public void clearSubscriptions();

    public void addSubscription(final SubscriptionInfo subscription);

    public void registerListener(final LiveNoticeActionListener obj);

    public void requestSubscriptions();

    /**
     * setAutoRefresh and setShowNotice each have a matching getter, isAutoRefresh and
     * isShowNotice. setNotifyEnabled and setSubscribeSwitch have no getter in this interface.
     */
    public void setAutoRefresh(boolean autoRefresh);

    public boolean isAutoRefresh();

    public void setShowNotice(boolean showNotice);

    public boolean isShowNotice();

    public void resetSubscriptions();

    public void loadSubscriptions();

    public void saveSubscriptions();

    /**
     * 移除一个预约
     */
    public void removeSubscription(long ssid);

    public long getLastUpdateTime();
}
