/*
 * Converts session, microphone and service response objects that reach a Looper-bound handler into
 * app-level event objects, and broadcasts each event to every EventBus registered with this
 * handler. Each public handler method takes one response type and is bound to a numeric message id
 * by its MessageHandler annotation. Most handlers log and return when the response is null.
 * Otherwise they copy the response's getTimeA, getTimeB and getText values, plus fields specific
 * to that type, into a new event. The private converters at the end turn PropertyBag,
 * AttributeItem, UserEntry and ExtrasHolder data into bizmodel types. The only shared state is the
 * bus list, so buses must be added through addBusListener before messages arrive, or the events
 * are built and then dropped.
 */
package com.yy.mobile.sdkwrapper.yylive;

import android.os.Looper;
import android.support.annotation.NonNull;
import android.util.SparseArray;

import com.yy.mobile.YYHandler;
import com.yy.mobile.bizmodel.live.DescriptionTable;
import com.yy.mobile.bizmodel.live.PropsPacket;
import com.yy.mobile.bizmodel.live.StrValues;
import com.yy.mobile.bizmodel.live.SubRole;
import com.yy.mobile.EventBus;
import com.yy.mobile.sdkwrapper.yylive.event.BulliteServiceEvent;
import com.yy.mobile.sdkwrapper.yylive.event.BulliteUpdateEvent;
import com.yy.mobile.sdkwrapper.yylive.event.ChangeFolderEvent;
import com.yy.mobile.sdkwrapper.yylive.event.ChannelAdminPushEvent;
import com.yy.mobile.sdkwrapper.yylive.event.ChannelInfoEvent;
import com.yy.mobile.sdkwrapper.yylive.event.ChannelKickoffEvent;
import com.yy.mobile.sdkwrapper.yylive.event.ChannelMemberUpdateEvent;
import com.yy.mobile.sdkwrapper.yylive.event.ChannelRolerEvent;
import com.yy.mobile.sdkwrapper.yylive.event.ChannelTextEvent;
import com.yy.mobile.sdkwrapper.yylive.event.ChannelTextSetEvent;
import com.yy.mobile.sdkwrapper.yylive.event.ChatSendFeedbackEvent;
import com.yy.mobile.sdkwrapper.yylive.event.JoinEvent;
import com.yy.mobile.sdkwrapper.yylive.event.JoinTimeoutEvent;
import com.yy.mobile.sdkwrapper.yylive.event.LineStatEvent;
import com.yy.mobile.sdkwrapper.yylive.event.MicApplyEvent;
import com.yy.mobile.sdkwrapper.yylive.event.MicClearEvent;
import com.yy.mobile.sdkwrapper.yylive.event.MicCountEvent;
import com.yy.mobile.sdkwrapper.yylive.event.MicHostEvent;
import com.yy.mobile.sdkwrapper.yylive.event.MicInviteEvent;
import com.yy.mobile.sdkwrapper.yylive.event.MicKickEvent;
import com.yy.mobile.sdkwrapper.yylive.event.MicLevelEvent;
import com.yy.mobile.sdkwrapper.yylive.event.MicListEvent;
import com.yy.mobile.sdkwrapper.yylive.event.MicLockEvent;
import com.yy.mobile.sdkwrapper.yylive.event.MicAdminEvent;
import com.yy.mobile.sdkwrapper.yylive.event.MicOrderEvent;
import com.yy.mobile.sdkwrapper.yylive.event.MicPermitEvent;
import com.yy.mobile.sdkwrapper.yylive.event.MicQueueEvent;
import com.yy.mobile.sdkwrapper.yylive.event.MicRateEvent;
import com.yy.mobile.sdkwrapper.yylive.event.MicSeatEvent;
import com.yy.mobile.sdkwrapper.yylive.event.MicSpeakEvent;
import com.yy.mobile.sdkwrapper.yylive.event.MicStateEvent;
import com.yy.mobile.sdkwrapper.yylive.event.MicSwitchEvent;
import com.yy.mobile.sdkwrapper.yylive.event.MicTimeEvent;
import com.yy.mobile.sdkwrapper.yylive.event.MicVolumeEvent;
import com.yy.mobile.sdkwrapper.yylive.event.MultiKickEvent;
import com.yy.mobile.sdkwrapper.yylive.event.MultiKickNotifyEvent;
import com.yy.mobile.sdkwrapper.yylive.event.OneChatAuthEvent;
import com.yy.mobile.sdkwrapper.yylive.event.OneChatEvent;
import com.yy.mobile.sdkwrapper.yylive.event.OnlineUserPushEvent;
import com.yy.mobile.sdkwrapper.yylive.event.RequestOperResEvent;
import com.yy.mobile.sdkwrapper.yylive.event.SubChannelAdminEvent;
import com.yy.mobile.sdkwrapper.yylive.event.SubChannelDisableEvent;
import com.yy.mobile.sdkwrapper.yylive.event.SubChannelInfoEvent;
import com.yy.mobile.sdkwrapper.yylive.event.SubChannelKickoffEvent;
import com.yy.mobile.sdkwrapper.yylive.event.TuoRenEvent;
import com.yy.mobile.sdkwrapper.yylive.event.UserChatCtrlEvent;
import com.yy.mobile.sdkwrapper.yylive.event.UserInfoChangedEvent;
import com.yy.mobile.sdkwrapper.yylive.event.UserInfoEvent;
import com.yy.mobile.sdkwrapper.yylive.event.UserInfoPageEvent;
import com.yy.mobile.sdkwrapper.yylive.event.UserPermResEvent;
import com.yy.mobile.sdkwrapper.yylive.event.UserPermUpdateEvent;
import com.yy.mobile.sdkwrapper.yylive.event.UserSpeakableEvent;
import com.yy.mobile.sdkwrapper.yylive.event.VoiceTextDisableEvent;
import com.yy.mobile.util.log.LogFacade;
import com.bratevik.outlet.ProtoEvent.UserNameResponse;
import com.bratevik.outlet.SessEvent.AttrItemsAck;
import com.bratevik.outlet.SessEvent.AttrListAck;
import com.bratevik.outlet.SessEvent.AttributeItem;
import com.bratevik.outlet.SessEvent.BoolListAck;
import com.bratevik.outlet.SessEvent.ChangeFolderAck;
import com.bratevik.outlet.SessEvent.ChannelMemberAck;
import com.bratevik.outlet.SessEvent.ChannelSettingsAck;
import com.bratevik.outlet.SessEvent.ConnectAck;
import com.bratevik.outlet.SessEvent.ExtAck;
import com.bratevik.outlet.SessEvent.ExtendedStatusAck;
import com.bratevik.outlet.SessEvent.ExtrasHolder;
import com.bratevik.outlet.SessEvent.FlagsAck;
import com.bratevik.outlet.SessEvent.GroupArrayAck;
import com.bratevik.outlet.SessEvent.JoinSessionAck;
import com.bratevik.outlet.SessEvent.ListSidsAck;
import com.bratevik.outlet.SessEvent.LongBytesAck;
import com.bratevik.outlet.SessEvent.MemberListAck;
import com.bratevik.outlet.SessEvent.ModeAck;
import com.bratevik.outlet.SessEvent.OnlineCountAck;
import com.bratevik.outlet.SessEvent.PermissionAck;
import com.bratevik.outlet.SessEvent.ProfileAck;
import com.bratevik.outlet.SessEvent.PropertyBag;
import com.bratevik.outlet.SessEvent.RecordAck;
import com.bratevik.outlet.SessEvent.SidTimeMapAck;
import com.bratevik.outlet.SessEvent.SidTreeAck;
import com.bratevik.outlet.SessEvent.SixFieldAck;
import com.bratevik.outlet.SessEvent.StatusBlobAck;
import com.bratevik.outlet.SessEvent.StringPairAck;
import com.bratevik.outlet.SessEvent.TriLongBytesAck;
import com.bratevik.outlet.SessEvent.TripleLongAck;
import com.bratevik.outlet.SessEvent.TripleTimeAck;
import com.bratevik.outlet.SessEvent.UserEntry;
import com.bratevik.outlet.SessEvent.UserListAck;
import com.bratevik.outlet.SessEvent.YCMsgInvitedDataAck;
import com.bratevik.outlet.SessMicEvent.BaseResponse;
import com.bratevik.outlet.SessMicEvent.FlagOnlyResponseB;
import com.bratevik.outlet.SessMicEvent.FlagsOnlyResponse;
import com.bratevik.outlet.SessMicEvent.LongBoolFlagResponse;
import com.bratevik.outlet.SessMicEvent.LongBoolIntResponse;
import com.bratevik.outlet.SessMicEvent.LongBoolResponseB;
import com.bratevik.outlet.SessMicEvent.LongBoolResponseC;
import com.bratevik.outlet.SessMicEvent.LongFlagResponse;
import com.bratevik.outlet.SessMicEvent.LongFlagsResponse;
import com.bratevik.outlet.SessMicEvent.LongIntFlagResponse;
import com.bratevik.outlet.SessMicEvent.LongListResponse;
import com.bratevik.outlet.SessMicEvent.LongListResponseB;
import com.bratevik.outlet.SessMicEvent.LongLongIntResponse;
import com.bratevik.outlet.SessMicEvent.LongResponse;
import com.bratevik.outlet.SessMicEvent.LongValueResponse;
import com.bratevik.outlet.SessMicEvent.LongValueResponseC;
import com.bratevik.outlet.SessMicEvent.PairIntResponse;
import com.bratevik.outlet.SessMicEvent.TwoLongFlagResponse;
import com.bratevik.outlet.SessMicEvent.TwoLongFlagResponseB;
import com.bratevik.outlet.SessMicEvent.UserIdResponse;
import com.bratevik.outlet.SvcEvent.ExtendedInfoResponse;
import com.bratevik.outlet.SvcEvent.LinkInfoResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Extends YYHandler, so the handler methods below run on whichever Looper the constructor
 * receives. Posting to the buses therefore happens on that thread too.
 */
