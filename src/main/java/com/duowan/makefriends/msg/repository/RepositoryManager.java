/*
 * Routes all local storage for chat messages, feed and friend notices, friend and block lists, and
 * gift exchange records onto one background handler thread. Results go back through
 * NotificationCenter observers rather than return values. The constructor builds one ORMLite
 * connection source, and the message, relation and gift repositories all share it; init stores the
 * process-wide instance that instance() returns, which is null until init runs. Every posted task
 * goes to the same looper, so tasks run one at a time in posting order, and a save posted before a
 * query is visible to it. After init, login must run first to bind the repositories to the current
 * uid, and most public methods silently drop calls while hasLogin is false.
 */
package com.duowan.makefriends.msg.repository;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.gift.ExchangeGiftRepository;
import com.duowan.makefriends.gift.GiftCallback;
import com.duowan.makefriends.gift.bean.ExchangeGiftInfo;
import com.duowan.makefriends.msg.bean.ChatMessages;
import com.duowan.makefriends.msg.bean.ImMessage;
import com.duowan.makefriends.msg.bean.TrueWordMessage;
import com.duowan.makefriends.msg.notification.MsgCallbacks;
import com.duowan.makefriends.msg.notification.RelationCallback;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.vl.VLResHandler;
import com.j256.ormlite.android.AndroidConnectionSource;
import com.j256.ormlite.support.ConnectionSource;
import com.yy.androidlib.util.logging.Logger;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.sdk.LoginModel;
import com.yy.sdk.SelfInfoModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import nativemap.java.NativeMapModel;

public class RepositoryManager {

    /**
     * Minimum gap in milliseconds between two accepted queryAllFeedMsg reads; a call made 2000 ms
     * or less after the last accepted one is dropped.
     */
    private static final long QUERY_DURATION = 2 * 1000;

    /**
     * Set only by init, so callers of instance() must run after init or they get null.
     */
    private static RepositoryManager mInstance;

    private ExchangeGiftRepository exchangeGiftRepository;

    public static RepositoryManager instance() {
        return mInstance;
    }

    /**
     * Wall-clock time of the last accepted queryAllFeedMsg. It starts at 0, so the first call
     * always passes, and login does not reset it.
     */
    private long lastQueryAllFeedTime;
    /**
     * Starts a dedicated HandlerThread whose looper backs ioHandler, so all repository work posted
     * below runs off the calling thread. The three repositories share one connection source over
     * the same DatabaseHelper, so they read and write one database.
     */
    public RepositoryManager(Context context, Handler mainHandler) {
        HandlerThread handlerThread = new HandlerThread("IoThread");
        handlerThread.start();
        ioHandler = new Handler(handlerThread.getLooper());
        DatabaseHelper helper = new DatabaseHelper(context, "makefriends", 1);
        ConnectionSource source = new AndroidConnectionSource(helper);
        msgRepository = new MsgRepository(source);
        relationRepository = new RelationRepository(source);
        exchangeGiftRepository = new ExchangeGiftRepository(source);
        this.mainHandler = mainHandler;
    }

    /**
     * Replaces any previous instance; each call starts another IoThread and opens a new connection
     * source.
     */
    public static void init(Context context, Handler mainHandler) {
        mInstance = new RepositoryManager(context, mainHandler);
    }

