/*
 * Listener contract that channel code calls to report events. These cover join progress and
 * outcome, sub channel changes, leaving, messages, user lists and user info, kicks, mic queue
 * changes, chat bans, role, type and mode changes, online counts and channel info lists.
 * Implementers receive pushed data through these callbacks, and the interface sets no order among
 * them. As an ICoreClient it shares that base type with other core listeners.
 */
package com.garvato.core.basechannel;

import com.garvato.core.CoreError;
import com.garvato.core.ICoreClient;
import com.garvato.core.channel.AdminInfo;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelLoginUserPowerInfo;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.channel.ChannelUserInfo;
import com.garvato.core.channel.OtherUserCurrentChannelKickoffInfo;

import java.util.List;
import java.util.TreeMap;

public interface IChannelLinkClient extends ICoreClient {
    void onJoinChannelSuccess(ChannelInfo channelInfo);

    void onChangeSubChannelSuccess(ChannelInfo channelInfo);

    void leaveCurrentChannel(ChannelInfo channelInfo);

    /**
     * The four join failure callbacks here each get the channel info and a CoreError, and are
     * split by failure kind: error, no channel, timeout and exists.
     */
    void onRequestJoinChannelError(ChannelInfo channelInfo, CoreError coreError);

    void onRequestJoinChannelNoChannel(ChannelInfo channelInfo, CoreError coreError);

    void onRequestJoinChannelTimeout(ChannelInfo channelInfo, CoreError coreError);

    void onRequestJoinChannelExist(ChannelInfo channelInfo, CoreError coreError);

    void onQueryCurrentChannelUserInfo(List<ChannelUserInfo> channelUserInfos);

    void onAppendChannelMsg(ChannelMessage channelMessage);

    void onChangeCurrentChannelUserInfo(ChannelUserInfo changeUserInfo);

    /**
     * Reports join progress for a top and sub channel id with an int step value.
     */
    void onJoinChannelProgress(long topid, long subid, int i);

    void onCurrentMultiKick(ChannelKickInfo channelKickInfo);

    void onCurrentMultiKickNotify(String name);

    /**
     * Passes a list of uids with top and sub ids; the boolean marks whether they are being removed
     * from the mic queue.
     */
    void updateCurrentChannelMicQueue(List<Long> uidList, long sendTop, long sendSub, boolean isRemove);

    void onUpdateOnlineUidList(List<ChannelUserInfo> channelUserInfos);

    /**
     * Carries voice and text ban flags together, while onDisableText and onDisableAllText carry
     * only the text flag.
     */
    void onRequestUserChatCtrl(long topid, long subid, long uid, boolean disableVoice, boolean disableText);

    void onDisableText(long topid, long subid, long uid, boolean disableText);

    void onDisableAllText(long topid, long subid, long uid, boolean disableText);

    /**
     * Gets the failing top and sub ids as well as the channel info and the error.
     */
    void onChangeChannelError(long topSid, long subSid, ChannelInfo info, CoreError flag);

    void updateCurrentChannelInfo(ChannelInfo info);

    void onOtherUserCurrentChannelKickoff(OtherUserCurrentChannelKickoffInfo otherUserKickoffInfo);

    void updateCurrentChannelMessage(ChannelMessageInfo messageInfo);

    void onCurrentSendChannelOneChatOneAuth(int pres);

    void onCommonAuthUnicast();

    void onChannelRolesChange(long uid, AdminInfo adminInfo, boolean isRemove);

    void onChannelRolesChangeFeedback(String errorMsg);

    /**
     * Passes both the previous and the new type, so a listener can act on the transition;
     * onChannelChannelModeChange does the same for mode.
     */
    void onCurrentChannelTypeChange(ChannelInfo channelInfo, ChannelInfo.ChannelType lastChannelType, ChannelInfo.ChannelType channelType);

    void onChannelChannelModeChange(ChannelInfo channelInfo, ChannelInfo.ChannelMode lastChannelMode, ChannelInfo.ChannelMode channelMode);

    void onTimestamp(String ts);

    /**
     * The isSendPush flag goes along with the login power info for the given channel.
     */
    void onChannelCurrentLoginRolers(ChannelInfo channelInfo, ChannelLoginUserPowerInfo userPowerInfo, boolean isSendPush);

    /**
     * Delivers the new total together with the per-key counts, in the same form as
     * ChannelCore.getOnlineCountMap.
     */
    void updateCurrentChannelOnlineCount(int newOnlineCount, TreeMap<Long, Integer> statistic);

    void onChannelTuoRenChanged(ChannelInfo channelInfo);

    /**
     * Returns the list and a CoreError in one call, so a listener checks both.
     */
    void onRequestCurrentChannelInfoList(List<ChannelInfo> channelInfos, CoreError coreError);

    void queryCurrentChannelInfo(ChannelInfo channel);
}