public class LiveHandler extends YYHandler {
    private static final String TAG = "LiveHandler";

    /**
     * Buses are kept in registration order and posted to in that order. The list is a plain
     * ArrayList with no locking, so it should only be changed from the thread that also runs the
     * handlers.
     */
    private final List<EventBus> mBusList = new ArrayList<EventBus>();

    /**
     * The constructor is package-private, so only code in this package can create the handler.
     */
    LiveHandler(@NonNull Looper looper) {
        super(looper);
        mBusList.clear();
    }

    /**
     * Registering the same bus twice has no effect, because contains compares with equals. There
     * is no matching removal method in this class, so a registered bus keeps receiving events for
     * the life of the handler.
     */
    public void addBusListener(@NonNull EventBus eventBus) {
        if (!mBusList.contains(eventBus)) {
            mBusList.add(eventBus);
        }
    }

    /**
     * The event copies rootSid and subSid, while the log line prints topSid as well. The success
     * flag and errorId are forwarded so that subscribers can tell a failed join from a successful
     * one.
     */
    @MessageHandler(value = 20001)
    public void onJoin(JoinSessionAck et) {
        if (et == null) {
            LogFacade.info(TAG, "onJoin et=null");
            return;
        }

        LogFacade.info(TAG, "[ChannelLinkCoreImp Response] => [onJoin]"
                + " topAsid: " + et.topSid
                + " topSid: " + et.rootSid
                + " subSid: " + et.subSid
                + " isSuc: " + et.success
                + " errId: " + et.errorId);

        // The JoinEvent constructor is positional. Its arguments go in this order: the three
        // common fields, then success, errorId, rootSid and subSid.
        JoinEvent event = new JoinEvent(et.getTimeA(), et.getTimeB(), et.getText(), et.success, et.errorId, et.rootSid, et.subSid);
        rxBusPost(event);
    }

