/*
 * Declares the channel protocol operations that ProtocolProcessor implements: initialization and
 * event wiring, joining and leaving, saved passwords, channel and user queries, messages, mic
 * control, bans and roles. Callers get the implementation through Factory, and initialize must run
 * before initEventHandler. Ids are passed as longs, and top and sub-channel ids are mostly given
 * together.
 */
package com.yy.mobile.sdkwrapper.yylive;

import android.support.annotation.NonNull;
import android.util.SparseArray;

import com.yy.mobile.EventBus;
import com.garvato.core.basechannel.ChannelSendConfig;

public interface ProtocolService {

    /**
     * Start of the preference keys for saved sub-channel passwords; the processor appends sid, an
     * underscore and subSid, giving for example sub_pwd_100_200.
     */
    String SUB_PWD_PREFIX = "sub_pwd_";

    /**
     * Returns the ProtocolProcessor enum constant, so every caller gets the same object.
     */
    class Factory {
        public static ProtocolService getInstance(){
           return ProtocolProcessor.INSTANCE;
        }
    }

    void initialize();

    void release();

    void initEventHandler(@NonNull EventBus mEventBinder);

    void reqBulletin(long fromTime, long offset);

    void subscribeService(int[] serviceIds, boolean isSubscribe);

    void join(long topSid, long subSid, SparseArray<byte[]> mixKeys);

   void join(long sid, long ssid, SparseArray<byte[]> mixKeys,int entryType, byte[] extraInfo);

    void leave();

    void changeSubChannel(long sid, long ssid, String password);

    void saveChannelPassword(long sid, long subSid, String password);

    /**
     * The implementation returns an empty string rather than null when nothing is stored.
     */
    String fetchChannelPassword(long sid, long subSid);

    void requestSubChannelInfo(long topSid, long subSid);

    void requestChannelInfo(long topSid);

    void subscribeOnlineStatChangeEvent(long topSid, boolean subscribe);

    void requestSubChannelUserStructByPos(long topSid, long subSid,int pos);

    void requestOnlineCount(long topSid);

    void sendMessage(ChannelSendConfig channelSendConfig, String msg);

    void reqSubChannelAdminList(long topSid,long subSid);

    void queryUserForbidden(long topSid, long subSid,long uid);

    void changeMicStatus(long topSid,boolean isCanMic);

    void changeMicUser(long topSid, boolean isMuteMic);

    void changeMicUserByAdmin(long subSid, long uid, boolean isMuteMic);

    void processMicInvited(long sid6, long sid3, boolean isAgree);

    void reqMicInvited(long sid6, long subSid, long sid3,boolean isCancelMic);

    void reqPrivateChat(long topSid, long subSid, String targetNick, String content);

    void queryUserStruct(long sid,@NonNull long[] uids);

    void forbitUser(long topSid, long subSid, long uesrUid, boolean isForbid, byte[] label);

    void reqSubChannelForbiddenList(long topSid, long subSid);

    void reqForbitText(long topSid, long subSid, int flag);

    /**
     * The implementation sends a flag of exactly 200 differently from every other value.
     */
    void changeUserRole(long subSid, long topSid, long uid,int role ,int flag);

    void reqUserPermissions(long topSid, long subSid);

    long getSid();

    long getSubSid();

}
