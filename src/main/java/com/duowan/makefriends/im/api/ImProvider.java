/*
 * Implements the IM module's provider, registered through HubInject for IImProvider, as a thin
 * facade that forwards calls to fragment navigation helpers, the message factory and two logic
 * objects looked up in onCreate. Outgoing messages are built by MsgFactory as JSON or plain text
 * and handed to imLogic.send, while the become-CP notice is fed into imLogic's arrival path
 * instead. The provider also holds the uid of the current chat, which callers set and read, and
 * forwards login changes to the session logic before the IM logic.
 */
package com.duowan.makefriends.im.api;

import android.annotation.SuppressLint;

import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.im.ChatArguments;
import com.duowan.makefriends.common.provider.im.api.IImProvider;
import com.duowan.makefriends.common.ui.BaseFragment;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.NetworkUtils;
import com.duowan.makefriends.framework.util.json.JsonHelper;
import com.duowan.makefriends.im.ChatDispatcher;
import com.duowan.makefriends.im.R;
import com.duowan.makefriends.im.chat.ChatFragment;
import com.duowan.makefriends.im.chat.ui.customview.ImagePreviewFragment;
import com.duowan.makefriends.im.msg.ImMessage;
import com.duowan.makefriends.im.msg.MsgFactory;
import com.duowan.makefriends.im.msg.MsgTypeHelper;
import com.duowan.makefriends.im.msg.PushMsgProcessor;
import com.duowan.makefriends.im.msg.extend.specialmsg.ChatStatusMsg;
import com.duowan.makefriends.im.newsfeed.MsgNewsFeedFragment;
import com.duowan.makefriends.im.session.SessionFragment;
import com.duowan.makefriends.sdkp.svc.SvcDispatcher;
import com.silencedut.hub_annotation.HubInject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@SuppressLint("CheckResult")
@HubInject(api = IImProvider.class)
public class ImProvider implements IImProvider {

    /**
     * Both logic fields stay null until onCreate runs, so every method that uses them needs
     * onCreate to have been called first or it throws NullPointerException.
     */
    private IImLogic imLogic;
    private ISessionLogic sessionLogic;
    /**
     * Uid last passed to setChatUid; it starts at 0 and is only stored and returned here, never
     * checked.
     */
    private long chatUid;

    @Override
    public void onCreate() {
        imLogic = Transfer.getImpl(IImLogic.class);
        sessionLogic = Transfer.getImpl(ISessionLogic.class);
    }

    @Override
    public void toChat(IFragmentSupport fragmentSupport, ChatArguments arguments) {
        ChatFragment.navigateFrom(fragmentSupport, arguments);
    }

    @Override
    public void toGameNewsFeed(IFragmentSupport fragmentSupport) {
        // Builds chat arguments for the fixed target id 103 and puts a fixed label in extraInfo,
        // then opens the news-feed screen rather than a ChatFragment.
        ChatArguments arguments = new ChatArguments.ArgumentBuilder(103L).build();
        arguments.extraInfo = "游戏动态";
        MsgNewsFeedFragment.navigateFrom(fragmentSupport, arguments);
    }

    @Override
    public BaseFragment provideSessionFragment() {
        return SessionFragment.getTargetDelegate();
    }

    @Override
    public void onLoginStatusChanged(boolean loginSuccess) {
        // Session logic is told first, then IM logic, each receiving the same flag.
        SLog.info("ImProvider", "onLoginStatusChanged %s", loginSuccess);
        sessionLogic.onLogin(loginSuccess);
        imLogic.onLogin(loginSuccess);
    }

    @Override
    public void sendFeedBack(String feedback) {
        // Without a network the feedback is dropped silently: nothing is queued or reported back
        // to the caller.
        if (NetworkUtils.isNetworkAvailable()) {
            ImMessage imMessage = MsgFactory.createSelfMsg(10L, feedback);
            // Overrides the message's save strategy with ESendWithoutHandle before it is sent to
            // uid 10.
            imMessage.sendSaveStrategy = ImMessage.SendSaveStrategy.ESendWithoutHandle;
            imLogic.send(imMessage);
        }
    }

