/*
 * Connects the app's message model to an instant-messaging SDK. `init` registers the SDK's login
 * and chat modules and attaches this object as their listener. `login` gets a ticket from the
 * relation service and either signs in or just renews the login signature. Outgoing chat is tagged
 * with an "mtype" extra, and the SDK asks for a per-recipient send signature through
 * `onGetAppSignature`, which is answered from the relation service's message ticket. Incoming
 * online and offline batches are filtered and routed by "mtype" to the database or to the model,
 * and send results are passed back to `MsgModel`.
 */
package com.duowan.makefriends.msg.model;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.VersionUtils;
import com.yy.mobile.util.log.MLog;
import com.duowan.makefriends.msg.bean.ImMessage;
import com.duowan.makefriends.msg.bean.Message;
import com.duowan.makefriends.msg.imrepository.CallFansMessage;
import com.duowan.makefriends.msg.repository.FeedMessage;
import com.duowan.makefriends.msg.util.DalreMexLog;
import com.duowan.makefriends.msg.util.MsgUtil;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.repository.DBManager;
import com.im.outlet.IMModule;
import com.dalremex.chat.ChatManager;
import com.dalremex.chat.IMChatSignatureListener;
import com.dalremex.chat.IMMessageRecvListener;
import com.dalremex.chat.IMMessageSendCallBack;
import com.dalremex.chat.message.IMMessage;
import com.dalremex.chat.message.IMMessageFactory;
import com.dalremex.login.IMLoginCallBack;
import com.dalremex.login.IMLoginSignatureListener;
import com.dalremex.login.IMLogoutCallBack;
import com.dalremex.login.LoginManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.callback.RelationModelCallback;

/**
 * One instance serves as the listener for login signatures, incoming messages, chat signatures,
 * logout, login results, message-ticket replies and send results, so every SDK callback below
 * lands here.
 */