    /**
     * 加入频道超时
     */
    @MessageHandler(value = 30004)
    public void onJoinChannelTimeout(UserNameResponse et) {
        if (et == null) {
            LogFacade.info(TAG, "onJoinChannelTimeout et=null");
            return;
        }

        LogFacade.info(TAG, "[ChannelLinkCoreImp Response] => [onJoinChannelTimeout]"
                + " onTimeout et.context = " + et.userName);

        // Only a timeout whose context string is exactly "app_join" produces a JoinTimeoutEvent.
        // Any other context is logged above and then dropped without an event.
        if (et.userName.equals("app_join")) {
            JoinTimeoutEvent event = new JoinTimeoutEvent();
            rxBusPost(event);
        }
    }

    /**
     * 频道切换
     */
    @MessageHandler(value = 20039)
    public void onChangeFolder(ChangeFolderAck et) {
        if (et == null) {
            LogFacade.info(TAG, "ETChangeFolderRes et=null");
            return;
        }

        LogFacade.info(TAG, "[ChannelLinkCoreImp Response] => [onChangeFolder]"
                + " " + et.toString()
                + " topsid = " + et.getTimeA()
                + " subsid = " + et.subSid);

        ChangeFolderEvent event = new ChangeFolderEvent(et.getTimeA(), et.getTimeB(), et.getText(), et.result, et.uid, et.subSid);
        rxBusPost(event);
    }

    /**
     * 收到拖人的消息
     */
    @MessageHandler(value = 20014)
    public void onTuoRen(TripleTimeAck et) {
        if (et == null) {
            LogFacade.info(TAG, "onTuoRen et=null");
            return;
        }

        TuoRenEvent event = new TuoRenEvent(et.getTimeA(), et.getTimeB(), et.getText(), et.timeA5, et.timeB5, et.timeC);
        rxBusPost(event);
    }

    /**
     * 子频道信息
     */
    @MessageHandler(value = 20015)
    public void onSubChInfo(AttrItemsAck et) {
        // The items null check matters because convertChannelInfo iterates the array directly and
        // is declared NonNull. A missing array returns here instead of throwing. An empty array
        // still posts an event with an empty list.
        if (et == null || et.items == null) {
            LogFacade.info(TAG, "onSubChInfo et=null");
            return;
        }

        LogFacade.info(TAG, "onSubChInfo length = " + et.items.length);
        // convertChannelInfo builds one DescriptionTable per AttributeItem and keeps their order.
        // For example, three sub-channel items become a three-element list.
        SubChannelInfoEvent event = new SubChannelInfoEvent(et.getTimeA(), et.getTimeB(), et.getText(), convertChannelInfo(et.items));
        rxBusPost(event);
    }

    /**
     * 频道信息
     */
    @MessageHandler(value = 20011)
    public void onChannelInfo(AttrListAck et) {
        // This uses the same guard as onSubChInfo, because convertChannelInfo needs a non-null
        // array.
        if (et == null || et.items == null) {
            LogFacade.info(TAG, "onChannelInfo et=null");
            return;
        }
        LogFacade.info(TAG, "onChannelInfo  length = " + et.items.length);
        ChannelInfoEvent event = new ChannelInfoEvent(et.getTimeA(), et.getTimeB(), et.getText(), convertChannelInfo(et.items));
        rxBusPost(event);
    }

    /**
     * 频道文字信息
     */
    @MessageHandler(value = 20003)
    public void onChanText(ConnectAck et) {
        if (et == null) {
            LogFacade.info(TAG, "onChanText etSessOnText=null");
            return;
        }

        // Both the UTF-8 and UTF-16 name fields, and the raw blobs, are passed through unchanged.
        // Decoding them is left to subscribers.
        ChannelTextEvent event = new ChannelTextEvent(et.getTimeA(), et.getTimeB(), et.getText(), et.uid,
                et.sid, et.nameUtf8, et.nameUtf16, et.blobs);
        rxBusPost(event);
    }

    /**
     * convertMsgResProps always returns a StrValues. A missing extras holder becomes an empty one
     * rather than null, so subscribers never see a null property set here.
     */
    @MessageHandler(value = 20030)
    public void onChatSendMessageFeedback(ChannelSettingsAck et) {
        if (et == null) {
            LogFacade.info(TAG, "onChatSendMessageFeedback et=null");
            return;
        }

        ChatSendFeedbackEvent event = new ChatSendFeedbackEvent(et.getTimeA(), et.getTimeB(), et.getText(),
                et.subSid, et.uid, et.sid, et.code, convertMsgResProps(et.extras));
        rxBusPost(event);
    }