    /**
     * 等待所有数据init完毕后回调RePositoryCallback
     */
    public void login() {
        // Clears both relation flags so the next initFriend/initBlack pair fires initRelation
        // again for this session.
        isBlackInit = false;
        isFriendInit = false;
        // The per-uid init and migration are posted before the queries at the end of login, so on
        // the single IoThread queue they finish before those queries read anything.
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                msgRepository.init(SelfInfoModel.uid());
                relationRepository.init(SelfInfoModel.uid());
                exchangeGiftRepository.init(SelfInfoModel.uid());
                // 做旧数据迁移
                RepositoryMover mover = new RepositoryMover(msgRepository, MakeFriendsApplication.instance());
                // Migration runs only when the mover can open old data for this uid, and close is
                // called only on that path.
                if(mover.open(SelfInfoModel.uid())){
                    mover.moveFeedMsg();
                    mover.moveFriendMsg();
                    mover.moveImMsg();
                    mover.close();
                }
                // Both maps are keyed by uid, so a repeated uid keeps the last row read; the
                // observer below is called on IoThread, not the main thread.
                HashMap<Long, Friend> friends = new HashMap<Long, Friend>();
                for (Friend friend : relationRepository.getFriendList()) {
                    friends.put(friend.uid, friend);
                }
                HashMap<Long, Black> blacks = new HashMap<Long, Black>();
                for (Black black : relationRepository.getBlackList()) {
                    blacks.put(black.getUid(), black);
                }
                NotificationCenter.INSTANCE.getObserver(RelationCallback.RelationRepositoryCallback.class).onRelationData(friends, blacks);
            }
        });
        // These queries run only when the login flags are already set, and queryAllFeedMsg may
        // also be skipped by its two-second throttle.
        queryAllFeedMsg();
        queryAllFriendMsg();
        queryAllImSession();
    }

    /**
     * Unlike saveFeedMsgs, no observer is told when this single save completes.
     */
    public void saveFeedMsg(final FeedMessage feedMessage){
        if (!hasLogin()) {
            Logger.error(this, "queryAssistMsg,not login");
            return;
        }
        Logger.info(this, "saveFeedMsg,msg:%s", feedMessage.msgText);
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                msgRepository.saveFeedMessage(feedMessage);
            }
        });
    }


    /**
     * After the batch save, the observer receives the same list instance on IoThread.
     */
    public void saveFeedMsgs(final List<FeedMessage> feedMessages) {
        if (!hasLogin()) {
            Logger.error(this, "queryAssistMsg,not login");
            return;
        }
        Logger.info(this, "saveFeedMsg,size:%d", feedMessages.size());
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                msgRepository.saveFeedMessages(feedMessages);
                getFeedMsgObserver().onSaveSuccessFeedMessages(feedMessages);
            }
        });
    }

    /**
     * Throttled read that hands every stored feed message to the feed observer once the login
     * checks pass.
     */
    public void queryAllFeedMsg() {
        if (!hasLogin()) {
            Logger.error(this, "queryAssistMsg,not login");
            return;
        }

        if(!(LoginModel.isUserLogin()&&LoginModel.isLogined())){
            return;
        }

        Logger.info(this, "queryAllFeedMsg");
        long currentTime = System.currentTimeMillis();
        // Example: a read accepted at 10000 ms makes a call at 11500 ms drop silently with no
        // callback, while a call at 12001 ms is accepted.
        if(currentTime-lastQueryAllFeedTime > QUERY_DURATION) {
            // The timestamp is updated before the read is posted, so a burst of calls yields one
            // read even if the first has not finished.
            lastQueryAllFeedTime = currentTime;
            ioHandler.post(new Runnable() {
                @Override
                public void run() {
                    List<FeedMessage> feedMessages = msgRepository.getAllFeedMessages();
                    getFeedMsgObserver().onAllFeedMessage(feedMessages);
                }
            });
        }

    }

    /**
     * Reports the unread count and the full friend-message list together in one observer call;
     * unlike queryAllFeedMsg it is not throttled.
     */
    public void queryAllFriendMsg() {
        if (!hasLogin()) {
            Logger.error(this, "queryAssistMsg,not login");
            return;
        }

        if(!(LoginModel.isUserLogin()&&LoginModel.isLogined())){
            return;
        }

        Logger.info(this, "queryAllFriendMsg");
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                List<FriendMessage> friendMessages = msgRepository.getAllFriendMessages();
                getRelationObserver().onAllFriendMessage(msgRepository.getUnReadFriendMsgCount(), friendMessages);
            }
        });
    }

    /**
     * Fire-and-forget: no callback confirms the update, and it runs after any task already queued
     * on IoThread.
     */
    public void markAllFriendMsgRead(){
        if (!hasLogin()) {
            Logger.error(this, "markAllFriendMsgRead,not login");
            return;
        }
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                msgRepository.markAllFriendMsgRead();
            }
        });
    }

    /**
     * Identifies the notice by its string message id, while markFriendMsgAgree below takes the
     * sender uid.
     */
    public void markFriendMsgIgnore(final String msgId){
        if (!hasLogin()) {
            Logger.error(this, "markFriendMsgIgnore,not login");
            return;
        }
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                msgRepository.markFriendMsgIgnore(msgId);
            }
        });
    }
    public void markFriendMsgAgree(final long uid){
        if (!hasLogin()) {
            Logger.error(this, "markFriendMsgAgree,not login");
            return;
        }
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                msgRepository.markFriendMsgAgree(uid);
            }
        });
    }


    /**
     * Marks a single feed notice by id; the overload taking a type and feed id appears further
     * down.
     */
    public void markFeedMsgRead(final long msgId) {
        if (!hasLogin()) {
            Logger.error(this, "markFeedMsgRead,not login");
            return;
        }
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                msgRepository.markFeedMsgRead(msgId);
            }
        });
    }

    /**
     * Marks every feed message with type code 32 as read, with no callback.
     */
    public void markAllLoveMsgRead() {
        if (!hasLogin()) {
            Logger.error(this, "markAllLoveMsgRead,not login");
            return;
        }
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                msgRepository.markFeedMsgReadByType(32);
            }
        });
    }

    /**
     * Same as markAllLoveMsgRead but for feed type code 33.
     */
    public void markAllVoteMsgRead() {
        if (!hasLogin()) {
            Logger.error(this, "markAllLoveMsgRead,not login");
            return;
        }
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                msgRepository.markFeedMsgReadByType(33);
            }
        });
    }

    /**
     * Uses the repository's force-save path for one message and sends no callback; saveImMessages
     * below does notify.
     */
    public void saveImMessage(final ImMessage message) {
        if (!hasLogin()) {
            Logger.error(this, "saveImMessage,not login");
            return;
        }
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                msgRepository.forceSaveImMessage(message);
            }
        });
    }


    /**
     * The same list passed in is handed to the observer after the batch save completes.
     */
    public void saveImMessages(final List<ImMessage> message) {
        if (!hasLogin()) {
            Logger.error(this, "saveImMessages,not login");
            return;
        }
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                msgRepository.saveImMessages(message);
                NotificationCenter.INSTANCE.getObserver(MsgCallbacks.MsgRepositoryCallBack.class).onSaveSuccessImMessages(message);
            }
        });
    }

    /**
     * Pages one conversation by offset and size and reports it with fakeType 0, the same as the
     * four-argument overload called with 0.
     */
    public void queryImMessages(final long uid, final int offset, final int size) {
        if (!hasLogin()) {
            Logger.error(this, "queryImMessages,not login");
            return;
        }
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                List<ImMessage> messages = msgRepository.getImMessage(uid, offset, size);
                getMsgObserver().onImMessagesBack(uid, 0, messages);
            }
        });
    }

    /**
     * Same paging, but scoped to one fakeType and echoing that type back so listeners can match
     * the reply to the request.
     */
    public void queryImMessages(final long uid, final int fakeType, final int offset, final int size) {
        if (!hasLogin()) {
            Logger.error(this, "queryImMessages,not login");
            return;
        }
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                List<ImMessage> messages = msgRepository.getImMessage(uid, fakeType, offset, size);
                getMsgObserver().onImMessagesBack(uid, fakeType, messages);
            }
        });
    }

    /**
     * Marks the stored messages for uid as read, with no completion callback.
     */
    public void markImMessageRead(final long uid) {
        if (!hasLogin()) {
            Logger.error(this, "markImMessageRead,not login");
            return;
        }
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                msgRepository.markImMessageRead(uid);
            }
        });
    }

    /**
     * Variant restricted to one fakeType for the same uid.
     */
    public void markImMessageRead(final long uid, final int fakeType) {
        if (!hasLogin()) {
            Logger.error(this, "markImMessageRead,not login");
            return;
        }
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                msgRepository.markImMessageRead(uid, fakeType);
            }
        });
    }

    /**
     * Posts a state change for one message id; no observer learns when it is written.
     */
    public void updateImMessageStatus(final long msgId, final int state) {
        if (!hasLogin()) {
            Logger.error(this, "updateImMessageStatus,not login");
            return;
        }
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                msgRepository.updateImMessageState(msgId, state);
            }
        });
    }

    /**
     * Overload of markFeedMsgRead that locates the notice by type and feed id instead of message
     * id.
     */
    public void markFeedMsgRead(final int type, final long feedId) {
        if (!hasLogin()) {
            Logger.error(this, "markFeedMsgRead,not login");
            return;
        }
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                msgRepository.markFeedMsgRead(type, feedId);
            }
        });
    }

    /**
     * Observers are fetched from NotificationCenter on each call instead of being cached in
     * fields.
     */
    private MsgCallbacks.MsgRepositoryCallBack getMsgObserver() {
        return NotificationCenter.INSTANCE.getObserver(MsgCallbacks.MsgRepositoryCallBack.class);
    }

    private MsgCallbacks.MsgFeedRepositoryCallBack getFeedMsgObserver() {
        return NotificationCenter.INSTANCE.getObserver(MsgCallbacks.MsgFeedRepositoryCallBack.class);
    }

    private RelationCallback.RelationRepositoryCallback getRelationObserver() {
        return NotificationCenter.INSTANCE.getObserver(RelationCallback.RelationRepositoryCallback.class);
    }

    /**
     * Saves one friend notice without notifying any observer.
     */
    public void saveFriendsMsg(final FriendMessage friendMessage) {
        if (!hasLogin()) {
            Logger.error(this, "saveFriendsMsg,not login");
            return;
        }
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                msgRepository.saveFriendMessage(friendMessage);
            }
        });
    }

    /**
     * Batch form that also sends no callback, unlike saveFeedMsgs.
     */
    public void saveFriendsMsg(final List<FriendMessage> friendMessages) {
        if (!hasLogin()) {
            Logger.error(this, "saveFriendsMsg,not login");
            return;
        }
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                msgRepository.saveFriendMessages(friendMessages);
            }
        });
    }

    /**
     * The handler's success callback runs on IoThread right after the delete returns; when not
     * logged in it is never called.
     */
    public void removeImMessage(final long uid, final int fake, final long msgId, final VLResHandler vlResHandler) {
        if (!hasLogin()) {
            Logger.error(this, "removeImMessage,not login");
            return;
        }
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                msgRepository.deleteImMessage(uid, fake, msgId);
                vlResHandler.handlerSuccess();
            }
        });
    }

    /**
     * Hands every stored IM session to the message observer from IoThread.
     */
    public void queryAllImSession() {
        if (!hasLogin()) {
            Logger.info(this, "queryAllImSession,not login");
            return;
        }
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                NotificationCenter.INSTANCE.getObserver(MsgCallbacks.MsgRepositoryCallBack.class).onAllImSession(msgRepository.getAllImSession());
            }
        });
    }

    /**
     * Deletes the messages before the session entry within one task, so no other queued task runs
     * between the two deletes.
     */
    public void removeAllImMessage(final long uid, final int fake){
        if (!hasLogin()) {
            Logger.error(this, "removeAllImMessage,not login");
            return;
        }
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                msgRepository.deleteAllImMessage(uid, fake);
                msgRepository.deleteImSession(uid, fake);
            }
        });
    }

    /**
     * Same two-step delete keyed only by uid, without a fakeType.
     */
    public void removeAllImMessage(final long uid){
        if (!hasLogin()) {
            Logger.error(this, "removeAllImMessage,not login");
            return;
        }
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                msgRepository.deleteAllImMessage(uid);
                msgRepository.deleteImSession(uid);
            }
        });
    }

    /**
     * Reads the highest stored assistant message id on IoThread, so it reflects every save queued
     * earlier, then passes it to the native layer.
     */
    public void queryAssistMsg() {
        if (!hasLogin()) {
            Logger.error(this, "queryAssistMsg,not login");
            return;
        }
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                long msgId = msgRepository.getMaxAssistId();
                Logger.info(RepositoryManager.this, "queryAssistMsg,id:%d",  msgId);
                NativeMapModel.queryXunHuanAssistMessage(msgId);
            }
        });
    }

    /**
     * Same as queryAssistMsg, but the task is queued after delay milliseconds; the id is read when
     * the task runs, not when it is scheduled.
     */
    public void queryAssistMsg(long delay) {
        if (!hasLogin()) {
            Logger.error(this, "queryAssistMsg,not login");
            return;
        }
        ioHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                long msgId = msgRepository.getMaxAssistId();
                Logger.info(RepositoryManager.this, "queryAssistMsg,id:%d",  msgId);
                NativeMapModel.queryXunHuanAssistMessage(msgId);
            }
        }, delay);
    }

    /**
     * Both LoginModel flags must be true for any guarded method to proceed.
     */
    private boolean hasLogin() {
        return LoginModel.isLogined() && LoginModel.isUserLogin();
    }

    //Relation
    private boolean isFriendInit;
    /**
     * Track whether the friend and block lists have arrived since the last login; both are read
     * and written on the calling thread, not on IoThread.
     */
    private boolean isBlackInit;
    private MsgRepository msgRepository;
    private RelationRepository relationRepository;
    /**
     * Handler on the IoThread looper; every repository access except isMsgExist goes through it.
     */
    private Handler ioHandler;
    private Handler mainHandler;

    /**
     * Saves the friend uids and passes them to filterFriendFake on IoThread, then drives the
     * relation handshake. Example after login: initBlack arrives first and sets isBlackInit; this
     * call sees isFriendInit false and isBlackInit true, calls initRelation, and then sets
     * isFriendInit, so a later initFriend does not fire it again.
     */
    public void initFriend(final Collection<Long> friends) {
        if (!hasLogin()) {
            Logger.error(this, "initFriend,not login");
            return;
        }
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                relationRepository.saveFriends(friends);
                msgRepository.filterFriendFake(friends);
            }
        });
        if (!isFriendInit && isBlackInit) {
            initRelation();
        }
        isFriendInit = true;

    }

    /**
     * Runs once per login handshake; its queryAssistMsg task is queued behind the friend or block
     * save just posted, so the max id is read after that save.
     */
    private void initRelation() {
        queryAssistMsg();
        getRelationObserver().onRelationInit();
    }

    /**
     * Mirror of initFriend: fires initRelation only when friends have already arrived and blocks
     * had not. Example: initFriend then initBlack gives true && !false, so initRelation runs; a
     * second initBlack sees isBlackInit true and does nothing.
     */
    public void initBlack(final Collection<Black> blacks) {
        if (!hasLogin()) {
            Logger.error(this, "initBlack,not login");
            return;
        }
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                relationRepository.saveBlacks(blacks);
            }
        });
        boolean hasRelationInit = isFriendInit && !isBlackInit;
        if (hasRelationInit) {
            initRelation();
        }
        isBlackInit = true;

    }

    /**
     * Adds one friend row; no observer is told.
     */
    public void addFriend(final Friend friend) {
        if (!hasLogin()) {
            Logger.error(this, "addFriend,not login");
            return;
        }
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                relationRepository.saveFriend(friend);
            }
        });
    }

    /**
     * Runs synchronously on the calling thread with no login check, so a save still waiting in the
     * IoThread queue is not yet visible to it.
     */
    public boolean isMsgExist(long msgId, long uid) {
        return msgRepository.containsMsgId(msgId, uid);
    }

    /**
     * Records an answer on a stored true-word question, without a login check. It loads the
     * question by uid and questionMsgId and expands it to its typed form; only a TrueWordMessage
     * gets the answer. Copying the stored id onto the expanded object keeps the rewrite tied to
     * the original message. A missing question or any other type leaves storage untouched.
     */
    public void answer(final ChatMessages.TrueWordAnswerMessage answerMessage, final boolean isSelf){
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                ImMessage msg = msgRepository.getImMessage(answerMessage.getUid(), answerMessage.questionMsgId);
                if(msg != null) {
                    ImMessage imMessage = ChatMessages.expandMessage(msg);
                    if(imMessage instanceof TrueWordMessage) {
                        TrueWordMessage trueWordMessage = (TrueWordMessage)imMessage;
                        trueWordMessage.answer(answerMessage.answerId, isSelf);
                        trueWordMessage.setId(msg.getId());
                        msgRepository.forceSaveImMessage(imMessage, false);
                    }
                }
            }
        });
    }

    /**
     * Removes only the block entry for uid; the friend list is not touched.
     */
    public void removeBlack(final long uid) {
        if (!hasLogin()) {
            Logger.error(this, "removeBlack,not login");
            return;
        }
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                relationRepository.removeBlack(uid);
            }
        });
    }

    /**
     * Removes only the friend entry for uid.
     */
    public void removeFriend(final long uid) {
        if (!hasLogin()) {
            Logger.error(this, "removeFriend,not login");
            return;
        }
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                relationRepository.removeFriend(uid);
            }
        });
    }

    /**
     * Saving the block and removing the same uid from friends happen in one task, so no queued
     * query sees the user in both lists.
     */
    public void addBlack(final Black black) {
        if (!hasLogin()) {
            Logger.error(this, "addBlack,not login");
            return;
        }
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                relationRepository.saveBlack(black);
                relationRepository.removeFriend(black.getUid());
            }
        });
    }

    /**
     * Stores the draft text for the conversation identified by objId and fakeType, with no
     * callback.
     */
    public void updateMsgDraft(final long objId, final int fakeType, final String msg) {
        if (!hasLogin()) {
            Logger.error(this, "updateMsgDraft,not login");
            return;
        }
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                msgRepository.updateDraft(objId, fakeType, msg);
            }
        });
    }

    /**
     * The draft is delivered together with its objId and fakeType so listeners can tell which
     * conversation it belongs to.
     */
    public void queryMsgDraft(final long objId, final int fakeType) {
        if (!hasLogin()) {
            Logger.error(this, "queryMsgDraft,not login");
            return;
        }
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                String draft = msgRepository.getDraft(objId, fakeType);
                NotificationCenter.INSTANCE.getObserver(MsgCallbacks.ImDraftCallback.class).onImDraft(objId, fakeType, draft);
            }
        });
    }

    /**
     * A null page from the repository becomes an empty list, so the observer always gets a
     * non-null list.
     */
    public void querySendGiftInfo(final int offset, final int pageSize) {
        if (!hasLogin()) {
            Logger.error(this, "querySendGiftInfo,not login");
            return;
        }
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                List<ExchangeGiftInfo> sendList = exchangeGiftRepository.getSendInfoByPage(offset, pageSize);
                if(sendList == null) {
                    sendList = new ArrayList<ExchangeGiftInfo>();
                }
                NotificationCenter.INSTANCE.getObserver(GiftCallback.ExchangeGiftInfoCallback.class).onQuerySendGiftInfo(sendList);
            }
        });
    }

    /**
     * Same paging and null handling, for received exchange records.
     */
    public void queryRecvGiftInfo(final int offset, final int pageSize) {
        if (!hasLogin()) {
            Logger.error(this, "queryRecvGiftInfo,not login");
            return;
        }
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                List<ExchangeGiftInfo> recvList = exchangeGiftRepository.getRecvInfoByPage(offset, pageSize);
                if(recvList == null) {
                    recvList = new ArrayList<ExchangeGiftInfo>();
                }
                NotificationCenter.INSTANCE.getObserver(GiftCallback.ExchangeGiftInfoCallback.class).onQueryRecvGiftInfo(recvList);
            }
        });
    }

    /**
     * synchronized guards only the posting; the save itself runs later on IoThread. Nothing is
     * saved or reported when FP.empty says the list is empty. The direction flag sent with the
     * saved count comes from the first element only: 1 if it isRecved, otherwise 0.
     */
    public synchronized void saveExchangeInfos(final List<ExchangeGiftInfo> infoList) {
        if (!hasLogin()) {
            Logger.error(this, "saveExchangeInfos,not login");
            return;
        }
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                if(!FP.empty(infoList)) {
                    int saveCount = exchangeGiftRepository.saveExchangeInfos(infoList);
                    NotificationCenter.INSTANCE.getObserver(GiftCallback.ExchangeGiftInfoCallback.class).onSaveExchangeInfo(saveCount, infoList.get(0).isRecved ? 1 : 0);
                }
            }
        });
    }

    /**
     * Posts the repository's test-data save, with no login check and no callback.
     */
    public void saveTestData() {
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                exchangeGiftRepository.saveTestData();
            }
        });
    }
}
