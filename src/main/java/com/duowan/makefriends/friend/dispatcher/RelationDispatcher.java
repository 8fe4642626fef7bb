/*
 * Encodes friend, friend-message, blacklist and relation-check requests into an FtsRelation
 * envelope and sends them over the service channel. It also decodes incoming envelopes into calls
 * on IFriendRelation, INewFriend or the IFriendCallBack dispatcher. Each send method fills in one
 * request message and hands it, with its code, to sendRelationReq, which sets the matching
 * envelope field, packs the serialized envelope and sends it. onReceiveData unpacks the bytes,
 * parses an FtsRelation and switches on clientVersion to pick the parser for the filled field. The
 * only state is the static logger.
 */
package com.duowan.makefriends.friend.dispatcher;

import com.duowan.makefriends.common.protocol.nano.FriendCommon;
import com.duowan.makefriends.common.protocol.nano.JFtsRelation;
import com.duowan.makefriends.common.provider.friend.Friend;
import com.duowan.makefriends.common.provider.friend.IFriendCallBack;
import com.duowan.makefriends.common.provider.friend.INewFriend;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.framework.appinfo.AppInfo;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.proto.ProtoPacker;
import com.duowan.makefriends.framework.proto.ProtoUnpacker;
import com.duowan.makefriends.framework.slog.SLogger;
import com.duowan.makefriends.framework.slog.SLoggerFactory;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.friend.api.IFriendRelation;
import com.duowan.makefriends.sdkp.svc.ISvcDispatcher;
import com.duowan.makefriends.sdkp.svc.SvcApi;
import com.duowan.makefriends.sdkp.svc.SvcApp;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class RelationDispatcher implements ISvcDispatcher {
    public static final SLogger logger = SLoggerFactory.getLogger("firend_RelationDispatcher");

    public RelationDispatcher() {
        // Registration happens in the constructor, so every instance is known to Transfer as soon
        // as it exists.
        Transfer.register(this);
    }

    /**
     * Uses a fresh ProtoUnpacker for each packet, parses the unpacked bytes as an FtsRelation and
     * routes on clientVersion. Codes not listed fall to default and are dropped after the log
     * line, with no callback.
     */
    @Override
    public void onReceiveData(@NotNull byte[] data) {
        ProtoUnpacker unpacker = new ProtoUnpacker();
        try {
            byte[] result = unpacker.unpack(data);
            JFtsRelation.FtsRelation ftsRelation = JFtsRelation.FtsRelation.parseFrom(result);

            logger.info("RelationDispatcher onReceiveData proto=" + ftsRelation.clientVersion);
            // Each request code used by the send methods is one below the code its reply is routed
            // from here. For example, sendAddFriendReq sends 6501 and AddFriendResp arrives under
            // 6502, and sendGetBlackListReq sends 6563 with the reply under 6564. No send method
            // in this class uses 6601 to 6603.
            switch (ftsRelation.clientVersion) {
                case 6506://好友列表
                    parseFriendListResp(ftsRelation.getFriendListResp);
                    break;
                case 6601://被添加好友通知
                    parseAddFriendNotice(ftsRelation.addFriendNotice);
                    break;
                case 6502://添加好友回包
                    parseAddFriendResp(ftsRelation.addFriendResp);
                    break;
                case 6602://删除好友通知
                    parseRemoveFriendNotice(ftsRelation.removeFriendNotice);
                    break;
                case 6510://删除好友回包
                    parseRemoveFriendResp(ftsRelation.removeFriendResp);
                    break;
                case 6603://好友验证状态变更通知
                    parseFriendVerifyNotice(ftsRelation.friendVerifyNotice);
                    break;
                case 6504://好友验证状态变更回包
                    parseSetFriendVerifyStatusResp(ftsRelation.setFriendVerifyStatusResp);
                    break;
                case 6508://获取好友消息列表回包
                    parseGetFriendMessageListResp(ftsRelation.getFriendMessageListResp);
                    break;
                case 6512://设置好友消息已读状态回包
                    parseBatchSetMessageHasReadResp(ftsRelation.batchSetMessageHasReadResp);
                    break;
                case 6514://拉取指定好友列表在线状态回包
                    parseGetFriendListOnlineResp(ftsRelation.getFriendListOnlineResp);
                    break;
                case 6564://获取黑名单回包
                    parseGetBlackListResp(ftsRelation.getBlackListResp);
                    break;
                case 6562://添加到黑名单回包
                    parseAddBlackListResp(ftsRelation.addBlackListResp);
                    break;
                case 6566://从黑名单删除回包
                    parseRemoveBlackListResp(ftsRelation.removeBlackListResp);
                    break;
                case 6568://检查关系信息回包
                    parseCheckRelationInfoResp(ftsRelation.checkRelationInfoResp);
                    break;
                default:
                    break;
            }
        } catch (InvalidProtocolBufferNanoException e) {
            // Only protobuf parse errors are caught. They go to stderr rather than the logger, and
            // the packet yields no callback. Any other exception leaves this method.
            e.printStackTrace();
        }
    }

    /**
     * The nick argument becomes the request's remark and dataInfo becomes its verify text. The
     * reply returns under 6502 to parseAddFriendResp.
     */
    public void sendAddFriendReq(long uid, String nick, String dataInfo) {
        logger.info("sendAddFriendReq:uid = [" + uid + "]");
        JFtsRelation.AddFriendReq addFriendReq = new JFtsRelation.AddFriendReq();
        addFriendReq.setUserId(uid);
        addFriendReq.setRemark(nick);
        addFriendReq.setVerifyText(dataInfo);
        sendRelationReq(6501, addFriendReq);
    }

    /**
     * A null reply or a missing header produces no callback at all, so in that case the listener
     * hears nothing back from this request.
     */
    private void parseAddFriendResp(JFtsRelation.AddFriendResp addFriendResp) {
        logger.info("parseAddFriendResp:addFriendResp = [" + addFriendResp + "]");
        if (addFriendResp != null && addFriendResp.header != null) {
            // Called for both success and failure. The listener gets header.code and must check
            // it.
            Transfer.getImpl(IFriendRelation.class).onAddFriend(addFriendResp.header.code, addFriendResp.getTimestamp());
        }
    }

    /**
     * Sends only the target user id under 6509; the reply comes back as 6510 to
     * parseRemoveFriendResp.
     */
    public void sendRemoveFriendReq(long uid) {
        JFtsRelation.RemoveFriendReq removeFriendReq = new JFtsRelation.RemoveFriendReq();
        removeFriendReq.setUserId(uid);
        sendRelationReq(6509, removeFriendReq);
    }

    /**
     * Like parseAddFriendResp, this forwards header.code without checking it, so onRemoveFriend
     * also runs for failed replies. A null reply or header is dropped.
     */
    private void parseRemoveFriendResp(JFtsRelation.RemoveFriendResp removeFriendResp) {
        logger.info("parseRemoveFriendResp:removeFriendResp = [" + removeFriendResp + "]");
        if (removeFriendResp != null && removeFriendResp.header != null) {
            Transfer.getImpl(IFriendRelation.class).onRemoveFriend(removeFriendResp.header.code, removeFriendResp.getTimestamp());
        }
    }

    /**
     * Assigns the caller's FriendMessage reference to the request next to the message id. The
     * reply comes back under 6504 to parseSetFriendVerifyStatusResp.
     */
    public void sendSetFriendVerifyStatusReq(long msgid, JFtsRelation.FriendMessage message) {
        JFtsRelation.SetFriendVerifyStatusReq req = new JFtsRelation.SetFriendVerifyStatusReq();
        req.setMessageId(msgid);
        req.message = message;
        sendRelationReq(6503, req);
    }

    private void parseSetFriendVerifyStatusResp(JFtsRelation.SetFriendVerifyStatusResp resp) {
        logger.info("parseSetFriendVerifyStatusResp:resp = [" + resp + "]");
        // A null reply or header stops here, before either listener is called.
        if (resp != null && resp.header != null) {
            // Both listeners are called in this order, whatever header.code says.
            Transfer.getImpl(INewFriend.class).onSetFriendVerifyStatus(resp);
            Transfer.getImpl(IFriendRelation.class).onSetFriendVerifyStatus(resp);
        }
    }

    /**
     * Sends offset 0 with limit 1000 in one call. No request for a later offset is made here.
     */
    public void sendGetFriendMessageListReq() {
        JFtsRelation.GetFriendMessageListReq req = new JFtsRelation.GetFriendMessageListReq();
        req.setLimit(1000);
        req.setOffset(0);
        sendRelationReq(6507, req);
    }

    /**
     * The log prints the message count, or an empty string when the reply or its array is null.
     * The messages array goes to INewFriend whatever header.code says; only a null reply or header
     * blocks it.
     */
    private void parseGetFriendMessageListResp(JFtsRelation.GetFriendMessageListResp resp) {
        logger.info("parseGetFriendMessageListResp: friendMessage size = [" + ((resp != null && resp.messages != null)?resp.messages.length:"")
                +"]");
        if (resp != null && resp.header != null) {
            Transfer.getImpl(INewFriend.class).onGetFriendMessage(resp.messages);
        }
    }

    /**
     * Unlike the other replies here, this one goes through Transfer.getDispatcher(IFriendCallBack)
     * rather than getImpl. It is forwarded only for header.code 0, and failed replies are just
     * logged.
     */
    private void parseBatchSetMessageHasReadResp(JFtsRelation.BatchSetMessageHasReadResp resp) {
        logger.info("parseBatchSetMessageHasReadResp:resp = [" + resp + "]");
        if (resp != null && resp.header != null) {
            if (resp.header.code == 0) {
                Transfer.getDispatcher(IFriendCallBack.class).setFriendMessagesReadSuccess(resp);
            }
        }
    }

    /**
     * Needs header.code 0 and a non-empty friends array, so an empty result produces no
     * onGetFriendList call. parseFriendListResp, by contrast, reports an empty list. Each uid also
     * goes into the set: two entries with uid 7 give two Friend objects but one set member.
     */
    private void parseGetFriendListOnlineResp(JFtsRelation.GetFriendListOnlineResp resp) {
        logger.info("parseGetFriendListOnlineResp:resp = [" + resp + "]");
        if (resp != null && resp.header != null && resp.header.code == 0) {
            if (!FP.empty(resp.friends)) {
                List<Friend> friends = new ArrayList<>();
                HashSet<Long> myFriends = new HashSet<>();

                for (JFtsRelation.FriendList friendList : resp.friends) {
                    Friend friend = new Friend();
                    friend.uid = friendList.getUserId();
                    friend.online = friendList.isOnline();
                    friend.rank = friendList.getRank();
                    friend.lastSeen = friendList.getLastSeen();
                    friend.vip = friendList.isVip();
                    friend.gameId = friendList.getGameId();
                    friend.intimacy = friendList.getIntimacy();
                    friends.add(friend);
                    myFriends.add(friendList.getUserId());
                }
                Transfer.getImpl(IFriendRelation.class).onGetFriendList(friends, myFriends);
            }
        }
    }

    /**
     * Uses the same offset 0, limit 1000 request shape as the friend list, under 6563. The log
     * line is written after the send call returns.
     */
    public void sendGetBlackListReq() {
        JFtsRelation.GetBlackListReq getBlackListReq = new JFtsRelation.GetBlackListReq();
        getBlackListReq.setLimit(1000);
        getBlackListReq.setOffset(0);
        sendRelationReq(6563, getBlackListReq);
        logger.info("sendGetBlackListReq:");
    }

    /**
     * A successful reply with an empty blackList gives the listener an empty set rather than null,
     * so an empty blacklist and a failure stay distinct. Repeated uids collapse in the HashSet.
     */
    private void parseGetBlackListResp(JFtsRelation.GetBlackListResp getBlackListResp) {
        logger.info("parseGetBlackListResp");
        HashSet<Long> uids = new HashSet<>();
        boolean ok = getBlackListResp != null && getBlackListResp.header != null && getBlackListResp.header.code == 0;
        if (ok && !FP.empty(getBlackListResp.blackList)) {
            for (JFtsRelation.BlackFriendsInfo blindFriend : getBlackListResp.blackList) {
                logger.info("parseGetBlackListResp uid %s", blindFriend.getUserId());
                uids.add(blindFriend.getUserId());
            }
        }
        // Fires on every reply; a failed reply hands on null, so the listener keeps its blacklist.
        Transfer.getImpl(IFriendRelation.class).onGetBlackListResp(ok ? uids : null);
    }

    /**
     * The flag maps inversely to the action field: true sends action 0 and false sends action 1,
     * both under code 6561.
     */
    public void sendAddBlackListReq(long uid, boolean isBalckList) {
        logger.info("sendAddBlackListReq:uid = [" + uid + "]");
        JFtsRelation.AddBlackListReq addBlackListReq = new JFtsRelation.AddBlackListReq();
        addBlackListReq.setUserId(uid);
        addBlackListReq.setAction(isBalckList ? 0 : 1);
        sendRelationReq(6561, addBlackListReq);
    }

    /**
     * Only header.code 0 reaches onAddBlackList, so the code argument it receives is always 0.
     * Failed replies produce no callback.
     */
    private void parseAddBlackListResp(JFtsRelation.AddBlackListResp addBlackListResp) {
        logger.info("parseAddBlackListResp:addBlackListResp = [" + addBlackListResp + "]");
        if (addBlackListResp != null && addBlackListResp.header != null && addBlackListResp.header.code == 0) {
            Transfer.getImpl(IFriendRelation.class).onAddBlackList(addBlackListResp.header.code, addBlackListResp.getTimestamp());
        }
    }

    /**
     * Sends only the user id under 6565; the reply is handled by parseRemoveBlackListResp under
     * 6566.
     */
    public void sendRemoveBlackListReq(long uid) {
        logger.info("sendRemoveBlackListReq:uid = [" + uid + "]");
        JFtsRelation.RemoveBlackListReq req = new JFtsRelation.RemoveBlackListReq();
        req.setUserId(uid);
        sendRelationReq(6565, req);
    }

    /**
     * As with adding, only header.code 0 gets through, so onRemoveFromBlackList always receives 0
     * as its code.
     */
    private void parseRemoveBlackListResp(JFtsRelation.RemoveBlackListResp resp) {
        logger.info("parseRemoveBlackListResp:resp = [" + resp + "]");
        if (resp != null && resp.header != null && resp.header.code == 0) {
            Transfer.getImpl(IFriendRelation.class).onRemoveFromBlackList(resp.header.code, resp.getTimestamp());
        }
    }

    /**
     * Sends only the target user id under 6567; the answer returns as 6568.
     */
    public void sendCheckRelationInfoReq(long uid) {
        logger.info("sendCheckRelationInfoReq:uid = [" + uid + "]");
        JFtsRelation.CheckRelationInfoReq req = new JFtsRelation.CheckRelationInfoReq();
        req.setUserId(uid);
        sendRelationReq(6567, req);
    }

    /**
     * Forwards the whole response object, and only when header.code is 0; other codes are only
     * logged.
     */
    private void parseCheckRelationInfoResp(JFtsRelation.CheckRelationInfoResp resp) {
        logger.info("parseCheckRelationInfoResp:resp = [" + resp + "]");
        if (resp != null && resp.header != null && resp.header.code == 0) {
            Transfer.getImpl(IFriendRelation.class).onCheckRelationInfo(resp);
        }
    }

    /**
     * Builds the envelope every request shares. It sets platform to 3, stores the app's integer
     * version code in resultCode and sets clientVersion to the given code. The switch casts data
     * to the request type for that code, so a message of another type throws ClassCastException. A
     * code that isn't listed sends the envelope with no request field set.
     */
    private void sendRelationReq(int clientVersion, MessageNano data) {
        JFtsRelation.FtsRelation ftsRelation = new JFtsRelation.FtsRelation();
        ftsRelation.platformInfo = new FriendCommon.PlatformInfo();
        ftsRelation.platformInfo.setPlatform(3);
        ftsRelation.resultCode = AppInfo.INSTANCE.getAppVersionCodeInt();
        ftsRelation.clientVersion = clientVersion;

        switch (clientVersion) {
            case 6505:
                ftsRelation.getFriendListReq = (JFtsRelation.GetFriendListReq) data;
                break;
            case 6501:
                ftsRelation.addFriendReq = (JFtsRelation.AddFriendReq) data;
                break;
            case 6509:
                ftsRelation.removeFriendReq = (JFtsRelation.RemoveFriendReq) data;
                break;
            case 6503:
                ftsRelation.setFriendVerifyStatusReq = (JFtsRelation.SetFriendVerifyStatusReq) data;
                break;
            case 6507:
                ftsRelation.getFriendMessageListReq = (JFtsRelation.GetFriendMessageListReq) data;
                break;
            case 6511:
                ftsRelation.batchSetMessageHasReadReq = (JFtsRelation.BatchSetMessageHasReadReq) data;
                break;
            case 6513:
                ftsRelation.getFriendListOnlineReq = (JFtsRelation.GetFriendListOnlineReq) data;
                break;
            case 6563:
                ftsRelation.getBlackListReq = (JFtsRelation.GetBlackListReq) data;
                break;
            case 6561:
                ftsRelation.addBlackListReq = (JFtsRelation.AddBlackListReq) data;
                break;
            case 6565:
                ftsRelation.removeBlackListReq = (JFtsRelation.RemoveBlackListReq) data;
                break;
            case 6567:
                ftsRelation.checkRelationInfoReq = (JFtsRelation.CheckRelationInfoReq) data;
                break;
            default:
                break;
        }
        // Service readiness is only logged here. The send below happens whether isSvcReady is true
        // or false.
        logger.info("RelationDispatcher sendRelationReq uri=" + clientVersion + " svc isReady=" + Transfer.getImpl(ILogin.class).isSvcReady());
        // The code goes to ProtoPacker together with the serialized envelope. The packed bytes go
        // out under the relation app id.
        SvcApi.INSTANCE.sendData(SvcApp.RelationAppId.getAppid(), new ProtoPacker().pack(ftsRelation.clientVersion, MessageNano.toByteArray(ftsRelation)));
    }

    /**
     * Needs a non-null message and checks no header. The notice's timestamp and message go to
     * IFriendRelation.
     */
    private void parseFriendVerifyNotice(JFtsRelation.FriendVerifyNotice friendVerifyNotice) {
        logger.info("parseFriendVerifyNotice:notice = [" + friendVerifyNotice + "]");
        if (friendVerifyNotice != null && friendVerifyNotice.message != null) {
            Transfer.getImpl(IFriendRelation.class).onFriendVerifyNotify(friendVerifyNotice.getTimestamp(), friendVerifyNotice.message);
        }
    }

    /**
     * Goes to INewFriend rather than IFriendRelation, and only when the notice carries a message.
     */
    private void parseAddFriendNotice(JFtsRelation.AddFriendNotice addFriendNotice) {
        logger.info("parseAddFriendNotice:notice = [" + addFriendNotice + "]");
        if (addFriendNotice != null && addFriendNotice.message != null) {
            Transfer.getImpl(INewFriend.class).onAddFriendNotify(addFriendNotice.message);
        }

    }

    /**
     * Only a null notice is skipped; nothing else is checked. The user id goes straight to
     * onRemoveFriendNotify.
     */
    private void parseRemoveFriendNotice(JFtsRelation.RemoveFriendNotice removeFriendNotice) {
        logger.info("parseRemoveFriendNotice:notice = [" + removeFriendNotice + "]");
        if (removeFriendNotice != null) {
            Transfer.getImpl(IFriendRelation.class).onRemoveFriendNotify(removeFriendNotice.getUserId());
        }
    }

    /**
     * Sends a single request with offset 0 and limit 1000 under 6505. The reply is handled by
     * parseFriendListResp under 6506.
     */
    public void sendGetFriendListReq() {
        logger.info("sendGetFriendListReq");
        JFtsRelation.GetFriendListReq req = new JFtsRelation.GetFriendListReq();
        req.setLimit(1000);
        req.setOffset(0);
        sendRelationReq(6505, req);
    }

    /**
     * Logs a size of 0 when the reply or its friends array is null. A successful reply with no
     * entries still calls onGetFriendList, with an empty list and an empty set.
     */
    private void parseFriendListResp(JFtsRelation.GetFriendListResp resp) {
        logger.info("parseFriendListResp size:%s", (resp == null || resp.friends == null) ? 0 : resp.friends.length);
        if (resp != null && resp.header != null && resp.header.code == 0) {
            List<Friend> friends = new ArrayList<>();
            HashSet<Long> myFriends = new HashSet<>();
            // Each entry is copied field by field into a new Friend. If the reply repeats a uid,
            // the list holds both Friends while myFriends keeps one member.
            for (JFtsRelation.FriendList friendList : resp.friends) {
                Friend friend = new Friend();
                friend.uid = friendList.getUserId();
                friend.online = friendList.isOnline();
                friend.rank = friendList.getRank();
                friend.lastSeen = friendList.getLastSeen();
                friend.vip = friendList.isVip();
                friend.gameId = friendList.getGameId();
                friend.intimacy = friendList.getIntimacy();
                friends.add(friend);
                myFriends.add(friendList.getUserId());
            }
            // Called only when header.code is 0. Failures produce no callback.
            Transfer.getImpl(IFriendRelation.class).onGetFriendList(friends, myFriends);
        }
    }
}
