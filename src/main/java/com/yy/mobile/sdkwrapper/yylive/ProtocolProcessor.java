/*
 * Implements ProtocolService as a single enum instance that turns each channel call into an outlet
 * packet or request and sends it. Most methods build a packet and pass it to the current
 * OutletSession, which is looked up again on every call; subscribeService and sendMessage go
 * through the client's request sender instead. Replies and events arrive on a LiveHandler that
 * runs on its own HandlerThread and is registered with the SDK wrapper's dispatcher. Callers must
 * run initialize before initEventHandler, because the handler only exists after that. Saved
 * channel passwords live in preferences under keys built from SUB_PWD_PREFIX.
 */
package com.yy.mobile.sdkwrapper.yylive;

import android.os.HandlerThread;
import android.support.annotation.NonNull;
import android.util.SparseArray;

import com.yy.mobile.EventBus;
import com.yy.mobile.EventDispatcher;
import com.yy.mobile.sdkwrapper.SdkWrapper;
import com.yy.mobile.util.PasswordCodec;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.LogFacade;
import com.yy.mobile.util.pref.PreferenceManager2;
import com.garvato.core.basechannel.ChannelSendConfig;
import com.bratevik.outlet.OutletClient;
import com.bratevik.outlet.OutletProtocol3;
import com.bratevik.outlet.OutletRequests;
import com.bratevik.outlet.OutletSession;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * describe：核心sdk层的接口处理
 */

enum ProtocolProcessor implements ProtocolService {
    /**
     * The sole instance, handed out by ProtocolService.Factory, so all callers share the handler,
     * thread and flag below.
     */
    INSTANCE;

    private static final String TAG = "LiveProtocolProcessor";

    /**
     * Null until initialize runs; it is built on mThread's looper, so its messages are handled on
     * that thread.
     */
    private LiveHandler mHandler;
    private HandlerThread mThread;
    /**
     * Guards initialize so the thread is started once: compareAndSet lets only the first caller
     * move it from false to true, even when two threads call at the same time.
     */
    private final AtomicBoolean mInitialized = new AtomicBoolean(false);

    @Override
    public void initialize() {
        if (mInitialized.compareAndSet(false, true)) {
            mThread = new HandlerThread(TAG);
            mThread.start();
            mHandler = new LiveHandler(mThread.getLooper());
        }
    }

    @Override
    public void release() {
        // Only unregisters the handler from the dispatcher; mThread keeps running and mInitialized
        // stays true, so a later initialize creates nothing new and initEventHandler can register
        // the same handler again.
        SdkWrapper.getInstance().getSdkHandlerManager2().unregister(mHandler);
    }

    @Override
    public void initEventHandler(@NonNull EventBus mEventBinder){
        // Requires initialize to have run; before that mHandler is null and this line throws a
        // NullPointerException.
        mHandler.addBusListener(mEventBinder);
        EventDispatcher dispatcher = SdkWrapper.getInstance().getSdkHandlerManager2();
        // The session and the client's event manager are both pointed at the dispatcher that the
        // handler is registered with next.
        getSession().setDispatcher(dispatcher);
        OutletClient.getInstance().getEventManager().setDispatcher(dispatcher);
        // The handler is unregistered and then registered again, so this method can be called
        // again, for example after release.
        dispatcher.unregister(mHandler);
        dispatcher.register(mHandler);
    }

    @Override
    public void reqBulletin(long fromTime, long offset){
        // Both longs are narrowed to int, which keeps only the low 32 bits: 4294967297L becomes 1
        // and 2147483648L becomes -2147483648.
        OutletRequests.RangeRequest request = new OutletRequests.RangeRequest((int) fromTime, (int) offset);
        getSession().sendRequest(request);
    }

    @Override
    public void subscribeService(int[] serviceIds, boolean isSubscribe){
        // true sends a ChoiceRequest and false sends an IdListRequest with the same id array; both
        // go through the client's request sender, not the session.
        if (isSubscribe) {
            OutletRequests.ChoiceRequest mChoiceRequest = new OutletRequests.ChoiceRequest(serviceIds);
            OutletClient.getInstance().getRequests().send(mChoiceRequest);
        } else {
            OutletRequests.IdListRequest mIdListRequest = new OutletRequests.IdListRequest(serviceIds);
            OutletClient.getInstance().getRequests().send(mIdListRequest);
        }
    }

