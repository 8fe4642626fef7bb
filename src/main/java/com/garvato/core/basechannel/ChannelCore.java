/*
 * Contract for the channel service. Its requests join, create, update and leave a channel, kick
 * users and disable text. Its getters read the current channel, online counts, user roles, admins,
 * the microphone queue and text and voice state. The interface holds no state and sets no call
 * order. Results of requests are not returned here; the request methods are all void.
 */
package com.garvato.core.basechannel;

import android.support.v4.util.LongSparseArray;

import com.garvato.core.CoreApi;
import com.garvato.core.channel.AdminInfo;
import com.garvato.core.channel.ChannelAdminListInfo;
import com.garvato.core.channel.ChannelInfo;
import com.garvato.core.channel.ChannelLoginUserPowerInfo;
import com.garvato.core.channel.ChannelMessage;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.channel.ChannelUserInfo;
import com.garvato.core.channel.prepare.ChannelPrepareInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

public interface ChannelCore extends CoreApi {
    void requestJoinChannel(String channelOldId, ChannelPrepareInfo prepareInfo);

    void requestJoinChannelById(long myUid, long myPsid, String signature, String token, HashMap<String, String> sendResult);

    void requestCreateChannel(long sending, long channelId, boolean success, byte[] json, byte[] extend, String myReason, String myName, HashMap<String, String> msg);

    void requestUpdateChannel(long myChannelId, long channelType, String myTitle, String type, String sendTime, HashMap<String, String> myPresent);

    void requestMultiKick(long myKickId, long dateline, ChannelKickInfo kickInfo, String user, String content, HashMap<String, String> carPresent);

    void requestDisableText(long uid, long pid, boolean succ, String account, String password, String myPassword, HashMap<String, String> sessionInfo);

    void leaveChannel();

    ChannelInfo getChannelInfo();

    ChannelState getChannelState();

    ArrayList<Integer> getRoleTypes();

    void setSendConfig(ChannelSendConfig config);

    int getUserRole(long uid);

    /**
     * Returns a TreeMap, so keys come back in ascending order; the matching total is
     * getOnlineCount.
     */
    TreeMap<Long, Integer> getOnlineCountMap();

    int getOnlineCount();

    long getTopSid();

    long getSubSid();

    long getUserId();

    ChannelLoginUserPowerInfo getLoginPowerInfo();

    void resetLoginPower();

    /**
     * The parameter name is misspelled; it is only a name and does not change how the flag is
     * passed.
     */
    void setSpeakable(boolean speackable);

    void releaseMicQueue();

    boolean isSpeakable();

    void closeMicQueue();

    void setMicQueueDisabled(boolean disabled);

    void openMicQueue();

    void setMicTop(long sTop);

    void removeMicUser(long uid);

    void setMicUser(long uid, boolean enable);

    long getMicTop();

    int getMicCount();

    boolean isMicOpen();

    boolean isTextDisabled();

    boolean isVoiceDisabled();

    boolean isAdminRole();

    boolean isMemberRole();

    long getOwnerSid();

    /** The uid of the anchor (owner) of the channel the user is in. */
    long getChannelUid();

    List<Long> getSpeakableUids();

    /**
     * Takes a boxed Long, unlike most lookups here, which take a primitive long.
     */
    ChannelUserInfo getChannelUserInfo(Long uid);

    void setPrepareCallback(ChannelAdminTarget callback);

    void clearUserList();

    List<ChannelInfo> getChannelList();

    void queryUserInfoList(List<Long> uids);

    void queryUserInfoArray(long[] uids);

    void setPreferredTop(long bestTop);

    String getChannelName();

    HashMap<String, String> getExtraParams();

    void setTextDisabled(long id, boolean disable);

    void requestSubChannelInfo(long topId, long subId, int flag);

    boolean isAdminOnly();

    ChannelAdminListInfo getAdminListInfo();

    /**
     * Holds AdminInfo values keyed by primitive long without boxing; getAdmin(uid) and
     * getAdminUids give single-entry and id-only views.
     */
    LongSparseArray<AdminInfo> getAdminMap();

    void setLastMessage(ChannelMessage message);

    boolean isChannelLocked();

    void sendChannelRequest(long id, long status, boolean success, long time, byte[] data);

    void removeUserFromChannel(long topSid, long uid);

    ArrayList<Long> getAdminUids();

    void setAdminRole(long admin, long uid, int role);

    void removeAdmin(long uid);

    void setLocked(boolean locked);

    boolean isLocked();

    AdminInfo getAdmin(long uid);

    /**
     * Passes both the old and the new role, so implementations can tell what changed.
     */
    void updateUserRole(long uid, long subsid, long sender, int oldRole, int newRole);

    /**
     * Takes the role as a long, while getUserRole returns an int, so callers widen the int.
     */
    boolean isGuestRole(long role);

    /**
     * Looks up a uid by integer position rather than by key.
     */
    long getUidAt(int pos);

    LongSparseArray<Long> getSubSidMap();

    String getChannelSummary();

    String getChannelIcon();

    String getChannelNotice();

    String getChannelTitle();
}
