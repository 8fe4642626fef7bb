/*
 * Declares the outside-process channel and IM-user operations: channel list and collection
 * requests, user queries, and profile edits carried in ImUserInfo.
 */
package com.yy.mobile.sdkwrapper.yylive;

import android.support.annotation.NonNull;

import com.garvato.core.channel.channelout.ChannelInfo;

import java.util.List;

public interface OutsideProtocolService {
    /**
     * Returns ProtocolForOutsideProcessor.INSTANCE on every call.
     */
    class Factory {
        public static OutsideProtocolService getInstance(){
           return ProtocolForOutsideProcessor.INSTANCE;
        }
    }

    void initialize();

    void release();

    void initEventHandler();

    void reqChannelInfoList(List<ChannelInfo> channelInfos);

    void requestCollectionChannelList();

    void reqMyChannelList();

    void reqChannelListById(long channelId);

    void reqModifyImUser(@NonNull ImUserInfo userInfo);

    void collectChannel(long channelId, boolean isCollected);

    void queryImUser(String isFilterType, @NonNull List<Long> uids);

}