    @Override
    public void join(long sid, long subSid, SparseArray<byte[]> mixKeys){
        // This overload always sends the bytes of "app_join", in the platform default charset, as
        // its extra data.
        getSession().joinChannel(sid, subSid, mixKeys, "app_join".getBytes());
    }

    @Override
    public void join(long sid, long ssid, SparseArray<byte[]> mixKeys, int entryType, byte[] extraInfo){
        // Unlike the three-argument join, the caller supplies the entry type and the extra bytes,
        // which are passed unchanged to joinChannelEx.
        getSession().joinChannelEx(sid,ssid,mixKeys,entryType,extraInfo);
    }

    @Override
    public void leave(){
        getSession().leaveChannel();
    }

    @Override
    public void changeSubChannel(long sid, long ssid, String password){
        // The password is sent as its bytes in the platform default charset; a null password
        // throws here before anything is sent.
        OutletProtocol3.ChannelPasswdPacket channelPasswdPacket = new OutletProtocol3.ChannelPasswdPacket(sid, ssid, password.getBytes());
        getSession().sendRequest(channelPasswdPacket);
    }

    /**
     * 移除该频道已保存的密码
     */
    @Override
    public void saveChannelPassword(long sid, long subSid, String password) {
        try {
            // Keys look like sub_pwd_<sid>_<subSid>, so sid 100 and subSid 200 give
            // sub_pwd_100_200, the same key fetchChannelPassword builds. Any exception is logged
            // and dropped.
            String KEY_ALREAY_IN_CHANNEL_PASSWORD = SUB_PWD_PREFIX + sid + "_" + subSid;
            if (PreferenceManager2.getInstance().contains(KEY_ALREAY_IN_CHANNEL_PASSWORD)) {
                PreferenceManager2.getInstance().remove(KEY_ALREAY_IN_CHANNEL_PASSWORD);
            }
        } catch (Exception e) {
            LogFacade.error(this, "saveChannelPassword error! topSid = " + sid + ", subSid = " + subSid + ", error = " + e.toString());
        }
    }

    /**
     * 获取已经保存的频道密码, 并且在获取后删除
     */
    @Override
    public String fetchChannelPassword(long sid, long subSid) {
        String password = null;
        try {
            String KEY_ALREAY_IN_CHANNEL_PASSWORD = SUB_PWD_PREFIX + sid + "_" + subSid;
            String encodedPassword = null;
            // The entry is removed as soon as it is read, so a second call for the same channel
            // returns an empty string.
            if (PreferenceManager2.getInstance().contains(KEY_ALREAY_IN_CHANNEL_PASSWORD)) {
                encodedPassword = PreferenceManager2.getInstance().getString(KEY_ALREAY_IN_CHANNEL_PASSWORD);
                PreferenceManager2.getInstance().remove(KEY_ALREAY_IN_CHANNEL_PASSWORD);
            }
            if (encodedPassword != null) {
                // Decoding happens after the removal, so if decode throws, the stored value is
                // already gone and the method still returns an empty string.
                password = PasswordCodec.decode(encodedPassword);
            }
        } catch (Exception e) {
            LogFacade.error(this, "getSavedChannelPassword error! topSid = " + sid + ", subSid = " + subSid + ", error = " + e.toString());
        }
        // Callers never get null: a missing entry, a failed read and a failed decode all end here
        // as an empty string.
        if(password == null){
            password = "";
        }
        return password;
    }

    @Override
    public void requestSubChannelInfo(long topSid, long subSid){
        // Both ids go into the array the seat packet carries, alongside topSid itself and the true
        // flag.
        long sid2s[] = {topSid,subSid};
        OutletProtocol3.ChannelSeatPacket channelSeatPacket = new OutletProtocol3.ChannelSeatPacket(topSid, sid2s,true);
        getSession().sendRequest(channelSeatPacket);
    }

    @Override
    public void requestChannelInfo(long topSid) {
        OutletProtocol3.ChannelQueryPacket channelQueryPacket = new OutletProtocol3.ChannelQueryPacket(topSid);
        getSession().sendRequest(channelQueryPacket);
    }

    @Override
    public void subscribeOnlineStatChangeEvent(long topSid, boolean subscribe){
        // The subscribe flag is passed straight through; the third argument is a fixed 3 on every
        // call.
        OutletProtocol3.OnlineStatChangePacket packet = new OutletProtocol3.OnlineStatChangePacket(topSid,subscribe, 3);
        getSession().sendRequest(packet);
    }