    /**
     * 多点踢出通知
     */
    @MessageHandler(value = 20018)
    public void onCurrentMultiKickNotify(TriLongBytesAck et) {
        if (et == null) {
            LogFacade.info(TAG, "onCurrentMultiKickNotify kickNtf=null");
            return;
        }

        // The reason defaults to an empty string, so the event never carries a null reason even
        // when the payload is absent.
        String reason = "";
        if (et.payload != null) {
            // The byte-array String constructor decodes with the platform default charset, unlike
            // the service handlers below, which name UTF-8 explicitly.
            reason = new String(et.payload);
        }
        LogFacade.info(TAG, " onCurrentMultiKickNotify reason = " + reason);

        MultiKickNotifyEvent event = new MultiKickNotifyEvent(et.getTimeA(), et.getTimeB(), et.getText(),
                et.uid, et.sid, et.subSid, reason);
        rxBusPost(event);
    }

    /**
     * 多点踢出
     */
    @MessageHandler(value = 20017)
    public void onMultiKick(LongBytesAck et) {
        if (et == null) {
            LogFacade.info(TAG, "onCurrentMultiKick kick=null");
            return;
        }

        // This payload is handed on as raw bytes, not decoded to a String. That differs from the
        // kick notification handler above.
        MultiKickEvent event = new MultiKickEvent(et.getTimeA(), et.getTimeB(), et.getText(), et.uid, et.payload);
        rxBusPost(event);
    }

    /**
     * 踢出频道
     */
    @MessageHandler(value = 20016)
    public void onETSessKickoff(StatusBlobAck et) {
        if (et == null) {
            LogFacade.info(TAG, "onETSessKickoff et=null");
            return;
        }

        // As in onCurrentMultiKickNotify, a null payload gives an empty reason, and bytes are
        // decoded with the default charset.
        String reason = "";
        if (et.payload != null) {
            reason = new String(et.payload);
        }

        LogFacade.info(TAG, "onETSessKickoff" +
                " uid " + et.uid +
                " topSid " + et.getTimeA() +
                " sid " + et.sid +
                " amdin " + et.subSid +
                " toCh " + et.timestamp +
                " reason " + reason +
                " et.kickType " + et.flag +
                " et.secs " + et.code);

        // The arguments are positional: subSid comes first, then uid, sid, timestamp, flag and
        // code, then the decoded reason. Reordering them here would silently swap values in the
        // event.
        ChannelKickoffEvent event = new ChannelKickoffEvent(et.getTimeA(), et.getTimeB(), et.getText(),
                et.subSid, et.uid, et.sid, et.timestamp, et.flag, et.code, reason);
        rxBusPost(event);
    }


    /**
     * 子频道踢人
     */
    @MessageHandler(value = 20050)
    public void onKickoffSubChannel(SixFieldAck et) {
        if (et == null) {
            LogFacade.info(TAG, "onKickoffSubChannel et=null");
            return;
        }
        String reason = "";
        if (et.payload != null) {
            reason = new String(et.payload);
        }

        LogFacade.info(TAG, "onKickoffSubChannel mBeKicked " + et.subSid
                + " topSid " + et.uid
                + " subSid" + et.timeA3
                + " mAdmin " + et.sid
                + " toSubSid " + et.timeB3
                + " reason " + reason
                + " et.secs " + et.code);

        // sid comes before subSid here, followed by timeA3, timeB3, code and reason. The order
        // must match the SubChannelKickoffEvent constructor.
        SubChannelKickoffEvent event = new SubChannelKickoffEvent(et.getTimeA(), et.getTimeB(), et.getText(), et.sid, et.subSid,
                et.timeA3, et.timeB3, et.code, reason);
        rxBusPost(event);
    }

    /**
     * 频道在线人数相关信息
     */
    @MessageHandler(value = 20006)
    public void onLineStat(OnlineCountAck et) {
        if (et == null) {
            LogFacade.info(TAG, "onLineStat et=null");
            return;
        }
        // The overall onlineCount and the per-sid counts are forwarded together with success and
        // errorId, without any checks.
        LineStatEvent event = new LineStatEvent(et.getTimeA(), et.getTimeB(), et.getText(), et.success,
                et.errorId, et.onlineCount, et.sidCounts);
        rxBusPost(event);
    }

    /**
     * 全员禁言、禁文字信息、语音
     */
    @MessageHandler(value = 20040)
    public void onUserChatCtrl(PermissionAck et) {
        if (et == null) {
            LogFacade.info(TAG, "onUserChatCtrl et=null");
            return;
        }

        LogFacade.info(TAG, "onUserChatCtrl" +
                " mTopSid = " + et.uid +
                " mSubSid = " + et.timeA6 +
                " mUid = " + et.timeB6 +
                " mDisableAllText = " + et.canSpeak +
                " mDisableText = " + et.canInvite +
                " mDisableVisitorText = " + et.canVideo +
                " mDisableVoice = " + et.canVoice);

        // The flags reach the event in the order canInvite, canVoice, canKick, canSpeak, canVideo.
        // This is not the order in which they are logged above, and canKick is not logged at all.
        // Keep this order in step with the UserChatCtrlEvent constructor.
        UserChatCtrlEvent event = new UserChatCtrlEvent(et.getTimeA(), et.getTimeB(), et.getText(), et.timeB6,
                et.uid, et.timeA6, et.canInvite, et.canVoice, et.canKick, et.canSpeak, et.canVideo);
        rxBusPost(event);
    }


