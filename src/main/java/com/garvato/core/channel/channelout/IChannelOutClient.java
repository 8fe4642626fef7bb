/*
 * Callback contract for channel list results: the user's own channels with a reset flag, boolean
 * living status keyed by string, and channel info lists looked up by id.
 */
package com.garvato.core.channel.channelout;

import com.garvato.core.ICoreClient;
import com.garvato.core.profile.MyChannelInfo;

import java.util.List;
import java.util.Map;

public interface IChannelOutClient extends ICoreClient {

    void onQueryMyChannel(int res, long uid, List<MyChannelInfo> mMyChannelList,boolean isReset);

    void onQueryChannelLivingStatusRsp(int result, Map<String, Boolean> huyaToHome);

    void onQueryChannelListById(int result, long reqTimeStamp, List<MyChannelInfo> myChannelInfoList);

    void onReqChannelInfoListById(List<MyChannelInfo> myChannelInfoList);
}
