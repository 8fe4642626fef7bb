/*
 * Decodes raw session packets by message type and passes each one as a typed event to the watchers
 * of the owning session. Six types are handled directly, because they update session ids, close
 * the join tracing span or go to the microphone helper. Every other type is looked up in a table
 * of event classes, then instantiated by reflection, unmarshalled and forwarded. The table is
 * filled once in the constructor, so a new pass-through type needs only one entry there.
 */
package com.bratevik.sess;

import android.util.SparseArray;

import com.bratevik.outlet.SessEvent;
import com.bratevik.outlet.SessMicEvent;
import com.duowan.mobile.utils.YLog;

public class SessEventHandler {
    /**
     * Handlers write session state through this object, and every decoded event leaves through its
     * sendEvent.
     */
    SessionImpl mSess;
    SessMicEventHelper mMicEvtHelper;

    /**
     * Maps a message type to the event class that the default path creates. A type missing here is
     * logged and dropped. The switch in the public onEvent is checked first, so a type listed in
     * both places would never reach this table.
     */
    private SparseArray<Class<? extends SessEvent.ETSessBase>> mMapProtocol = new SparseArray<>();

    /**
     * The mic helper gets the same session as this handler, so both deliver events to one set of
     * watchers.
     */
    public SessEventHandler(SessionImpl sess) {
        this.mSess = sess;
        mMicEvtHelper = new SessMicEventHelper(sess);
        mMapProtocol.put(3, SessEvent.ETSessOnText.class);
        mMapProtocol.put(10030, SessEvent.ETTextChatSvcResultRes.class);
        mMapProtocol.put(10006, SessEvent.ETSessOnlineCount.class);
        mMapProtocol.put(10011, SessEvent.ETGetChInfoKeyVal.class);
        mMapProtocol.put(10012, SessEvent.ETSessUInfo.class);
        mMapProtocol.put(10013, SessEvent.ETSessUInfoPage.class);
        mMapProtocol.put(10032, SessEvent.ETSessPInfoChanged.class);
        mMapProtocol.put(10015, SessEvent.ETGetSubChInfoKeyVal.class);
        mMapProtocol.put(10017, SessEvent.ETSessMultiKick.class);
        mMapProtocol.put(10018, SessEvent.ETSessMultiKickNtf.class);
        mMapProtocol.put(10040, SessEvent.ETSessUserChatCtrl.class);
        mMapProtocol.put(10041, SessEvent.ETSessDisableVoiceText.class);
        mMapProtocol.put(10042, SessEvent.ETSessSetChannelText.class);
        mMapProtocol.put(10043, SessEvent.ETSessSetUserSpeakable.class);
        mMapProtocol.put(10044, SessEvent.ETSessUpdateChanelMember.class);
        mMapProtocol.put(10045, SessEvent.ETSessChannelRolers.class);
        mMapProtocol.put(10046, SessEvent.ETOneChatText.class);
        mMapProtocol.put(10047, SessEvent.ETOneChatAuth.class);
        mMapProtocol.put(10048, SessEvent.ETAdminList.class);
        mMapProtocol.put(10049, SessEvent.EUpdateChInfo.class);
        mMapProtocol.put(10050, SessEvent.EKickToSubChannel.class);
        mMapProtocol.put(10051, SessEvent.EKickOffChannel.class);
        mMapProtocol.put(10052, SessEvent.ERequestOperRes.class);
        mMapProtocol.put(10053, SessEvent.ERecvImg.class);
        mMapProtocol.put(10054, SessEvent.ETPushOnlineUser.class);
        mMapProtocol.put(10057, SessEvent.ETPushChannelAdmin.class);
        mMapProtocol.put(10055, SessEvent.ETAddSubChannel.class);
        mMapProtocol.put(10056, SessEvent.ETRemoveSubChannel.class);
        mMapProtocol.put(10058, SessEvent.ETSubChAdminList.class);
        mMapProtocol.put(10059, SessEvent.ETGetSubChannelDisableInfoRes.class);
        mMapProtocol.put(10060, SessEvent.ETSessGetUserPermRes.class);
        mMapProtocol.put(10061, SessEvent.ETSessUpdateUserPerm.class);
        mMapProtocol.put(10062, SessEvent.ETSessCommonAuthUnicast.class);
        mMapProtocol.put(10063, SessEvent.ETSessSetKeyActive.class);
        mMapProtocol.put(10064, SessEvent.ETSessSetRoomKeyActive.class);
        mMapProtocol.put(10065, SessEvent.ETSessPushSubChannelUser.class);
        mMapProtocol.put(10066, SessEvent.ETSessBroApplyGuild.class);
        mMapProtocol.put(41, SessEvent.ETSessHistoryTextChatRes.class);
    }