    /**
     * 禁语
     */
    @MessageHandler(value = 20041)
    public void onDisableVoiceText(ProfileAck et) {
        if (et == null) {
            LogFacade.info(TAG, "onDisableVoiceText et=null");
            return;
        }

        // A null payload gives an empty reason. Otherwise the bytes are decoded with the default
        // charset.
        String reason = "";
        if (et.payload != null) {
            reason = new String(et.payload);
        }

        LogFacade.info(TAG, "onDisableVoiceText" +
                " mTopSid = " + et.uid +
                " mSubSid = " + et.timeB4 +
                " mUid = " + et.timeA4 +
                " mAdmin =" + et.timeC +
                " mType = " + et.code +
                " mDisable = " + et.enabled);
        // The arguments go in this order: timeC, timeA4, uid, timeB4, code, the enabled flag and
        // the decoded reason.
        VoiceTextDisableEvent event = new VoiceTextDisableEvent(et.getTimeA(), et.getTimeB(), et.getText(), et.timeC,
                et.timeA4, et.uid, et.timeB4, et.code, et.enabled, reason);
        rxBusPost(event);

    }

    /**
     * 全员禁文字
     */
    @MessageHandler(value = 20042)
    public void onSetChannelText(TripleLongAck et) {
        if (et == null) {
            LogFacade.info(TAG, "onSetChannelText et=null");
            return;
        }

        LogFacade.info(TAG, "onSetChannelText" +
                " mTopSid = " + et.uid +
                " mSubSid = " + et.sid +
                " mAdmin =" + et.subSid +
                " mStatus = " + et.code);

        // subSid is passed first, followed by uid, sid and the code that the log labels mStatus.
        ChannelTextSetEvent event = new ChannelTextSetEvent(et.getTimeA(), et.getTimeB(), et.getText(), et.subSid,
                et.uid, et.sid, et.code);
        rxBusPost(event);
    }


    /**
     * 禁言
     */
    @MessageHandler(value = 20043)
    public void onSetUserSpeakable(BoolListAck et) {
        if (et == null) {
            LogFacade.info(TAG, "onSetUserSpeakable et=null");
            return;
        }
        // Both the single sid and the sids collection are forwarded, along with uid, subSid and
        // the enabled flag.
        UserSpeakableEvent event = new UserSpeakableEvent(et.getTimeA(), et.getTimeB(), et.getText(),
                et.sid, et.sids, et.uid, et.subSid, et.enabled);
        rxBusPost(event);
    }

    /**
     * 频道中的管理员角色
     */
    @MessageHandler(value = 20045)
    public void onChannelRolers(UserListAck et) {
        if (et == null) {
            LogFacade.info(TAG, "onChannelRolers et=null");
            return;
        }
        LogFacade.info(TAG, "ETSessChannelRolers" +
                " mTopSid =" + et.sid +
                " mUid = " + et.subSid +
                " mRolers.size = " + et.users.size());

        // convertRolers copies each UserEntry's uid and level into a SubRole. A null user list
        // becomes an empty list, although the log line above reads users.size() first.
        ChannelRolerEvent event = new ChannelRolerEvent(et.getTimeA(), et.getTimeB(), et.getText(), et.subSid,
                et.sid, convertRolers(et.users));
        rxBusPost(event);
    }

    /**
     * 更新Rolers
     */
    @MessageHandler(value = 20044)
    public void onUpdateChanelMember(ModeAck et) {
        if (et == null) {
            LogFacade.info(TAG, "onUpdateChanelMember et=null");
            return;
        }
        LogFacade.info(TAG, "ETSessUpdateChanelMember" +
                " mTopSid = " + et.uid +
                " mSubSid = " + et.sid +
                " mAdmin =" + et.subSid +
                " mUid = " + et.timestamp +
                " mRoler = " + et.count +
                " mOp = " + et.code);

        ChannelMemberUpdateEvent event = new ChannelMemberUpdateEvent(et.getTimeA(), et.getTimeB(), et.getText(), et.subSid,
                et.timestamp, et.uid, et.sid, et.count, et.code);
        rxBusPost(event);
    }

    /**
     * 更新频道管理员:全频道
     */
    @MessageHandler(value = 20057)
    public void onPushChannelAdmin(SidTreeAck et) {
        if (et == null) {
            LogFacade.info(TAG, "onPushChannelAdmin et=null");
            return;
        }

        // The log reports how many groups are updated and prints the removed sids array in full.
        LogFacade.warn(TAG, "onPushChannelAdmin updates size = " + et.groups.length + " remove = " + Arrays.toString(et.sids));
        // nestedMap and sids are passed through as they are. The groups array is converted into
        // one PropsPacket per PropertyBag.
        ChannelAdminPushEvent event = new ChannelAdminPushEvent(et.getTimeA(), et.getTimeB(), et.getText(), et.nestedMap, et.sids, convertUserStruct(et.groups));
        rxBusPost(event);
    }

    /**
     * 子频道管理员列表
     */
    @MessageHandler(value = 20058)
    public void onSubChAdminList(SidTimeMapAck et) {
        if (et == null) {
            LogFacade.info(TAG, "onSubChAdminList et=null");
            return;
        }

        // The logged admin count is 0 when timeMap is null. The map itself is forwarded as it is,
        // null included.
        LogFacade.info(TAG, "onSubChAdminList" +
                " topSid = " + et.sid +
                " et.admin = " + ((et.timeMap == null) ? 0 : et.timeMap.size())
        );
        SubChannelAdminEvent event = new SubChannelAdminEvent(et.getTimeA(), et.getTimeB(), et.getText(), et.sid, et.timeMap);
        rxBusPost(event);
    }