    @Override
    public void requestSubChannelUserStructByPos(long topSid, long subSid,int pos){
        // The packet is built with subSid, 0 and pos, and is then given topSid as its sid.
        OutletProtocol3.ChannelSeqPacket seqPacket = new OutletProtocol3.ChannelSeqPacket(subSid, 0, pos);
        seqPacket.setSid(topSid);
        // The result of sendRequest is only logged; the caller gets nothing back.
        LogFacade.info(TAG, "requestChannelOnlineList result:" + getSession().sendRequest(seqPacket) + ", subSid:" + subSid + ", num:" + pos);
    }

    @Override
    public void requestOnlineCount(long topSid){
        // topSid is passed as both constructor arguments.
        OutletProtocol3.RootSidPacket rootSidPacket = new OutletProtocol3.RootSidPacket(topSid, topSid);
        getSession().sendRequest(rootSidPacket);
    }

    @Override
    public void sendMessage(ChannelSendConfig channelSendConfig, String msg) {
        // A null config logs an error and sends nothing. header and body must not be null, because
        // their lengths are read directly.
        if (channelSendConfig != null) {
            OutletRequests.ClientInfoRequest clientInfoRequest = new OutletRequests.ClientInfoRequest(channelSendConfig.sid, channelSendConfig.topSid,
                    channelSendConfig.subSid, channelSendConfig.flags, channelSendConfig.reason);
            if (channelSendConfig.header.length > 0) {
                clientInfoRequest.putExtraBlob(1, channelSendConfig.header);
            }
            // A non-empty body goes under session key 3.
            if (channelSendConfig.body.length > 0) {
                clientInfoRequest.putSessionBlob(3, channelSendConfig.body);
            }
            // Extra key 1 defaults to "0" when no header was put above.
            if (channelSendConfig.header.length == 0) {
                clientInfoRequest.putExtraBlob(1, "0".getBytes());
            }
            if (!StringUtils2.isEmpty(msg)) {
                // A non-empty msg is put under the same session key 3 after the body, so when both
                // are present, msg is the later of the two puts for that key.
                clientInfoRequest.putSessionBlob(3, msg.getBytes());
            }
            // Sent through the client's request sender rather than the session, as
            // subscribeService does.
            OutletClient.getInstance().getRequests().send(clientInfoRequest);
        } else {
            LogFacade.error("LiveProtocolProcessor", "sendMessage req is null");
        }
    }

    @Override
    public void reqSubChannelAdminList(long topSid, long subSid) {
        // The packet takes a list of sub-channel ids; this method always asks for exactly one.
        ArrayList<Long> subSids = new ArrayList<>();
        subSids.add(subSid);
        OutletProtocol3.ChannelListPacket channelListPacket = new OutletProtocol3.ChannelListPacket(topSid, subSids);
        LogFacade.info(TAG,"sessPullSubChAdminReq currentChannelInfo.topSid = " +topSid +" currentChannelInfo.subSid = " + subSid);
        getSession().sendRequest(channelListPacket);
    }

    @Override
    public void queryUserForbidden(long topSid, long subSid, long uid) {
        OutletProtocol3.ChannelSidPacket channelSidPacket = new OutletProtocol3.ChannelSidPacket(topSid, subSid,uid);
        getSession().sendRequest(channelSidPacket);

    }

    @Override
    public void changeMicStatus(long topSid,boolean isCanMic){
        OutletProtocol3.MicCmd7Packet packet = new OutletProtocol3.MicCmd7Packet(topSid, isCanMic);
        // topSid is both the constructor argument and the packet sid.
        packet.setSid(topSid);
        getSession().sendRequest(packet);
    }

    @Override
    public void changeMicUser(long subSid, boolean isMuteMic){
        // isMuteMic false sends MicCmd1Packet and true sends MicCmd0Packet; each carries only the
        // sub-channel id set through setSid.
        if (!isMuteMic) {
            OutletProtocol3.MicCmd1Packet packet = new OutletProtocol3.MicCmd1Packet();
            packet.setSid(subSid);
            getSession().sendRequest(packet);
        } else {
            OutletProtocol3.MicCmd0Packet packet = new OutletProtocol3.MicCmd0Packet();
            packet.setSid(subSid);
            getSession().sendRequest(packet);
        }
    }

    @Override
    public void changeMicUserByAdmin(long subSid,long uid,boolean isMuteMic){
        // isMuteMic true sends MicCmd3Packet and false sends MicCmd2Packet, each built from the
        // target uid and subSid.
        if(isMuteMic){
            OutletProtocol3.MicCmd3Packet packet = new OutletProtocol3.MicCmd3Packet(uid,subSid);
            getSession().sendRequest(packet);
        }else{
            OutletProtocol3.MicCmd2Packet packet = new OutletProtocol3.MicCmd2Packet(uid,subSid);
            getSession().sendRequest(packet);
        }
    }

