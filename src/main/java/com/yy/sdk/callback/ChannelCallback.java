/*
 * Declares the channel listener contracts, each nested interface covering one concern. These
 * include the media proxy commands, user joins and leaves, text and voice restrictions, the mic
 * queue and chorus, audio and video streams, chat text, roles, sub-channels and joining or
 * quitting. Every method returns void, so data flows only outward through these calls. Ids arrive
 * as long values and richer data as TypeInfo records, lists or maps. Nothing here holds state or
 * fixes an order of calls.
 */
package com.yy.sdk.callback;

import com.yy.sdk.TypeInfo;

import java.util.List;
import java.util.Map;

public interface ChannelCallback {
    /**
     * Most commands here come as matched on/off pairs: open and close mic, pause and resume, open
     * and close video, video pause and resume, and prepare and unprepare.
     */
    public interface ChannelSessionProxy {
        public void onSetApplicationType(long usage);

        /**
         * The mapping uids arrive as an undecoded byte array, and the interface defines no layout
         * for it.
         */
        public void onPrepareProxy(long appId, long serviceId, long channelId, byte[] mappingUids);

        public void onOpenMicProxy();

        public void onCloseMicProxy();

        public void onSetAudioModeProxy(boolean isHandFree);

        public void onPauseProxy();

        public void onResumeProxy();

        public void onUnPrepareProxy();

        public void onSetLowLateNcyMode(boolean lowlateMode);

        /**
         * Signalling data is passed as raw bytes tagged only with topSid, with no subSid.
         */
        public void onSignal2MediaProxy(long topSid, byte[] data);

        public void onSwitchMediaVoiceProxy(boolean enable);

        public void onOpenVideoProxy(long topSid, long subSid);

        public void onCloseVideoProxy(long topSid, long subSid);

        public void onUpdateAuidoMinBuffer(long size);

        public void onUpdateVideoMinBuffer(long size);

        public void onVideoPauseProxy();

        public void onVideoResumeProxy();

        /**
         * Both the old and the new sub-channel are supplied, so a handler can release state kept
         * for the old one before setting up the new one.
         */
        public void onChangeSubChannelProxy(long oldSubChannel, long newSubChannel);

        public void onReleasePictureData(long uid);

        public void onSwitchNotifyPictureData(boolean enable);
    }

    /**
     * Additions carry full ChannelUserInformation records, but removals carry only uids. A handler
     * that needs details of removed users must keep its own copy from earlier additions.
     */
    public interface UserChange {
        public void onChannelUserAdded(List<TypeInfo.ChannelUserInformation> users);

        public void onChannelUserRemove(List<Long> uids);
    }

    public interface UserCtrl {
        /**
         * Both restrictions arrive in one call as separate booleans for the topSid and subSid
         * pair.
         */
        void onQueryUserTextVoiceIsDisableRes(long topSid, long subSid, boolean disableText, boolean disableVoice);
    }

    public interface KickOff {
        /**
         * The reason arrives as raw bytes, unlike JoinQuitChannel.onKickOff, which passes a typed
         * reason.
         */
        public void onJoinChannelKickOff(long topSid, byte[] reasonData);
    }

    public interface SpeakStyle {
        void onChannelSpeakStyel(TypeInfo.ChannelSpeakStyle style);
    }

    public interface MicQueue {
        public void onChannelChorusInvite(long startTime, long timeout);

        public void onChannelChorusInviteReply(long userId, long timeout, boolean agree);

        public void onSessionChorusListChanged(TypeInfo.ChannelChorusListChangeType type, long acompanyId, long singerId, List<Long> list, long startTime);

        public void onMicQueue(TypeInfo.MicQueueEvent event);

        public void onChorusTopMultiMicLeave(long startTime, long leaveTime);
    }

    public interface AudioPushing {
        public void onClearMedia();
    }

    public interface Microphone {
        public void onChannelMicClosed(long reason);
    }

    public interface Video {
        public void onVideoStart(TypeInfo.VideoStream stream);

        /**
         * Start and info each carry one stream, but stop takes a list, so a single stop call may
         * end several streams at once.
         */
        public void onVideoStop(List<TypeInfo.VideoStream> streamList);

        public void onVideoInfo(TypeInfo.VideoStream stream);