    /**
     * 更新麦序
     */
    @MessageHandler(value = 20002)
    public void onUpdateMaixu(BaseResponse et) {
        if (et == null) {
            LogFacade.info(TAG, "onUpdateMaixu et=null");
            return;
        }

        LogFacade.info(TAG, "[onUpdateMaixu]=>" + "[micList] et.micEvtType() = " + et.getCode() + " et.channel_id = " + et.uid);
        // A plain MicListEvent is the fallback. If the response is none of the subtypes tested
        // below, this base event is posted.
        MicListEvent event = new MicListEvent(et.getTimeA(), et.getTimeB(), et.getText(), et.uid, et.code, et.micList, et.mutiMicList);
        // The chain tests runtime types in a fixed order, and the first match wins. Because each
        // branch assigns to a MicListEvent variable, every Mic*Event here is a MicListEvent. For
        // example, a response that is a LongResponse but matches no earlier test becomes a
        // MicCountEvent carrying sub.value, while a bare BaseResponse stays a MicListEvent. If one
        // of these response types extends another, the subtype must stay above its parent, or the
        // parent's branch would capture it.
        if (et instanceof FlagsOnlyResponse) {
            event = new MicHostEvent(et.getTimeA(), et.getTimeB(), et.getText(), et.uid, et.code, et.micList, et.mutiMicList);
        } else if (et instanceof LongBoolResponseC) {
            LongBoolResponseC subC = (LongBoolResponseC) et;
            event = new MicSeatEvent(et.getTimeA(), et.getTimeB(), et.getText(), et.uid, et.code, et.micList, et.mutiMicList, subC.longValue, subC.boolValue);
        } else if (et instanceof TwoLongFlagResponseB) {
            TwoLongFlagResponseB subB = (TwoLongFlagResponseB) et;
            event = new MicSwitchEvent(et.getTimeA(), et.getTimeB(), et.getText(), et.uid, et.code, et.micList, et.mutiMicList, subB.firstLong, subB.secondLong);
        } else if (et instanceof LongListResponseB) {
            LongListResponseB subB = (LongListResponseB) et;
            event = new MicLockEvent(et.getTimeA(), et.getTimeB(), et.getText(), et.uid, et.code, et.micList, et.mutiMicList, subB.longs);
        } else if (et instanceof LongValueResponseC) {
            LongValueResponseC subC = (LongValueResponseC) et;
            event = new MicAdminEvent(et.getTimeA(), et.getTimeB(), et.getText(), et.uid, et.code, et.micList, et.mutiMicList, subC.value);
        } else if (et instanceof LongListResponse) {
            LongListResponse sub = (LongListResponse) et;
            event = new MicSpeakEvent(et.getTimeA(), et.getTimeB(), et.getText(), et.uid, et.code, et.micList, et.mutiMicList, sub.longs);
        } else if (et instanceof TwoLongFlagResponse) {
            TwoLongFlagResponse sub = (TwoLongFlagResponse) et;
            event = new MicPermitEvent(et.getTimeA(), et.getTimeB(), et.getText(), et.uid, et.code, et.micList, et.mutiMicList, sub.firstLong, sub.secondLong);
        } else if (et instanceof LongFlagsResponse) {
            LongFlagsResponse sub = (LongFlagsResponse) et;
            event = new MicQueueEvent(et.getTimeA(), et.getTimeB(), et.getText(), et.uid, et.code, et.micList, et.mutiMicList, sub.flags);
        } else if (et instanceof LongLongIntResponse) {
            LongLongIntResponse sub = (LongLongIntResponse) et;
            event = new MicOrderEvent(et.getTimeA(), et.getTimeB(), et.getText(), et.uid, et.code, et.micList, et.mutiMicList, sub.firstLong, sub.secondLong, sub.intValue);
        } else if (et instanceof LongBoolIntResponse) {
            LongBoolIntResponse sub = (LongBoolIntResponse) et;
            event = new MicApplyEvent(et.getTimeA(), et.getTimeB(), et.getText(), et.uid, et.code, et.micList, et.mutiMicList, sub.longValue, sub.boolValue, sub.intValue);
        } else if (et instanceof LongBoolFlagResponse) {
            LongBoolFlagResponse sub = (LongBoolFlagResponse) et;
            event = new MicInviteEvent(et.getTimeA(), et.getTimeB(), et.getText(), et.uid, et.code, et.micList, et.mutiMicList, sub.longValue, sub.flag);
        } else if (et instanceof LongIntFlagResponse) {
            LongIntFlagResponse sub = (LongIntFlagResponse) et;
            event = new MicLevelEvent(et.getTimeA(), et.getTimeB(), et.getText(), et.uid, et.code, et.micList, et.mutiMicList, sub.longValue, sub.flag);
        } else if (et instanceof LongFlagResponse) {
            LongFlagResponse sub = (LongFlagResponse) et;
            event = new MicRateEvent(et.getTimeA(), et.getTimeB(), et.getText(), et.uid, et.code, et.micList, et.mutiMicList, sub.flag);
        } else if (et instanceof FlagOnlyResponseB) {
            event = new MicClearEvent(et.getTimeA(), et.getTimeB(), et.getText(), et.uid, et.code, et.micList, et.mutiMicList);
        } else if (et instanceof LongValueResponse) {
            LongValueResponse sub = (LongValueResponse) et;
            event = new MicStateEvent(et.getTimeA(), et.getTimeB(), et.getText(), et.uid, et.code, et.micList, et.mutiMicList, sub.value);
        } else if (et instanceof LongBoolResponseB) {
            LongBoolResponseB sub = (LongBoolResponseB) et;
            event = new MicVolumeEvent(et.getTimeA(), et.getTimeB(), et.getText(), et.uid, et.code, et.micList, et.mutiMicList, sub.longValue, sub.boolValue);
        } else if (et instanceof UserIdResponse) {
            UserIdResponse sub = (UserIdResponse) et;
            event = new MicTimeEvent(et.getTimeA(), et.getTimeB(), et.getText(), et.uid, et.code, et.micList, et.mutiMicList, sub.uid);
        } else if (et instanceof LongResponse) {
            LongResponse sub = (LongResponse) et;
            event = new MicCountEvent(et.getTimeA(), et.getTimeB(), et.getText(), et.uid, et.code, et.micList, et.mutiMicList, sub.value);
        } else if (et instanceof PairIntResponse) {
            PairIntResponse sub = (PairIntResponse) et;
            event = new MicKickEvent(et.getTimeA(), et.getTimeB(), et.getText(), et.uid, et.code, et.micList, et.mutiMicList, sub.first, sub.second);
        }

        // Exactly one event is posted per response: the most recently assigned one, which is
        // either a subtype event or the fallback.
        rxBusPost(event);
    }