    /**
     * Routing example: type 10001 goes to onJoinChannelRes, while type 3 falls to the default
     * branch and becomes an ETSessOnText through the table.
     */
    public void onEvent(int svcId, int type, byte[] data) {
        switch (type) {
            case 10001:
                onJoinChannelRes(svcId, type, data);
                break;
            case 10002:
                onMicEvent(data);
                break;
            case 39:
                onChangeFolderRes(svcId, type, data);
                break;
            case 10031:
                onGetRawProtoInfo(svcId, type, data);
                break;
            case 10014:
                onTuoRen(svcId, type, data);
                break;
            case 10016:
                onSessKickoff(svcId, type, data);
                break;
            default:
                // 业务层自己处理的信息进行透传
                onEvent(type, data);
                break;
        }
    }

    /**
     * Reflection needs each mapped class to have an accessible no-argument constructor. If
     * creating the instance fails, the two catch blocks only log the type, so the packet is lost
     * and no event is sent.
     */
    private void onEvent(int type, byte[] data) {
        try {
            Class<? extends SessEvent.ETSessBase> clsEvt = mMapProtocol.get(type);
            if (clsEvt == null) {
                YLog.info("YYSDK", "SessEventHandler::onEvent, invalid type=" + type);
                return;
            }

            SessEvent.ETSessBase evt = clsEvt.newInstance();
            evt.unmarshall(data);
            mSess.sendEvent(evt);
        } catch (InstantiationException e) {
            YLog.info("YYSDK", "SessEventHandler::onEvent, exception!!! type=" + type);
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            YLog.info("YYSDK", "SessEventHandler::onEvent, exception!!! type=" + type);
            e.printStackTrace();
        }
    }

    /**
     * The tracing span is finished before the success check, so a failed join still closes it. On
     * success the session first takes the root sid and asid from the server through rebind, and
     * then takes the sub-channel. Watchers get the event in both cases, after the ids are set.
     */
    public void onJoinChannelRes(int svcId, int type, byte[] data) {
        SessEvent.ETSessJoinRes res = new SessEvent.ETSessJoinRes();
        res.unmarshall(data);
        String ctx = res.getmOpentracingContext();
        YLog.info("YYSDK", "SessEventHandler::onJoinChannelRes, context=" + ctx);
        SessOpentracingHandler.getInstance().finishJoinChannelSpan(ctx);
        if (res.mSuccess) {
            mSess.rebind(res.mRootSid, res.mAsid);
            mSess.setSubSid(res.mSubSid);
        }

        mSess.sendEvent(res);
    }

    /**
     * Only result code 200 makes res.mSid the current sub-channel. Any other code leaves the
     * sub-channel as it was, but the event is still forwarded.
     */
    public void onChangeFolderRes(int svcId, int type, byte[] data) {
        SessEvent.ETChangeFolderRes res = new SessEvent.ETChangeFolderRes();
        res.unmarshall(data);
        if (res.mRes == 200) {
            mSess.setSubSid(res.mSid);
        }
        mSess.sendEvent(res);
    }

    public void onGetRawProtoInfo(int svcId, int type, byte[] data) {
        SessEvent.ETSessProtoPacket evt = new SessEvent.ETSessProtoPacket();
        evt.unmarshall(data);
        mSess.sendEvent(evt);
    }

    /**
     * The packet is unmarshalled here only to read its mic event type. The helper gets the
     * original bytes, and this method itself does not call sendEvent.
     */
    public void onMicEvent(byte[] data) {
        SessMicEvent.ETSessMic mic = new SessMicEvent.ETSessMic();
        mic.unmarshall(data);
        mMicEvtHelper.handle(mic.micEvtType(), data);
    }

    /**
     * Unlike onChangeFolderRes, this sets evt.pid as the sub-channel without checking any result
     * code.
     */
    public void onTuoRen(int svcId, int type, byte[] data) {
        SessEvent.ETSessTuoRen evt = new SessEvent.ETSessTuoRen();
        evt.unmarshall(data);
        mSess.setSubSid(evt.pid);
        mSess.sendEvent(evt);
    }

    /**
     * Only forwards the event; the session is not left or reset here.
     */
    public void onSessKickoff(int svcId, int type, byte[] data) {
        SessEvent.ETSessKickoff evt = new SessEvent.ETSessKickoff();
        evt.unmarshall(data);
        mSess.sendEvent(evt);
    }
}