        /**
         * Only the stream id is given, so identifying which stream changed needs a record kept
         * from earlier start or info calls.
         */
        public void onVideoStreamChange(long streamId);
    }

    public interface Audio {
        /**
         * Audio streams are identified by a long id alone, whereas video passes a full VideoStream
         * record.
         */
        public void onAudioStart(long streamId);

        public void onAudioStop(long streamId);

        public void onAudioCaptureErrorEvent();

        public void onAudioRenderErrorEvent();

        public void onHandsfreeStateEvent();

        public void onMicStateInfoEvent();

        /**
         * Volumes arrive in one batch as a Map of Long to Long, one entry per id.
         */
        public void onAudioMicSoundVolume(Map<Long, Long> map);

        public void onAudioMicThresholdVolume(long threshold);
    }

    public interface SubscribeSession {
        public void onSubScribeSession(boolean isSuccess);
    }

    public interface ChannelText {
        /**
         * A message carries both a channelId and a topSid, the attachment as a separate string, a
         * time value, a typed extra-info record and a free-form String map.
         */
        public void onTextArrived(long channelId, String text, long topSid, String attach, long time, TypeInfo.ChannelChatUserExtInfo extInfo, Map<String, String> map);

        public void onSetChannelText(long count, long v1, TypeInfo.ChannelTextStatus status);

        public void onTextChatServiceResult(TypeInfo.ChannelTextReject reject);

        public void onWhisperChatAuthNotify(long topSid, TypeInfo.ChannelWhisperAuth auth);

        public void onWhisperChatNotify(long topSid, String text, String text2);
    }

    public interface ChannelDisable {
        /**
         * Both methods share one shape: the operator, the target subSid, whether the restriction
         * is set or lifted, and a map of affected users keyed by Long.
         */
        public void onDisableText(long topSid, long operatorId, long subSid, boolean disabled, Map<Long, TypeInfo.ChannelUserInformation> usersMap);

        public void onDisableVoice(long topSid, long operatorId, long subSid, boolean disabled, Map<Long, TypeInfo.ChannelUserInformation> usersMap);
    }

    public interface UserRole {
        public void onSubChannelUpdateSelfRole();

        /**
         * Both the new and the old role are passed, so a handler can react to the transition
         * without storing the previous role itself.
         */
        public void onSubChannelUpdateUserRole(long topSid, TypeInfo.ChannelRole newRole, TypeInfo.ChannelRole oldRole, String info1, String info2);
    }

    public interface SubChannel {
        public void onSubChannelUserList(long flags);

        public void onChannelAdminList(long channelId, List<Long> adminList);

        public void onSubChannelDetailChanged(long subId);

        public void onSubChannelDetailUpdated(long topSid, long subSid, long flags, long maxUserCount);

        /**
         * Each page comes with a count and flags alongside its list of user records.
         */
        public void onSubChannelUserPage(long userCount, long flags, List<TypeInfo.ChannelUserInformation> channelUserInformations);

        public void onSubChannelChange(TypeInfo.SubChannelChangedResult subChannelChangedResult, long flags);

        public void onSubChannelOnLineCount(List<TypeInfo.ChannelOnlineCount> list);
    }

    public interface UserCardInfo {
        void onUserCardInfo(Map<Long, List<String>> data);
    }

    public interface SearchChannel {
        void onSearchChannelIdByName(List<TypeInfo.ChannelSearchInfo> channels, long flag);
    }

    public interface ChannelUserInfo {
        public void onChannelUserInfo(List<TypeInfo.ChannelUserInformation> userList);

        public void onUserCapabilityChanged(long uid, long topSid, TypeInfo.SessionUserCapability cap);
    }

    public interface ChannelInfo {
        public void onChannelFullInfo(long channelId);

        public void onChannelBasicInfo(long channelId);
    }

    public interface JoinQuitChannel {
        /**
         * A join reports a typed result plus uid and subId, whereas a quit reports only a boolean
         * outcome and the uid.
         */
        public void onJoinChannel(TypeInfo.JoinChannelResult result, long uid, long subId);

        /**
         * This kick-off gives a typed reason, both topSid and subSid, two separate user ids and a
         * user name.
         */
        public void onKickOff(TypeInfo.ChannelKickOffReason reason, long topSid, long subSid, long userId, long uid, String userName);

        public void onQuitChannel(boolean suc, long uid);
    }
}