    /**
     * 用户信息
     */
    @MessageHandler(value = 20012)
    public void onUInfo(MemberListAck et) {
        // Both a null response and a null member array return early. An empty array still posts a
        // UserInfoEvent with an empty list.
        if (et == null || et.members == null) {
            LogFacade.info(TAG, "onUInfo et=null");
            return;
        }

        LogFacade.info(TAG, "onUInfo uinfos.size = " + et.members.length);
        UserInfoEvent event = new UserInfoEvent(et.getTimeA(), et.getTimeB(), et.getText(), convertUserStruct(et.members));
        rxBusPost(event);
    }

    /**
     * 在线用户分页信息
     */
    @MessageHandler(value = 20013)
    public void onUInfoPage(ChannelMemberAck et) {
        // This uses the same guard as onUInfo. The event also carries uid and count next to the
        // converted members.
        if (et == null || et.members == null) {
            LogFacade.info(TAG, "onUInfoPage et=null");
            return;
        }
        LogFacade.info(TAG, "onUInfoPage uinfos.size = " + et.members.length);
        UserInfoPageEvent event = new UserInfoPageEvent(et.getTimeA(), et.getTimeB(), et.getText(),
                et.uid, et.count, convertUserStruct(et.members));
        rxBusPost(event);
    }

    /**
     * 在线用户推送
     */
    @MessageHandler(value = 20054)
    public void onPushOnlineUser(GroupArrayAck et) {
        if (et == null) {
            return;
        }
        // A null response returns without logging, unlike the other handlers. A null groups array
        // becomes an empty list through convertUserStruct.
        OnlineUserPushEvent event = new OnlineUserPushEvent(et.getTimeA(), et.getTimeB(), et.getText(), et.sids, convertUserStruct(et.groups));
        rxBusPost(event);
    }

    /**
     * 用户信息底层变动事件推送
     */
    @MessageHandler(value = 20032)
    public void onUserInfoChanged(ExtAck et) {
        if (et == null) {
            LogFacade.info(TAG, "onUserInfoChanged et=null");
            return;
        }

        // Key and value default to empty strings when their byte arrays are null. Otherwise each
        // is decoded with the default charset, so the event never holds a null key or value.
        String k = "";
        String v = "";
        if (et.keyBytes != null)
            k = new String(et.keyBytes);
        if (et.valueBytes != null)
            v = new String(et.valueBytes);
        UserInfoChangedEvent event = new UserInfoChangedEvent(et.getTimeA(), et.getTimeB(),
                et.getText(), et.uid, et.code, k, v);
        rxBusPost(event);
    }

    /**
     * 点对点聊天
     */
    @MessageHandler(value = 20046)
    public void onOneChat(StringPairAck et) {
        if (et == null) {
            LogFacade.error(TAG, "onOneChat et=null");
            return;
        }
        // The whole response is logged through its toString, together with its getText value.
        LogFacade.info(TAG, "onOneChat et = " + et +
                " mContext = " + et.getText());

        OneChatEvent event = new OneChatEvent(et.getTimeA(), et.getTimeB(),
                et.getText(), et.uid, et.textUtf8, et.textUtf16);
        rxBusPost(event);
    }

    /**
     * 点对点聊天验证
     */
    @MessageHandler(value = 20047)
    public void onOneChatAuth(ExtendedStatusAck et) {
        if (et == null) {
            LogFacade.error(TAG, "onOneChatAuth et=null");
            return;
        }
        LogFacade.info(TAG, "ETOneChatAuth" +
                " et.reason = " + et.status +
                " et.to = " + et.uid +
                " mContext = " + et.getText());

        // The status field, which the log labels reason, is forwarded with uid and the raw blobs.
        OneChatAuthEvent event = new OneChatAuthEvent(et.getTimeA(), et.getTimeB(),
                et.getText(), et.uid, et.status, et.blobs);
        rxBusPost(event);
    }

    /**
     * 子频道禁用信息
     */
    @MessageHandler(value = 20059)
    public void onSubChDisableInfo(ListSidsAck et) {
        if (et == null) {
            LogFacade.info(TAG, "onSubChDisableInfo et is null");
            return;
        }

        // sidsB is passed before sidsA. The constructor is positional, so swapping them would swap
        // their meaning in the event.
        SubChannelDisableEvent event = new SubChannelDisableEvent(et.getTimeA(), et.getTimeB(),
                et.getText(), et.uid, et.sidsB, et.sidsA);
        rxBusPost(event);
    }