    @Override
    public void sendBecomeFriendMsg(long toUid) {
        JSONObject jsonObject = new JSONObject();
        // A failure while filling the JSON is only logged; the message is still created from
        // whatever fields were put and is sent anyway.
        try {
            jsonObject.put("type", 10);
            jsonObject.put("msg", "同意了你的好友请求");
        } catch (Exception e) {
            SLog.e("ImProvider", "createFriendAddedMsg error:" + e.toString());
        }
        ImMessage imMessage = MsgFactory.createSelfMsg(toUid, jsonObject.toString());
        imLogic.send(imMessage);
    }

    @Override
    public void sendBecomeCpMsg(long toUid) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", -1);
            jsonObject.put("msg", AppContext.INSTANCE.getContext().getString(R.string.im_msg_become_cp_tip));
        } catch (Exception e) {
            SLog.e("ImProvider", "createFriendAddedMsg error:" + e.toString());
        }
        // Creates a local message and pushes it as a one-element list into onMsgArrivedFromServer,
        // so it follows the incoming-message path instead of imLogic.send.
        ImMessage imMessage = MsgFactory.createLocalMsg(toUid, jsonObject.toString());
        List<ImMessage> imMessages = new ArrayList<>();
        imMessages.add(imMessage);
        imLogic.onMsgArrivedFromServer(imMessages);
    }

    @Override
    public void handlePushPayload() {
        PushMsgProcessor.handleAssistPushMsg();
    }

    @Override
    public void changeInChatStatus(long toUid, boolean inChatting) {
        // Status messages are skipped for uid 10, the same uid that feedback goes to; for any
        // other uid the joinConversation flag is serialized with JsonHelper and sent.
        if (toUid != 10L) {
            ChatStatusMsg.MsgText msgText = new ChatStatusMsg.MsgText();
            msgText.joinConversation = inChatting;
            ImMessage imMessage = MsgFactory.createSelfMsg(toUid, JsonHelper.toJson(msgText));
            // originalType is set to 12 after the factory builds the message, overriding any type
            // the factory set.
            imMessage.originalType = 12;
            imLogic.send(imMessage);
        }
    }

    @Override
    public long getChatUid() {
        return chatUid;
    }

    @Override
    public void setChatUid(long chatingUid) {
        this.chatUid = chatingUid;
    }

    @Override
    public boolean needAbandon(int messageType) {
        // Returns true exactly for the types MsgTypeHelper classes as special; the decision is
        // entirely delegated there.
        return MsgTypeHelper.isSpecialMsgType(messageType);
    }


    @Override
    public void sendLikeMsg(long toUid) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Unlike the friend message, this payload carries two text fields, msg and msgForMe,
            // beside type 820.
            jsonObject.put("type", 820);
            jsonObject.put("msg", "Ta赞了你的照片");
            jsonObject.put("msgForMe", "你赞了对方的照片");
        } catch (Exception e) {
            SLog.e("ImProvider", "createFriendAddedMsg error:" + e.toString());
        }
        ImMessage imMessage = MsgFactory.createSelfMsg(toUid, jsonObject.toString());
        imLogic.send(imMessage);
    }

    @Override
    public void pullOfflineMsg() {
        SLog.info("ImProvider", "pullOfflineMsg");
        // Asks the ChatDispatcher obtained from SvcDispatcher to pull offline messages; nothing is
        // returned to the caller here.
        SvcDispatcher.INSTANCE.getDispatcher(ChatDispatcher.class).pullOfflineMessages();
    }

    @Override
    public void startImagePreviewFragment(IFragmentSupport fragmentSupport,
                                          ArrayList<String> files,
                                          int currentFilePosition) {
        ImagePreviewFragment.navigateTo(fragmentSupport, files, currentFilePosition);
    }

}