public class DalreMex implements IMLoginSignatureListener, IMMessageRecvListener, IMChatSignatureListener,
        IMLogoutCallBack, IMLoginCallBack, RelationModelCallback.SendGetImYunMessageTicketReqCallback, IMMessageSendCallBack {

    /**
     * Static field, so every DalreMex instance shares it, and the most recently constructed
     * instance's model is the one used.
     */
    private static MsgModel mMsgModel;

    /**
     * Extra key for the message category; `onRecvMessage` handles 1 as chat text, 4 as a feed
     * notice and 50 as a call-fans message, and ignores any other value.
     */
    private static final String KEY_MTYPE = "mtype";

    private static final String APP_NAME = "MakeFriend";
    private static final int IM_APP_KEY = 0;

    public DalreMex(MsgModel msgModel) {
        mMsgModel = msgModel;
    }

    /**
     * The SDK is initialised, then the login and chat modules are registered, then the SDK log is
     * routed to MLog, and only after that are limits set and listeners attached; the offline count
     * is 1000 per session and the relogin notify time is 30 * 1000, i.e. 30000.
     */
    public void init() {
        String version = VersionUtils.getLocalName(MakeFriendsApplication.getApplication());
        IMModule.getInstance().init(MakeFriendsApplication.getApplication(),
                APP_NAME.getBytes(), version.getBytes(), 1, MakeFriendsApplication.instance().getDeviceId_2(), IM_APP_KEY, 1);
        IMModule.getInstance().registModule(LoginManager.instance());
        IMModule.getInstance().registModule(ChatManager.instance());
        DalreMexLog.init();

        ChatManager.instance().setSessionOfflineMsgCount(1000);

        LoginManager.instance().setReloginTimeToNotify(30 * 1000);
        LoginManager.instance().registListener(this);
        ChatManager.instance().registListener(this);
    }

    /**
     * With hasLogin true the session already exists, so only the app login ticket is refreshed, as
     * `onAskLoginSignature` requests; with false a full login runs with the own uid as the account
     * and this object as the result callback.
     */
    public void login(final boolean hasLogin) {
        MLog.info(this, "login hasLogin:%b", hasLogin);
        nativemap.java.RelationModel.sendGetImYunloginTicketReq(new RelationModelCallback.SendGetImYunloginTicketReqCallback() {
            @Override
            public void sendGetImYunloginTicketReq(Types.TRelationResponseCode code, String ticket, long timeStamp) {
                MLog.info(DalreMex.this, "onsendGetImYunloginTicketReq %s", code);
                if (hasLogin) {
                    LoginManager.instance().setAppLoginTicket(ticket.getBytes(), timeStamp,"1".getBytes());
                } else {
                    LoginManager.instance().login(String.valueOf(uid()), ticket.getBytes(), timeStamp, "1".getBytes(), 0, 0,DalreMex.this);
                }
                // The anonymous callback unregisters itself after its first reply, so later ticket
                // replies do not trigger another login.
                nativemap.java.RelationModel.removeCallback(this);
            }
        });
    }

    /***
     * need return immessage id
     * @param fakeType {@link Message.FakeType#SELF_ANONYMOUS} sends with the fake name
     */
    public long sendMessage(long uid, String content, int fakeType) {
        // Returns 0 when the own profile is not loaded yet, so a 0 id means nothing was handed to
        // the SDK.
        Types.SPersonBaseInfo myInfo = MakeFriendsApplication.instance().getModel(PersonModel.class).getMyPersonBaseInfo();
        if (myInfo == null) {
            return 0;
        }
        // An anonymous send shows the profile's fake name; every other fake type shows the real
        // nickname.
        String nick = fakeType == Message.FakeType.SELF_ANONYMOUS ? myInfo.fakeName : myInfo.nickname;
        IMMessage imMessage = IMMessageFactory.createSendMessage(0);
        imMessage.setAccount(String.valueOf(uid));
        imMessage.setContent(content);
        imMessage.setNickName(nick);
        // mtype 1 makes the receiving side's `onRecvMessage` store this as chat text.
        imMessage.putIntegerExtra(KEY_MTYPE, 1);
        ChatManager.instance().sendMessage(imMessage, this);
        // The SDK message id is returned so the caller can match it to the id later passed to
        // `onSendMessageRes`.
        return imMessage.getMsgId();
    }

    private long uid() {
        return NativeMapModel.myUid();
    }

    public void logout() {
        LoginManager.instance().logout(this);
    }

    /**
     * Rebuilds the SDK message with the stored message id, so the send result for the retry maps
     * onto the same stored message; nothing is sent if the own profile is not loaded.
     */
    public void resendMessage(ImMessage imMessage) {
        Types.SPersonBaseInfo myInfo = MakeFriendsApplication.instance().getModel(PersonModel.class).getMyPersonBaseInfo();
        if (myInfo != null) {
            String nick = imMessage.getFakeType() == Message.FakeType.SELF_ANONYMOUS ? myInfo.fakeName : myInfo.nickname;
            IMMessage mImMessage = IMMessageFactory.createSendMessage(0, imMessage.getMsgId());
            mImMessage.setAccount(String.valueOf(imMessage.getUid()));
            mImMessage.setContent(imMessage.getSendText());
            mImMessage.setNickName(nick);
            mImMessage.putIntegerExtra(KEY_MTYPE, 1);
            ChatManager.instance().sendMessage(mImMessage, this);
        }
    }

    public void enterForeground() {
        IMModule.getInstance().setAppState(true);
    }

    public void enterBackground() {
        IMModule.getInstance().setAppState(false);
    }

    /**
     * The SDK asks for a fresh login signature; `login(true)` only supplies a new ticket and does
     * not log in again.
     */
    @Override
    public void onAskLoginSignature(String user) {
        MLog.info(this, "onAskLoginSignature: %s", user);
        login(true);
    }

    private void queryImSendMsgTicket(long uid) {
        MLog.info(this, "queryImSendMsgTicket uid:%d", uid);
        nativemap.java.RelationModel.sendGetImYunMessageTicketReq(uid, this);
    }

    /**
     * The signature always covers the single recipient in a one-element list; type 0 is set for a
     * normal reply and 1 when the relation service reports the sender is in the recipient's
     * blacklist.
     */
    private void setSendTicket(long uid, byte[] appsign, long gentime, byte[] gennonce, int type) {
        ArrayList<String> toAccountList = new ArrayList<>();
        toAccountList.add(String.valueOf(uid));
        ChatManager.instance().setAppSignature(toAccountList, appsign, gentime, gennonce, type);
    }

    @Override
    public void onGetAppSignature(String fromAccount, ArrayList<String> toAccountList, long appKey) {
        MLog.info(this, "onGetAppSignature,myAccount:%s size:%d", fromAccount, toAccountList.size());
        if (FP.empty(toAccountList) || FP.empty(toAccountList.get(0))) {
            return;
        }
        long uid = Long.parseLong(toAccountList.get(0));
        queryImSendMsgTicket(uid);
    }

    @Override
    public void onRecvMessage(ArrayList<IMMessage> msgs) {
        MLog.info(this, "onRecvMessage, size:%d", msgs.size());
        List<ImMessage> imMessages = new ArrayList<>();
        List<FeedMessage> feedMessages = new ArrayList<>();
        for (IMMessage message : msgs) {
            // The account is parsed outside the try block, so a non-numeric account throws out of
            // the method before the collected lists are saved.
            long uid = Long.parseLong(message.getAccount());
            if (mMsgModel.isInBlack(uid)) {
                continue;
            }
            // Keeps only messages with direction 1 whose sender is not the own uid; blacklisted
            // senders were already skipped above.
            if (message.getDirection() != 1 || uid == uid()) {
                continue;
            }
            // A failure while parsing one message is logged and only that message is skipped; the
            // rest of the batch continues.
            try {
                int type = message.getIntegerExtra(KEY_MTYPE, 0);
                if (type == 1) {
                    if (!mMsgModel.shouldIgnoreMsg(Long.parseLong(message.getAccount()))) {
                        ImMessage imMessage = MsgUtil.createReceiveMsg(message.getMsgId(), uid,
                                message.getMsgTime() / 1000, message.getContent());
                        // A chat message for which `checkReceiveTrueWord` returns true is not
                        // added to the batch saved here.
                        if (!mMsgModel.checkReceiveTrueWord(imMessage)) {
                            imMessages.add(imMessage);
                        }
                    }
                } else if (type == 4) {
                    FeedMessage feedMessage = FeedMessage.newFeedMsg(uid, message.getMsgId(), message.getContent());
                    if (mMsgModel.mFeedNoticeEngine.checkFeedMessageShouldSave(feedMessage)) {
                        feedMessages.add(feedMessage);
                    }
                } else if (type == 50 ) {
                    if (MakeFriendsApplication.instance().getModel(MsgModel.class).isInBlack( uid)) {
                        continue;
                    }
                    CallFansMessage callFansMessage = CallFansMessage.newCallFansMessage(uid, message.getMsgId(), message.getContent());
                    // A call-fans message that cannot be built comes back null and is dropped
                    // without pushing.
                    if (callFansMessage != null ) {
                        MakeFriendsApplication.instance().getModel(MsgModel.class).push(callFansMessage);
                    }
                }
            } catch (Exception ex) {
                MLog.error(this, "onRecvMessage,parse msg fail,%s,%s", message.getAccount(), ex.getMessage());
            }
        }
        // Database writes happen once per batch, and only for non-empty lists, after every message
        // has been classified.
        if (!FP.empty(imMessages)) {
            DBManager.instance().saveImMessages(imMessages);
        }
        if (!FP.empty(feedMessages)) {
            DBManager.instance().saveFeedMsgs(feedMessages);
        }
    }

    @Override
    public void onRecvSysMessage(int i, byte[] bytes) {
        MLog.info(this, "onRecvSysMessage");
    }

    @Override
    public void onRecvOfflineMessage(ArrayList<IMMessage> arrayList, Map<String, Integer> map) {
        MLog.info(this, "onRecvOfflineMessage, size:%d", arrayList.size());
        onRecvMessage(arrayList);
    }

    @Override
    public void onLoginRes(int retCode) {
        MLog.info(this, "onLoginRes: %d", retCode);
    }

    @Override
    public void onIMLogout() {
        MLog.info(this, "onIMLogout");
    }

    @Override
    public void sendGetImYunMessageTicketReq(Types.TRelationResponseCode code, String ticket, long uid, long timestamp, String nonce) {
        MLog.info(this, "sendGetImYunMessageTicketReq uid:%d,,code:%s", uid, code);
        if (code == Types.TRelationResponseCode.kRelationRespOk) {
            setSendTicket(uid, ticket.getBytes(), timestamp, nonce.getBytes(), 0);
        } else if (code == Types.TRelationResponseCode.kRelationRespInHisBlacklist) {
            setSendTicket(uid, ticket.getBytes(), timestamp, nonce.getBytes(), 1);
        }
    }

    @Override
    public void onSendMessageRes(long msgid, int rescode) {
        MLog.info(this, "onSendMessageRes res: %d", rescode);
        if (rescode == 0) {
            mMsgModel.onSendMessageSuccessNotification(msgid);
        } else {
            Types.SSendMsgResult result = new Types.SSendMsgResult();
            result.sn = msgid;
            mMsgModel.onSendMessageSFailNotification(result);
        }
        if (rescode == 3) {
            mMsgModel.dealBlackMsg(msgid);
        }
    }
}