    /**
     * 操作请求返回
     */
    @MessageHandler(value = 20052)
    public void onRequestOperRes(RecordAck et) {
        if (et == null) {
            LogFacade.info(TAG, "onRequestOperRes et is null");
            return;
        }
        // flagA is logged both signed and as an unsigned 32-bit value. For example, flagA = -1 is
        // logged as 4294967295 next to -1.
        LogFacade.info(TAG, "onRequestOperRes et.mResCode=" + et.type
                + ", toUnsignedLong(et.mOperType)=" + toUnsignedLong(et.flagA) + ", et.mOperType=" + et.flagA +
                ", et.mSubOperType=" + et.flagB);
        // The event receives the raw signed flagA, not the unsigned form logged above. Subscribers
        // that need the unsigned value must convert it themselves.
        RequestOperResEvent event = new RequestOperResEvent(et.getTimeA(), et.getTimeB(),
                et.getText(), et.uid, et.subSid, et.sid, et.flagA, et.flagB, et.type, et.payload, et.blobs);

        rxBusPost(event);
    }

    /**
     * The response is only checked for null. UserPermUpdateEvent is built with no arguments, so
     * subscribers learn only that this message arrived.
     */
    @MessageHandler(value = 20062)
    public void onCommonAuthUnicast(YCMsgInvitedDataAck et) {
        LogFacade.info(TAG, "onCommonAuthUnicast");
        if (et == null) {
            LogFacade.info(TAG, "onUpdateUserPerm et is null");
            return;
        }
        UserPermUpdateEvent event = new UserPermUpdateEvent();
        rxBusPost(event);
    }

    /**
     * 弹幕服务信息返回
     */
    @MessageHandler(value = 6)
    public void onETSvcBulliteServiceRes(ExtendedInfoResponse et) {
        try {
            // The payload is decoded explicitly as UTF-8. There is no null check, so a null
            // response or payload throws inside the try and ends in the catch without posting.
            String timestamp = new String(et.payload, "UTF-8");
            LogFacade.debug(TAG, "onETSvcBulliteServiceRes timestamp " + timestamp);
            BulliteServiceEvent event = new BulliteServiceEvent(timestamp);
            rxBusPost(event);
        } catch (Throwable e) {
            LogFacade.error(TAG, e);
        }
    }

    /**
     * 弹幕更新广播
     */
    @MessageHandler(value = 7)
    public void onETSvcBulliteUpdateBrocast(LinkInfoResponse et) {
        try {
            // This follows the same decoding and failure path as onETSvcBulliteServiceRes. Only
            // the event type differs.
            String timestamp = new String(et.payload, "UTF-8");
            LogFacade.debug(TAG, "ETSvcBulliteUpdateBrocast timestamp " + timestamp);
            BulliteUpdateEvent event = new BulliteUpdateEvent(timestamp);
            rxBusPost(event);
        } catch (Throwable e) {
            LogFacade.error(TAG, e);
        }
    }

    /**
     * Unlike most events here, UserPermResEvent is built from uid and flags alone, without the
     * common time and text fields.
     */
    @MessageHandler(value = 20060)
    public void onGetUserPermRes(FlagsAck et) {
        LogFacade.info(TAG, "onGetUserPermRes...");
        if (et == null) {
            LogFacade.info(TAG, "onGetUserPermRes  et is null");
            return;
        }
        UserPermResEvent event = new UserPermResEvent(et.uid, et.flags);
        rxBusPost(event);
    }

    /**
     * A null array gives an empty list, never null. Each PropertyBag's int and byte property maps
     * become one PropsPacket, in array order.
     */
    private List<PropsPacket> convertUserStruct(PropertyBag[] props) {
        List<PropsPacket> uinfos = new ArrayList<PropsPacket>();
        if (props != null) {
            for (PropertyBag propertyBag : props) {
                PropsPacket info = new PropsPacket(propertyBag.intProps, propertyBag.bytesProps);
                uinfos.add(info);
            }
        }

        return uinfos;
    }

    /**
     * This is public and static, so code outside the handler can reuse it. A null list gives an
     * empty list, and each UserEntry keeps only its uid and level.
     */
    public static List<SubRole> convertRolers(List<UserEntry> roles) {
        List<SubRole> rolers = new ArrayList<SubRole>();
        if (roles != null) {
            for (UserEntry entry : roles) {
                SubRole sub = new SubRole(entry.uid, entry.level);
                rolers.add(sub);
            }
        }
        return rolers;
    }

    /**
     * The result is never null. A missing holder is replaced by a StrValues wrapping a new empty
     * SparseArray.
     */
    private StrValues convertMsgResProps(ExtrasHolder ehs) {
        if (ehs != null) {
            return new StrValues(ehs.blobs);
        } else {
            return new StrValues(new SparseArray<>());
        }
    }

    /**
     * The caller must pass a non-null array. Both callers check for null before calling, and an
     * empty array yields an empty list.
     */
    private List<DescriptionTable> convertChannelInfo(@NonNull AttributeItem[] dataItems) {
        List<DescriptionTable> info = new ArrayList<DescriptionTable>();
        for (AttributeItem item : dataItems) {
            info.add(new DescriptionTable(item.attrs));
        }
        return info;
    }

    /**
     * The same event instance goes to every bus, in registration order. If one bus's post throws,
     * the exception leaves the handler method and later buses do not receive the event.
     */
    private void rxBusPost(Object event) {
        for (EventBus eventBus : mBusList) {
            eventBus.post(event);
        }
    }

    /*
     * 将 int 按无符号 32 位数转换为 long
     */
    static long toUnsignedLong(int i) {
        // Non-negative inputs are returned unchanged, because they already equal their unsigned
        // value.
        long toUnsignedLong = i;
        if (i < 0) {
            // Shifting Integer.MAX_VALUE left by one and adding 2 gives 2^32, so adding a negative
            // i yields 2^32 + i. For example, i = -1 gives 4294967295, and Integer.MIN_VALUE gives
            // 2147483648.
            toUnsignedLong = (((long) Integer.MAX_VALUE) << 1) + 2 + i;
        }
        return toUnsignedLong;
    }

}
