/*
 * Declares the listener contracts for messaging, groups and group folders, buddies and their
 * verification, user details, portraits, VIP data and login state. Each nested interface bundles
 * related notifications. Every method returns void, takes ids as long values and passes richer
 * data as TypeInfo records, lists or maps. Several interfaces pair the result of a request with a
 * separate change notice, such as nickname set versus change, portrait ack versus change, and VIP
 * change versus list. No state lives here and no call order is fixed.
 */
package com.yy.sdk.callback;

import com.yy.sdk.TypeInfo;

import java.util.List;
import java.util.Map;

public interface ImCallback {

    /**
     * Signals only that a change happened; no list or entry is passed.
     */
    public interface RecentList {
        public void onRecentListChanged();
    }

    public interface GroupInvite {
        /**
         * Besides the group ids, the request carries a status code, a message and a short URL
         * string.
         */
        public void onInviteUserToGroupRequest(long sequence, long fromUid, long groupId, long groupType, long status, String msg,
                String whiteboardShortUrl);

        /**
         * The sequence value ties this result to a request, the same kind of value that
         * onInviteUserToGroupRequest receives.
         */
        public void onAcceptedInvitationToGroupRes(long sequence, long groupId, long resultCode, long serverTS);
    }

    public interface QuitGroup {
        /**
         * The reason is a bare long code, given with a timestamp.
         */
        public void onQuitGFolderRes(long gfid, long gid, long reason, long timestamp);
    }

    public interface SearchGroup {
        public void onGroupSearchRes(List<TypeInfo.GSearchResult> result);
    }

    public interface GroupNickName {
        public void onSetGroupNicknameRes(long gid, String name);

        /**
         * The set result and the change notice pass the same gid and name pair, so one handler can
         * serve both.
         */
        public void onGroupNicknameChange(long gid, String name);
    }

    public interface GMemberInfo {
        public void onGmemberDetailInfoRes(long msgId, List<TypeInfo.GMemberInfoDetail> members);
    }

    public interface GroupInfo {
        public void onSetGroupRemarkRes(long gfid, long gid, String msgInfo);

        public void onGroupTail(String msgInfo);

        public void onUpdateGFolder(long gfid, List<TypeInfo.GFolderFullProps> folders);

        public void onUpdateGroupList(List<TypeInfo.GroupFullProps> groups);

        /**
         * Has no parameters, so which group changed is not passed.
         */
        public void onUpdateGroupLogoUrl();

        public void onGroupProperty(long gfid, List<TypeInfo.GroupProperty> gfolders);

        public void onUpdateGroupMemberSum(long gfid, long gid);
    }

    public interface GroupDelete {
        public void onGroupDelete(long gid, long gid2, String msg);
    }

    public interface NewGroup {
        public void onNewGroupNotify(long msgType, long contentId, String msg);
    }

    public interface GroupKickout {
        public void onGroupKickoutNotify(long msgType, long contentId, long operatorId);
    }

    public interface GroupDisplayMode {
        public void onSetGroupDisplayMode(long gid, long msgId, TypeInfo.MsgNotifyMode mode);

        public void onGetGroupDisplayMode(long gid, long msgId, TypeInfo.MsgNotifyMode mode);
    }

    public interface GroupBanned {
        public void onGroupBanned(long statusCode, long uid, long gid, long timestamp);
    }

    /**
     * Covers the add flow end to end: a request made, a request received, an ack, a rejection, a
     * typed failure, an added result, a new-member notice and an incoming join request.
     */
    public interface JoinGroup {
        public void onGroupAddRequest(long gfid, long statusCode, boolean isDirectOperation);

        public void onAddGroupReq(long statusCode, long gfid, long uid, String msg);

        public void onAddGroupAck(long statusCode, long gfid, long uid, long timestamp);

        public void onGroupRejectedJoin(long type, long gid, long msgId, long timestamp, boolean isRejected, String reason);

        /**
         * Only this method uses a typed GroupJoinRes; the other methods here that report status
         * pass it as a bare long statusCode.
         */
        public void onJoinGroupFailed(long gfid, long gid, TypeInfo.GroupJoinRes res);

        public void onGroupAddedRes(long gid, long gfid, long requestId);