    @Override
    public void processMicInvited(long sid6, long sid3,boolean isAgree){
        OutletProtocol3.MicCmd10Packet packet = new OutletProtocol3.MicCmd10Packet();
        packet.setSid(sid3);
        packet.sid6 = sid6;
        // isAgree is carried as value 1 for true or 0 for false.
        if(isAgree){
            packet.value = 1;
        }else{
            packet.value = 0;
        }
        getSession().sendRequest(packet);
    }

    @Override
    public void reqMicInvited(long sid6, long subSid, long sid3,boolean isCancelMic){
        // sid3 goes to the constructor and sid6 goes into the packet's sid7 field; isCancelMic is
        // copied to flag as it is.
        OutletProtocol3.MicCmd9Packet packet = new OutletProtocol3.MicCmd9Packet(sid3);
        packet.flag = isCancelMic;
        packet.sid7 = sid6;
        packet.subSid = subSid;
        getSession().sendRequest(packet);
    }

    @Override
    public void reqPrivateChat(long topSid, long subSid, String targetNick, String content) {
        // The target is named by nick rather than uid; the packet sid is subSid and its text is
        // the message content.
        OutletProtocol3.ChannelNickPacket packet = new OutletProtocol3.ChannelNickPacket(topSid,targetNick);
        packet.setSid(subSid);
        packet.setText(content);
        getSession().sendRequest(packet);
    }

    @Override
    public void queryUserStruct(long sid, @NonNull long[] uids){
        OutletProtocol3.ChannelIdsPacket packet = new OutletProtocol3.ChannelIdsPacket();
        packet.setSid(sid);
        // The caller's array is assigned to sids by reference; an empty array sends an empty id
        // list.
        packet.sids = uids;
        getSession().sendRequest(packet);
    }

    @Override
    public void forbitUser(long topSid, long subSid, long uesrUid, boolean isForbid, byte[] label) {
        // Argument order differs from this method's: subSid and the user id come first, then
        // isForbid, topSid and label.
        OutletProtocol3.SubDisablePacket packet = new OutletProtocol3.SubDisablePacket(subSid, uesrUid, isForbid,topSid,label);
        getSession().sendRequest(packet);
    }

    @Override
    public void reqSubChannelForbiddenList(long topSid, long subSid) {
        OutletProtocol3.SubSidPacket subSidPacket = new OutletProtocol3.SubSidPacket(topSid, subSid);
        getSession().sendRequest(subSidPacket);
    }

    @Override
    public void reqForbitText(long topSid, long subSid, int flag) {
        OutletProtocol3.ChannelRolePacket channelRolePacket = new OutletProtocol3.ChannelRolePacket(topSid, subSid,flag);
        getSession().sendRequest(channelRolePacket);
    }

    @Override
    public void changeUserRole(long subSid, long topSid, long uid,int role ,int reason) {
        // Only the last constructor flag depends on reason: exactly 200 gives false, and any other
        // value, such as 0 or 403, gives true. role and reason are sent unchanged either way.
        if(reason == 200){
            OutletProtocol3.ChannelAuthPacket channelAuthPacket = new OutletProtocol3.ChannelAuthPacket(topSid, uid,subSid,role,reason,false);
            getSession().sendRequest(channelAuthPacket);
        }else{
            OutletProtocol3.ChannelAuthPacket channelAuthPacket = new OutletProtocol3.ChannelAuthPacket(topSid, uid,subSid,role,reason,true);
            getSession().sendRequest(channelAuthPacket);
        }
    }
    /**
     * 查看频道或者子频道的权限
     */
    @Override
    public void reqUserPermissions(long topSid, long subSid){
        OutletProtocol3.ChannelSubPacket subPacket = new OutletProtocol3.ChannelSubPacket(topSid,subSid);
        getSession().sendRequest(subPacket);
    }

    @Override
    public long getSid(){
        // Both ids are read from the current session on each call and are not cached here.
        return getSession().getSid();
    }

    @Override
    public long getSubSid(){
        return getSession().getSubSid();
    }

    private OutletSession getSession() {
        // Fetched from the OutletClient singleton on every call; this enum keeps no session
        // reference of its own.
        return OutletClient.getInstance().getSession();
    }
}