        public void onGroupNewMember(long gid, long msgType, long contentId, long timestamp);

        public void onJoinGroupRequest(long gid, long uid, long msgType, String msg);
    }

    public interface MphotoListEx {
        /**
         * Values arrive as lists of strings keyed by Long, the same shape as
         * ChannelCallback.UserCardInfo.
         */
        public void onGetMphonePhotoListExRes(Map<Long, List<String>> data);
    }

    public interface SystemMsg {
        public void onSystemMsgInfo(long flags, long time, long type, long msgId, long uid, String attach);
    }

    public interface GroupMsg {
        public void onGroupSelfMsgReceived(TypeInfo.GroupMsg msg);

        /**
         * This method passes a count with a single GroupMsg, whereas onGroupUnreadMsgAck passes a
         * list.
         */
        public void onGroupMsgReceived(long msgId, long gfid, long cnt, TypeInfo.GroupMsg msgs);

        /**
         * These group upload results take a groupId, while the matching ImMsg upload results take
         * gfid instead.
         */
        public void onOnGroupVoiceUploadResult(boolean isSuc, long flags, long groupId, String voiceUrl);

        public void onOnGroupImageUploadResult(boolean isSuc, long flags, long groupId, String imageUrl);

        public void onGroupUnreadMsgAck(long gfid, long cnt, long status, List<TypeInfo.GroupMsg> msgs);

        /**
         * Success is a long here, not a boolean as in the upload results.
         */
        public void onGroupMsgSend(long msgId, long gfid, long isSuc, long corres, long timestamp);

        public void onGroupSyncRead(List<Long> gids);

        public void onGroupUnReadMsgCountAck(long cnt, long gids, long unreadCount, long read);
    }

    /**
     * Message state is reported through lists of ImMsgIdentifier (peer read, saved on server,
     * reached server and send ack), so one call may cover many messages.
     */
    public interface ImMsg {
        public void onMsgPeerRead(List<TypeInfo.ImMsgIdentifier> ids);

        public void onMsgReceived(List<TypeInfo.ImMsg> msgs);

        public void onImMsgSyncChatNotify(long flags, List<TypeInfo.ImMsg> msgs);

        public void onImLoginOfflineMsg(long flags, List<TypeInfo.ImMsg> imMsgs);

        public void onMsgSaveOnServer(List<TypeInfo.ImMsgIdentifier> ids);

        public void onMsgSyncReadAck(long flags, long gfid, TypeInfo.ClientType type);

        public void onOfflineMsgReq(long flags, List<TypeInfo.ImMsg> imMsgs);

        /**
         * One isSuc flag covers the whole list, so every id in a call shares the same outcome.
         */
        public void onMsgSendAck(List<TypeInfo.ImMsgIdentifier> ids, boolean isSuc);

        public void onOnVoiceUploadResult(boolean isSuc, long flags, long gfid, String voiceUrl);

        public void onOnImageUploadResult(boolean isSuc, long flags, long gfid, String imageUrl);

        public void onMsgReachedServer(List<TypeInfo.ImMsgIdentifier> ids);
    }

    public interface BuddyMove {
        public void onMoveBuddy(long statusCode, long uid, long gfid);
    }

    public interface SearchUser {
        /**
         * The searched id comes in three forms: a local long, a String and a raw byte array,
         * alongside a long uid64.
         */
        public void onSearchUidByImidRes(long flags, long gfid, long localImid, String imid, byte[] imid64, long uid64);
    }

    /**
     * 用户的频道信息，频道名称
     */
    public interface GuildInfo {
        /**
         * A boolean success and a flag accompany the MyChannel list in one call.
         */
        public void onUserGuildReady(boolean isSuc, long flag, List<TypeInfo.MyChannel> channelList);
    }

    public interface UpdateMyPortrait {
        public void onUpdateMyProtrait1x1Ack(String protraitInfo);

        /**
         * The ack passes a String, whereas this result passes only an int flag. This int and the
         * Integer keys of onBuddyList are the only int-typed values in this file.
         */
        public void onUpdateMyPortrait1x1Result(int flagRet);
    }

    public interface BuddyVerify {
        /**
         * The user is identified several ways at once: a long uid, a String imid, a String uid64
         * and a byte array.
         */
        public void onGetBuddyVerifyRes(long flags, TypeInfo.BuddyVerifyType verifyType, long uid, String imid, String uid64, byte[] ouid64);

        public void onMyBuddyVerifyAck(long flags, TypeInfo.MyBuddyVerify myBuddyVerify);

        public void onBuddyVerifyAck(long flags, long code, TypeInfo.BuddyVerify buddyVerity);
    }

    /**
     * 用户详情信息
     */
    public interface UserDetail {
        /**
         * A failure carries only a flag, so this call alone does not say which user failed.
         */
        public void onUserDetailFail(long flag);

        public void onUserDetail(TypeInfo.UserDetailInfo uids);
    }

    public interface UserVip {
        /**
         * A change carries one UserVipInfo, while onVipInfo carries a batch list.
         */
        public void onUserVipChange(TypeInfo.UserVipInfo vipInfo);

        public void onVipInfo(List<TypeInfo.UserVipInfo> vipInfos);
    }

    public interface MoveUser {
        /**
         * The boolean code reports the outcome of the move or removal for that uid.
         */
        public void onMoveToBlack(long uid, boolean code);

        public void onRemoveFromBlack(long uid, boolean code);

        public void onRemoveBuddy(long uid);
    }

    public interface UserChannel {
        public void onUserSession(TypeInfo.UserSubSession userInfos);

        /**
         * Online state is given twice, as a String and as a boolean.
         */
        public void onUserChannelChanged(long uid, long pid, String onlineStr, boolean isOnline);
    }

    public interface UserPic {
        /**
         * Picture records come together with a list of Long video quality values and a video id
         * string.
         */
        public void onFriendUserPic(long flag, List<TypeInfo.FriendPictrueInfo> list, List<Long> videoQuality, String videoId);

        public void onFriendRemoveMyPic(long flags, long removePicFlags);
    }

    public interface UserPortrait {
        public void onUserPortrait1x1Change(TypeInfo.UserPortrait portrait);

        public void onUserPortrait1x1Ack(List<TypeInfo.UserPortrait> portraits);
    }

    public interface AddBuddy {
        /**
         * This method and onAnswerQuestionRes share the typed AddBuddyResponse, while
         * onAddBuddyResponseAck reports success as a boolean with several strings.
         */
        public void onAddBuddy(long uid, TypeInfo.AddBuddyResponse response, String msg);

        /**
         * Every field after the uid arrives as a String, age included.
         */
        public void onAddBuddyResponseReq(long uid, String age, String exceptType, String firstRead, String lastRead);

        public void onAddBuddyResponseAck(long flags, boolean isSuc, String result, String clue, String msg, long uid);

        public void onAnswerQuestionRes(long uid, TypeInfo.AddBuddyResponse response);

        public void onBuddyAdded(TypeInfo.UserInfo userInfo);
    }

    public interface BuddyInfo {
        /**
         * Buddy groups are keyed by Integer, while every other map in this file is keyed by Long.
         */
        public void onBuddyList(Map<Integer, TypeInfo.BuddyGroup> result);

        public void onBuddyStatus(Map<Long, TypeInfo.UserStatus> result);

        /**
         * A single-user change complements the batched onBuddyStatus map.
         */
        public void onBuddyStatusChange(long uid, TypeInfo.UserStatus status);

        public void onBuddyRemark(Map<Long, String> remarks);

        /**
         * Here imid is a long, while BuddyVerify and SearchUser pass it as a String.
         */
        public void onUserInfoFromImidAck(long imid, TypeInfo.UserInfo userInfo);

        public void onUserImid(Map<Long, Long> imidMap);

        public void onUserInfo(List<TypeInfo.UserInfo> userInfos);

        public void onBuddyRemarkUpdate(boolean isUpdate, long uid, String remark);

        public void onUpdateContactPhone(long code, long contactId);

    }

    public interface ImLogin {
        /**
         * A broken login carries a reason code alongside the result; the ack reports success as a
         * long rather than a boolean.
         */
        public void onImLoginBroken(TypeInfo.LoginResult result, long reason);

        public void onImLoginAck(TypeInfo.LoginResult result, long isSuc);

        public void onSetOnLineStatus(boolean otherLogin);
    }

}
