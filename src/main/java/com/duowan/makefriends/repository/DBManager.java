/*
 * Keeps the app's local SQLite store for the logged-in user: one database helper and ORMLite
 * connection source feed a set of repositories (IM messages, feed notices, relations, gifts,
 * same-game players, PK records, greetings, intimacy records, person cache). Almost every public
 * method checks login, then posts the repository work to one background looper thread, so database
 * calls run one at a time in posting order. Results come back through NotificationCenter
 * observers, called from that thread. DBManager.init must run before instance() returns anything,
 * and login() must run before the per-user repositories are used, because that is where each
 * repository gets init(uid).
 */
package com.duowan.makefriends.repository;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.common.ServerTime;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.LogUtil;
import com.duowan.makefriends.gift.ExchangeGiftRepository;
import com.duowan.makefriends.gift.GiftCallback;
import com.duowan.makefriends.gift.bean.ExchangeGiftInfo;
import com.duowan.makefriends.groupim.GroupImRepository;
import com.duowan.makefriends.intimacy.callback.IIntiMacyCallback;
import com.duowan.makefriends.intimacy.repository.IntimacyUserRecordRepository;
import com.duowan.makefriends.msg.bean.ChatMessages;
import com.duowan.makefriends.msg.bean.ImMessage;
import com.duowan.makefriends.msg.bean.TrueWordMessage;
import com.duowan.makefriends.msg.imrepository.Black;
import com.duowan.makefriends.msg.imrepository.DatabaseHelper;
import com.duowan.makefriends.msg.imrepository.FollowedUid;
import com.duowan.makefriends.msg.imrepository.Friend;
import com.duowan.makefriends.msg.imrepository.FriendMessage;
import com.duowan.makefriends.msg.imrepository.GreetRepository;
import com.duowan.makefriends.msg.imrepository.ImSession;
import com.duowan.makefriends.msg.imrepository.MsgGreet;
import com.duowan.makefriends.msg.imrepository.MsgRepository;
import com.duowan.makefriends.msg.imrepository.RelationRepository;
import com.duowan.makefriends.msg.imrepository.RepositoryMover;
import com.duowan.makefriends.msg.model.RelationModel;
import com.duowan.makefriends.msg.notification.MsgCallbacks;
import com.duowan.makefriends.msg.notification.RelationCallback;
import com.duowan.makefriends.msg.widget.IGreetCallback;
import com.duowan.makefriends.person.callback.PersonCallBack;
import com.duowan.makefriends.person.data.PersonBaseInfo;
import com.duowan.makefriends.person.database.PersonRepository;
import com.duowan.makefriends.pkgame.data.PKGameRecordRepository;
import com.duowan.makefriends.pkgame.data.PKOftenPlayRepository;
import com.duowan.makefriends.pkgame.facedance.db.FacedanceGameResultRepository;
import com.duowan.makefriends.room.model.RoomInfo;
import com.duowan.makefriends.scheduler.SafeDispatchHandler;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.duowan.makefriends.tribe.bean.TribeRepository;
import com.duowan.makefriends.vl.VLResHandler;
import com.duowan.makefriends.werewolf.onlinefriends.SameGameCallback;
import com.duowan.makefriends.werewolf.onlinefriends.SameGameRepository;
import com.duowan.makefriends.werewolf.onlinefriends.data.SameGameUser;
import com.j256.ormlite.android.AndroidConnectionSource;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

/**
 * 本地数据库的管理逻辑，包括处理本地表的打开关闭，消息的存储
 *
 */
public class DBManager {
    /**
     * Window in milliseconds used by queryAllFeedMsg to drop repeated feed queries.
     */
    private static final long QUERY_DURATION = 2000;
    private static final String TAG = "DBManager";
    /**
     * Stays null until init is called; each init call replaces it with a new manager and a new
     * IoThread.
     */
    private static DBManager mInstance;

    public static DBManager instance() {
        return mInstance;
    }

    /**
     * Wall-clock time of the last feed query that was actually posted; it starts at 0, so the
     * first call always passes the QUERY_DURATION check.
     */
    private long lastQueryAllFeedTime;
    // Feed notices live in the feed table of the message repository the feed screens read.
    private com.duowan.makefriends.msg.repository.MsgRepository feedRepository;
    /**
     * Set by initBlack, and isFriendInit below by initFriend; login clears both. Together they
     * make onRelationInit fire once per login, when the second of the two lists arrives.
     */
    private boolean isBlackInit;
    private boolean isFriendInit;

    private MsgRepository msgRepository;
    private RelationRepository relationRepository;
    private ExchangeGiftRepository exchangeGiftRepository;
    private SameGameRepository sameGameRepository;
    private PKGameRecordRepository pkGameRecordRepository;
    private PKOftenPlayRepository pkOftenPlayRepository;

    /**
     * Supplied by the caller of init; only initFriendsBeforeLogin posts to it, so that one
     * relation callback runs on this handler's thread rather than on the IoThread.
     */
    private Handler mainHandler;

    /**
     * Package-private like tribeRepository, so other classes in this package can reach them
     * directly as well as through the getters.
     */
    GroupImRepository groupImRepository;
    TribeRepository tribeRepository;

    /**
     * Every posted database job runs on this one HandlerThread looper, in posting order, so a
     * query posted after a save sees that save.
     */
    private Handler ioHandler;
    private GreetRepository greetRepository;
    private IntimacyUserRecordRepository intimacyUserRecordRepository;

    private FacedanceGameResultRepository facedanceGameResultRepository;
    /** Today's PK results against each opponent (pkgame/gameresult). */
    private com.duowan.makefriends.pkgame.gameresult.db.PKGameResultRecordRepository pkGameResultRecordRepository;
    private PersonRepository personRepository;

    DatabaseHelper databaseHelper;

    /**
     * Builds every repository on one shared connection source, but opens no user data; the
     * repositories stay unbound until login() calls init(uid) on each one on the IoThread.
     */
    public DBManager(Context context, Handler handler) {
        HandlerThread ioThread = new HandlerThread("IoThread");
        ioThread.start();

        // The IoThread is started first because its looper must exist before the handler and the
        // repositories that take ioHandler are built.
        ioHandler = new SafeDispatchHandler(ioThread.getLooper());

        databaseHelper =  new DatabaseHelper(context, "makefriends", 4);

        // A single connection source over the one DatabaseHelper is shared by every repository, so
        // all tables live in the same database file.
        com.j256.ormlite.android.AndroidConnectionSource connectionSource
                = new AndroidConnectionSource(
                databaseHelper);

        msgRepository = new MsgRepository(connectionSource);
        feedRepository = new com.duowan.makefriends.msg.repository.MsgRepository(connectionSource);
        relationRepository = new RelationRepository(connectionSource);
        exchangeGiftRepository = new ExchangeGiftRepository(connectionSource);
        sameGameRepository = new SameGameRepository(connectionSource);

        // The group IM repository gets both the IoThread handler and msgRepository, unlike most
        // repositories, which get only the connection source.
        groupImRepository = new GroupImRepository(connectionSource, ioHandler, msgRepository);
        tribeRepository = new TribeRepository(connectionSource, ioHandler);

        pkGameRecordRepository = new PKGameRecordRepository(connectionSource, ioHandler);
        pkOftenPlayRepository = new PKOftenPlayRepository(connectionSource, ioHandler);
        greetRepository = new GreetRepository(connectionSource);
        intimacyUserRecordRepository = new IntimacyUserRecordRepository(connectionSource);

        facedanceGameResultRepository = new FacedanceGameResultRepository(connectionSource, ioHandler);
        pkGameResultRecordRepository = new com.duowan.makefriends.pkgame.gameresult.db.PKGameResultRecordRepository(connectionSource, ioHandler);

        personRepository = new PersonRepository(connectionSource);

        mainHandler = handler;
    }

    /**
     * Must run before any call to instance(); calling it again builds a fresh manager and discards
     * the old one without stopping its thread.
     */
    public static void init(Context context, Handler handler) {
        mInstance = new DBManager(context, handler);
    }

    public GroupImRepository getGroupImRepository() {
        return groupImRepository;
    }

    public TribeRepository getTribeRepository() {
        return tribeRepository;
    }

    public PKGameRecordRepository getPkGameRecordRepository() {
        return pkGameRecordRepository;
    }

    public PKOftenPlayRepository getPkOftenPlayRepository(){
        return pkOftenPlayRepository;
    }
    /**
     * Hands out the live message repository; callers that use it directly run on their own thread,
     * not on the IoThread.
     */
    public MsgRepository getMsgRepository() { return  msgRepository;}

    /**
     * Both relation flags are cleared on the caller's thread before the job is posted, so
     * initFriend or initBlack calls after login begin a new once-only onRelationInit cycle.
     */
    public void login() {
        isBlackInit = false;
        isFriendInit = false;

        ioHandler.post(new Runnable() {
                           @Override
                           public void run() {
                               // The uid is read when the job runs, not when login() is called,
                               // and every repository is bound to that same uid.
                               long uid = NativeMapModel.myUid();
                               msgRepository.init(uid);
                               feedRepository.init(uid);
                               relationRepository.init(uid);
                               exchangeGiftRepository.init(uid);
                               sameGameRepository.init(uid);

                               groupImRepository.init(uid);
                               tribeRepository.init(uid);

                               pkGameRecordRepository.init(uid);
                               pkOftenPlayRepository.init(uid);
                               intimacyUserRecordRepository.init(uid);
                               facedanceGameResultRepository.init(uid);
                               pkGameResultRecordRepository.init(uid);
                               personRepository.init(uid);
                               greetRepository.init(uid);

                               // The mover copies friend and IM messages into msgRepository, but
                               // only when open(uid) succeeds; it is closed only on that branch.
                               RepositoryMover mover = new RepositoryMover(msgRepository, MakeFriendsApplication
                                       .getApplication());
                               if (mover.open(uid)) {
                                   mover.moveFriendMsg();
                                   mover.moveImMsg();
                                   mover.close();
                               }

                               // Maps are keyed by uid, so if the repository returns two rows with
                               // one uid, the later row wins.
                               HashMap<Long, Friend> friends = new HashMap<>();
                               for (Friend friend : relationRepository.getFriendList()) {
                                   friends.put(friend.uid, friend);
                               }

                               HashMap<Long, Black> blacks = new HashMap<>();
                               List<Black> blackList = relationRepository.getBlackList();
                               for (Black black : blackList) {
                                   blacks.put(black.getUid(), black);
                               }

                               List<FollowedUid> followedUids = relationRepository.getFollowedUids();

                                // Follows are published before friends and blacks, both straight
                                // from the IoThread through the relation observer.
                                getRelationObserver().onRelationFollows(followedUids);

                               getRelationObserver().onRelationData(friends, blacks);
                               // These queries post new jobs to the same IoThread, so they run
                               // after this login job ends, with every repository already
                               // initialised; each still does its own login check.
                               queryAllFeedMsg();
                               queryAllFriendMsg();

                               queryAllImSession();
                               queryGreet();
                           }
                       }
        );
    }

    /**
     * Needs no login check and binds only the relation repository, so friend and black lists can
     * be shown before the full login() runs.
     */
    public void initFriendsBeforeLogin() {
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                relationRepository.init(NativeMapModel.myUid());

                final HashMap<Long, Friend> friends = new HashMap<>();
                for (Friend friend : relationRepository.getFriendList()) {
                    friends.put(friend.uid, friend);
                }

                final HashMap<Long, Black> blacks = new HashMap<>();
                List<Black> blackList = relationRepository.getBlackList();
                for (Black black : blackList) {
                    blacks.put(black.getUid(), black);
                }

                LogFacade.info(this, "initFriendsBeforeLogin,%s", friends.size());
                // Unlike every other callback here, this result is handed to mainHandler, so
                // observers get it on that handler's thread; the maps are final so the inner job
                // can read them.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        NotificationCenter.INSTANCE.getObserver(RelationCallback.RelationRepositoryCallback.class).
                                onRelationData(friends, blacks);
                    }
                });
            }
        });
    }

    /**
     * Posts a read of all friend messages and the unread friend-message count, both taken inside
     * one IoThread job and reported together to the relation observer.
     */
    public void queryAllFriendMsg() {
        if (!hasLogin()) {
            LogFacade.error(this, "queryAssistMsg,not login");
            return;
        }

        if (!SdkWrapper.instance().isUserLogin())
            return;

        LogFacade.info(this, "queryAllFriendMsg");
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                List<FriendMessage> list = msgRepository.getAllFriendMessages();
                getRelationObserver().onAllFriendMessage(msgRepository.getUnReadFriendMsgCount(), list);
            }
        });
    }

    /**
     * Deletes friend messages on the IoThread and only then tells the relation observer, so
     * observers never hear of a clear before it is written.
     */
    public  void clearFriendMsg() {
        if (!hasLogin()) {
            LogFacade.error(this, "clearFriendMsg, not login");
            return;
        }

        if (!SdkWrapper.instance().isUserLogin())
            return;

        LogFacade.info(this, "clearFriendMsg");
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                msgRepository.clearFriendMessages();
                getRelationObserver().onFriendMessagesCleared();
            }
        });
    }

    /**
     * Fire-and-forget: no callback reports when the read flags have been written.
     */
    public void markAllFriendMsgRead() {
        if (!hasLogin()) {
            LogFacade.error(this, "markAllFriendMsgRead,not login");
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
     * Marks a single friend message, chosen by its string id, as ignored.
     */
    public void markFriendMsgIgnore(final String id) {
        if (!hasLogin()) {
            LogFacade.error(this, "markFriendMsgIgnore,not login");
            return;
        }

        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                msgRepository.markFriendMsgIgnore(id);
            }
        });
    }

    /**
     * Marks the friend message for this uid as agreed; unlike markFriendMsgIgnore, the key is a
     * user id, not a message id.
     */
    public void markFriendMsgAgree(final long uid) {
        if (!hasLogin()) {
            LogFacade.error(this, "markFriendMsgAgree,not login");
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
     * Saves without the later save-success callback; only the early onSaveImMessages notice is
     * sent.
     */
    public void saveImMessage(final ImMessage imMessage) {
        saveImMessage(imMessage, false);
    }

    /**
     * The onSaveImMessages observer is told on the caller's thread before the write is even
     * posted; with needUpdate, onSaveSuccessImMessages follows after the write, always with its
     * notification flag false.
     */
    public void saveImMessage(final ImMessage imMessage, final boolean needUpdate) {
        if (!hasLogin()) {
            LogFacade.error(this, "saveImMessage,not login");
            return;
        }

        int msgType = imMessage.getMsgType();
        // Messages of types 303, 601 and 602 that this user sent are never stored; the method
        // returns with no callback at all, same as the filter in saveImMessages.
        if (imMessage.isSendByMe() &&
                (msgType == 303 || msgType == 601 || msgType == 602)
                ) {
            return;
        }

        // A one-item list is built so both callbacks can share the list-based observer methods.
        final List<ImMessage> messages = new ArrayList<>();
        messages.add(imMessage);

        NotificationCenter.INSTANCE.getObserver(MsgCallbacks.MsgSaveDbCallBack.class).onSaveImMessages(messages);

        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                msgRepository.forceSaveImMessage(imMessage);

                if (needUpdate) {
                    getMsgObserver().onSaveSuccessImMessages(messages,false);
                }
            }
        });
    }

    public void saveImMessages(List<ImMessage> list) {
        saveImMessages(list, true);
    }

    /**
     * Filters entries out of the caller's own list with Iterator.remove, so the caller sees the
     * list shrink and must pass a list that supports removal; the same list is later read on the
     * IoThread, so the caller must not change it after this call.
     */
    public void saveImMessages(final List<ImMessage> list, boolean notifiFlag) {
        LogFacade.info(TAG, "saveImMessages");
        if (!hasLogin() || list == null) {
            LogFacade.error(this, "saveImMessages,not login");
            return;
        }

        //过滤掉自己发送的303、601、602类型消息
        for(Iterator<ImMessage> it = list.iterator(); it.hasNext();) {
            ImMessage imMessage = it.next();
            if (imMessage.isSendByMe()) {
                int msgType = imMessage.getMsgType();
                if (msgType == 303 || msgType == 601 || msgType == 602) {
                    it.remove();
                }
            }
        }
        // Notification is turned off only when the first message left after filtering has uid 10;
        // otherwise notifiFlag is used. Example: [uid 10, uid 5] gives false even with notifiFlag
        // true; an empty list gives notifiFlag.
        final boolean needNotification = list != null && list.size() > 0 && list.get(0).getUid() == 10 ? false : notifiFlag;

        // Observers hear of the filtered list on the caller's thread before the write;
        // onSaveSuccessImMessages comes later, after the write, from the IoThread.
        NotificationCenter.INSTANCE.getObserver(MsgCallbacks.MsgSaveDbCallBack.class).onSaveImMessages(list);

        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                msgRepository.saveImMessages(list);
                getMsgObserver().onSaveSuccessImMessages(list, needNotification);
            }
        });
    }

    /**
     * Has no login check; the notify flag is passed straight to the repository and no callback is
     * fired here.
     */
    public void updateImMessage(final ImMessage imMessage, final boolean notify) {
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                msgRepository.updateImMessage(imMessage, notify);
            }
        });
    }

    /**
     * Pages one user's messages by offset and count; the result is reported with fakeType 0, the
     * same value the fakeType overload reports when called with 0.
     */
    public void queryImMessages(final long uid, final int offset, final int count) {
        if (!hasLogin()) {
            LogFacade.error(this, "queryImMessages,not login");
            return;
        }

        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                List<ImMessage> imMessages = msgRepository.getImMessage(uid, offset, count);
                getMsgObserver().onImMessagesBack(uid, 0, imMessages);
            }
        });
    }
    /**
     * Loads the whole conversation with no paging and reports it with fakeType 0 through the same
     * callback as the paged queries.
     */
    public void queryAllImMessages(final long uid) {
        if (!hasLogin()) {
            LogFacade.error(this, "queryAllImMessages,not login");
            return;
        }

        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                List<ImMessage> imMessages = msgRepository.getAllImMessage(uid);
                getMsgObserver().onImMessagesBack(uid, 0, imMessages);
            }
        });
    }


    /**
     * The fakeType is both used in the query and echoed in the callback, so observers can tell
     * apart conversations with one uid but different fakeType.
     */
    public void queryImMessages(final long uid, final int fakeType, final int offset, final int count) {
        if (!hasLogin()) {
            LogFacade.error(this, "queryImMessages,not login");
            return;
        }

        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                List<ImMessage> imMessages = msgRepository.getImMessage(uid, fakeType, offset, count);
                getMsgObserver().onImMessagesBack(uid, fakeType, imMessages);
            }
        });
    }

    /**
     * Marks every message with this uid as read, whatever its fakeType; the overload below narrows
     * it to one fakeType.
     */
    public void markImMessageRead(final long uid) {
        if (!hasLogin()) {
            LogFacade.error(this, "markImMessageRead,not login");
            return;
        }

        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                msgRepository.markImMessageRead(uid);
            }
        });
    }

    public void markImMessageRead(final long uid, final int fakeType) {
        if (!hasLogin()) {
            LogFacade.error(this, "markImMessageRead,not login");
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
     * Writes the new state for one stored message row chosen by its id, with no callback.
     */
    public void updateImMessageStatus(final long id, final int msgState) {
        if (!hasLogin()) {
            LogFacade.error(this, "updateImMessageStatus,not login");
            return;
        }
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                msgRepository.updateImMessageState(id, msgState);
            }
        });
    }

    /**
     * Looked up on each call, so whichever observers are registered at the time get the result.
     */
    private MsgCallbacks.MsgRepositoryCallBack getMsgObserver() {
        return NotificationCenter.INSTANCE.getObserver(MsgCallbacks.MsgRepositoryCallBack.class);
    }

    /**
     * Feed notices go to feedRepository, not msgRepository; the save-success callback fires from
     * the IoThread after the write.
     */
    public void saveFeedMsgs(final List<com.duowan.makefriends.msg.repository.FeedMessage> feedMessages) {
        if (!hasLogin()) {
            LogFacade.error(this, "saveFeedMsgs,not login");
            return;
        }
        LogFacade.info(this, "saveFeedMsgs,size:%d", feedMessages.size());
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                feedRepository.saveFeedMessages(feedMessages);
                getFeedMsgObserver().onSaveSuccessFeedMessages(feedMessages);
            }
        });
    }

    /**
     * Throttled: with QUERY_DURATION 2000, a call at t=10000 posts, one at 11500 is dropped (1500
     * is not above 2000), and one at 12001 posts. A dropped call gets no callback at all.
     */
    public void queryAllFeedMsg() {
        if (!hasLogin()) {
            LogFacade.error(this, "queryAllFeedMsg,not login");
            return;
        }
        if (!SdkWrapper.instance().isUserLogin())
            return;

        long currentTime = System.currentTimeMillis();
        // Calls within QUERY_DURATION of the last posted query are dropped.
        if (currentTime - lastQueryAllFeedTime > QUERY_DURATION) {
            lastQueryAllFeedTime = currentTime;
            LogFacade.info(this, "queryAllFeedMsg");
            ioHandler.post(new Runnable() {
                @Override
                public void run() {
                    getFeedMsgObserver().onAllFeedMessage(feedRepository.getAllFeedMessages());
                }
            });
        }
    }

    /**
     * Marks one feed notice read by its message id; the overload below marks by type and feed id.
     */
    public void markFeedMsgRead(final long msgId) {
        if (!hasLogin()) {
            LogFacade.error(this, "markFeedMsgRead,not login");
            return;
        }
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                feedRepository.markFeedMsgRead(msgId);
            }
        });
    }

    public void markFeedMsgRead(final int type, final long feedId) {
        if (!hasLogin()) {
            LogFacade.error(this, "markFeedMsgRead,not login");
            return;
        }
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                feedRepository.markFeedMsgRead(type, feedId);
            }
        });
    }

    /** Love notices are feed messages of type 32. */
    public void markAllLoveMsgRead() {
        markFeedTypeRead(32);
    }

    /** Vote notices are feed messages of type 33. */
    public void markAllVoteMsgRead() {
        markFeedTypeRead(33);
    }

    /**
     * Marks every feed notice of the given type read in one repository call; used by the love and
     * vote helpers above.
     */
    private void markFeedTypeRead(final int type) {
        if (!hasLogin()) {
            LogFacade.error(this, "markFeedTypeRead,not login");
            return;
        }
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                feedRepository.markFeedMsgReadByType(type);
            }
        });
    }

    private MsgCallbacks.MsgFeedRepositoryCallBack getFeedMsgObserver() {
        return NotificationCenter.INSTANCE.getObserver(MsgCallbacks.MsgFeedRepositoryCallBack.class);
    }

    private RelationCallback.RelationRepositoryCallback getRelationObserver() {
        return NotificationCenter.INSTANCE.getObserver(RelationCallback.RelationRepositoryCallback.class);
    }

    /**
     * Saves one friend message with no callback; observers see it only on the next
     * queryAllFriendMsg.
     */
    public void saveFriendsMsg(final FriendMessage friendMessage) {
        if (!hasLogin()) {
            LogFacade.error(this, "saveFriendsMsg,not login");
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
     * Batch form of saveFriendsMsg; the list is read later on the IoThread, so the caller must not
     * change it afterwards.
     */
    public void saveFriendsMsg(final List<FriendMessage> list) {
        if (!hasLogin()) {
            LogFacade.error(this, "saveFriendsMsg,not login");
            return;
        }

        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                msgRepository.saveFriendMessages(list);
            }
        });
    }

    /**
     * resHandler.handlerSuccess is called from the IoThread after the delete; when not logged in
     * it is never called, so callers waiting on it get no answer.
     */
    public void removeImMessage(final long uid, final int fakeType, final long id, final VLResHandler resHandler) {
        if (!hasLogin()) {
            LogFacade.error(this, "removeImMessage,not login");
            return;
        }

        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                msgRepository.deleteImMessage(uid, fakeType, id);
                resHandler.handlerSuccess();
            }
        });
    }


    /**
     * Reports every stored IM session; markAllEncounterMessageRead calls this again after its
     * write so observers get the updated sessions.
     */
    public void queryAllImSession() {
        LogFacade.info(this, "queryAllImSession");
        if (!hasLogin()) {
            LogFacade.info(this, "queryAllImSession,not login");
            return;
        }

        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                List<ImSession> imSessions = msgRepository.getAllImSession();
                getMsgObserver().onAllImSession(imSessions);
            }
        });
    }

    /**
     * Removes the messages first and then the session for this uid and fakeType, in one job, so no
     * session is left pointing at deleted messages.
     */
    public void removeAllImMessage(final long uid, final int fakeType) {
        if (!hasLogin()) {
            LogFacade.error(this, "removeAllImMessage,not login");
            return;
        }

        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                msgRepository.deleteAllImMessage(uid, fakeType);
                msgRepository.deleteImSession(uid, fakeType);
            }
        });
    }

    /**
     * Same as the overload above but for every fakeType of this uid.
     */
    public void removeAllImMessage(final long uid) {
        if (!hasLogin()) {
            LogFacade.error(this, "removeAllImMessage,not login");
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
     * Reads the largest stored assist message id on the IoThread and passes it to
     * NativeMapModel.queryXunHuanAssistMessage.
     */
    public void queryAssistMsg() {
        if (!hasLogin()) {
            LogFacade.error(this, "queryAssistMsg,not login");
            return;
        }

        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                long id = msgRepository.getMaxAssistId();
                LogFacade.info(DBManager.this, "queryAssistMsg,id:%d", id);
                NativeMapModel.queryXunHuanAssistMessage(id);
            }
        });
    }

    /**
     * Same as queryAssistMsg(), but run after a delay of time milliseconds; the largest id is read
     * when the job runs, not when this is called.
     */
    public void queryAssistMsg(long time) {
        if (!hasLogin()) {
            LogFacade.error(this, "queryAssistMsg,not login");
            return;
        }

        ioHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                long id = msgRepository.getMaxAssistId();
                LogFacade.info(DBManager.this, "queryAssistMsg,id:%d", id);
                NativeMapModel.queryXunHuanAssistMessage(id);
            }
        }, time);
    }

    /**
     * Every login check in this class goes through here, so it depends on the SDK's login state,
     * not on whether login() has run.
     */
    private boolean hasLogin() {
        return SdkWrapper.instance().isUserLogin();
    }

    /**
     * The onRelationInit check runs at once on the caller's thread, before the posted saves are
     * written. Example: initBlack then initFriend fires it here; calling initFriend twice does not
     * fire it again.
     */
    public void initFriend(final Collection<Friend> friends,final Collection<Long> uids) {
        if (!hasLogin()) {
            LogFacade.error(this, "initFriend,not login");
            return;
        }

        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                // uids is passed to filterFriendFake right after the friends are saved, in the
                // same job.
                relationRepository.saveFriends(friends);
                msgRepository.filterFriendFake(uids);
            }
        });

        // Fires only on the first friend list after the black list is already in; if the black
        // list comes second, initBlack fires it instead.
        if (!isFriendInit && isBlackInit) {
            initRelation();
        }

        isFriendInit = true;
    }

    private void initRelation() {
        getRelationObserver().onRelationInit();
    }

    /**
     * Mirror of initFriend: fires onRelationInit only if the friend list came first, then marks
     * the black list as received.
     */
    public void initBlack(final Collection<Black> blacks) {
        if (!hasLogin()) {
            LogFacade.error(this, "initBlack,not login");
            return;
        }

        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                relationRepository.saveBlacks(blacks);
            }
        });

        if (isFriendInit && !isBlackInit) {
            initRelation();
        }
        isBlackInit = true;
    }

    /**
     * Stores one friend with no callback.
     */
    public void addFriend(final Friend friend) {
        if (!hasLogin()) {
            LogFacade.error(this, "addFriend,not login");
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
     * Drops the uid from both followed users and followed rooms, since both are keyed by this same
     * id here.
     */
    public void removeFollow(final Long uid) {
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                relationRepository.removeFollowedUid(uid);
                relationRepository.removeFollowedRoom(uid);
            }
        });
    }

    /**
     * Has no login check, unlike addFolloweds; wraps the uid in a FollowedUid row.
     */
    public void addFollow(final Long uid) {
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                FollowedUid followedUid = new FollowedUid();
                followedUid.uid = uid;
                relationRepository.saveFollowedUid(followedUid);
            }
        });
    }

    /**
     * Turns the uid set into FollowedUid rows on the IoThread and saves them in one call; an empty
     * set saves an empty list.
     */
    public void addFolloweds( final Set<Long> uids) {
        if (!hasLogin()) {
            LogFacade.error(this, "addFriend,not login");
            return;
        }

        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                List<FollowedUid> list = new ArrayList<>();
                for (long uid : uids) {
                    FollowedUid followedUid = new FollowedUid();
                    followedUid.uid = uid;
                    list.add(followedUid);
                }

                relationRepository.saveFollowedUids(list);
            }
        });
    }


    public void addFollowedRoom(final RoomInfo info) {
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                relationRepository.saveFollowedRoom(info);
            }
        });
    }

    /**
     * Loads followed rooms and sends them to the relation observer from the IoThread.
     */
    public void getFollowedRooms() {
            ioHandler.post(new Runnable() {
                @Override
                public void run() {
                    List<RoomInfo> infos = relationRepository.getFollowedRoomList();
                    getRelationObserver().onRelationFollowRooms(infos);
                }
            });
    }

    /**
     * Runs at once on the caller's thread, not on the IoThread, so it depends on the relation
     * repository having been initialised already.
     */
    public List<Friend> getFriendList(String name) {
        return relationRepository.getFriendList(name);
    }

    /**
     * Also synchronous on the caller's thread; checks whether a message with this id is already
     * stored for the uid.
     */
    public boolean isMsgExist(long uid, long imid) {
        return msgRepository.containsMsgId(uid, imid);
    }

    /**
     * Finds the stored question message, expands it, and if it is a TrueWordMessage, records the
     * answer and writes it back; a missing question or another message type changes nothing.
     */
    public void answer(final ChatMessages.TrueWordAnswerMessage message, final boolean self) {
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                ImMessage imMessage = msgRepository.getImMessage(message.getUid(), message.questionMsgId);
                if (imMessage != null) {
                    ImMessage expandedMessage = ChatMessages.expandMessage(imMessage);
                    if (expandedMessage instanceof TrueWordMessage) {
                        TrueWordMessage trueWordMessage = (TrueWordMessage) expandedMessage;
                        trueWordMessage.answer(message.answerId, self);
                        // The expanded object is a new instance, so it is given the stored row's
                        // id to make the save target that row.
                        trueWordMessage.setId(imMessage.getId());
                        msgRepository.forceSaveImMessage(expandedMessage, false);
                    }
                }
            }
        });
    }

    public void removeBlack(final long uid) {
        if (!hasLogin()) {
            LogFacade.error(this, "removeBlack,not login");
            return;
        }

        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                relationRepository.removeBlack(uid);
            }
        });
    }

    public void removeFriend(final long uid) {
        if (!hasLogin()) {
            LogFacade.error(this, "removeFriend,not login");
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
     * Blacklisting also removes the uid from the friend table, in the same job and in that order.
     */
    public void addBlack(final Black black) {
        if (!hasLogin()) {
            LogFacade.error(this, "addBlack,not login");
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
     * Has no login check; rewrites the text of one stored message by row id.
     */
    public void updateImMessageMsgTxt(final long id, final String msgTxt) {
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                msgRepository.updateImMessageMsgTxt(id, msgTxt);
            }
        });
    }

    /**
     * Tries updateGroupImDraft first; when it updates no row (count 0) and the draft is non-empty,
     * updateDraftImSession is tried. An empty draft with no existing row creates nothing.
     */
    public void updateMsgDraft(final long uid, final int fakeType, final String draft) {
        if (!hasLogin()) {
            LogFacade.error(this, "updateMsgDraft,not login");
            return;
        }

        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                long count = msgRepository.updateGroupImDraft(uid, fakeType, draft);
                if (count == 0 && !FP.empty(draft)) {
                    msgRepository.updateDraftImSession(uid, fakeType, draft);
                }
            }
        });
    }

    /**
     * Group drafts are stored by the group IM repository, keyed by group id alone.
     */
    public void updateGroupMsgDraft(final long groupId, final String draft) {
        if (!hasLogin()) {
            LogFacade.error(this, "updateMsgDraft,not login");
            return;
        }

        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                groupImRepository.updateDraft(groupId, draft);
            }
        });
    }

    /**
     * The draft, which may be null or empty, is sent to ImDraftCallback together with uid and
     * fakeType so the listener can match it to a conversation.
     */
    public void queryMsgDraft(final long uid, final int fakeType) {
        if (!hasLogin()) {
            LogFacade.error(this, "queryMsgDraft,not login");
            return;
        }

        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                String draft = msgRepository.getGroupImDraft(uid, fakeType);
                NotificationCenter.INSTANCE.getObserver(MsgCallbacks.ImDraftCallback.class).onImDraft(uid,
                        fakeType, draft);
            }
        });
    }

    /**
     * Reuses ImDraftCallback with the group id in the uid slot and fakeType 0, so listeners cannot
     * tell it from a one-to-one draft with fakeType 0 by the arguments alone.
     */
    public void queryGroupMsgDraft(final long groupId) {
        if (!hasLogin()) {
            LogFacade.error(this, "queryMsgDraft,not login");
            return;
        }

        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                String draft = groupImRepository.getDraft(groupId);
                NotificationCenter.INSTANCE.getObserver(MsgCallbacks.ImDraftCallback.class).onImDraft(groupId, 0,
                        draft);
            }
        });
    }

    /**
     * A null page from the repository is turned into an empty list, so the callback always gets a
     * non-null list.
     */
    public void querySendGiftInfo(final int offset, final int limit) {
        if (!hasLogin()) {
            LogFacade.error(this, "querySendGiftInfo,not login");
            return;
        }

        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                List<ExchangeGiftInfo> infoList = exchangeGiftRepository.getSendInfoByPage(offset, limit);
                if (infoList == null) {
                    infoList = new ArrayList<>();
                }

                NotificationCenter.INSTANCE.getObserver(GiftCallback.ExchangeGiftInfoCallback.class).
                        onQuerySendGiftInfo(infoList);
            }
        });
    }

    /**
     * Received-gift counterpart of querySendGiftInfo, with the same null-to-empty rule.
     */
    public void queryRecvGiftInfo(final int offset, final int limit) {
        if (!hasLogin()) {
            LogFacade.error(this, "queryRecvGiftInfo,not login");
            return;
        }

        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                List<ExchangeGiftInfo> infoList = exchangeGiftRepository.getRecvInfoByPage(offset, limit);
                if (infoList == null) {
                    infoList = new ArrayList<>();
                }

                NotificationCenter.INSTANCE.getObserver(GiftCallback.ExchangeGiftInfoCallback.class).
                        onQueryRecvGiftInfo(infoList);
            }
        });
    }

    /**
     * synchronized only covers posting the job, not the write itself. An empty or null list gets
     * no callback. The direction flag comes from the first entry alone (1 if received, 0
     * otherwise), so a batch should hold one direction.
     */
    public synchronized void saveExchangeInfos(final List<ExchangeGiftInfo> giftInfos) {
        if (!hasLogin()) {
            LogFacade.error(this, "saveExchangeInfos,not login");
            return;
        }

        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                if (FP.empty(giftInfos)) {
                    return;
                }

                GiftCallback.ExchangeGiftInfoCallback callback
                        = NotificationCenter.INSTANCE.getObserver(GiftCallback.ExchangeGiftInfoCallback.class);
                callback.onSaveExchangeInfo(exchangeGiftRepository.saveExchangeInfos(giftInfos),
                        giftInfos.get(0).isRecved ? 1 : 0);
            }
        });
    }

    /**
     * Removes one same-game user row with no callback.
     */
    public void deleteSameGameUser(final long uid) {
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                sameGameRepository.delete(uid);
            }
        });
    }

    /**
     * expireTime is handed as is to deleteByDaysCount, so its unit is whatever that method uses.
     */
    public void deleteExpireSameGameUsers(final int expireTime) {
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                sameGameRepository.deleteByDaysCount(expireTime);
            }
        });
    }

    /**
     * Saves or updates the given users as one batch with no callback.
     */
    public void saveOrUpdateSameGameUser(final Collection<SameGameUser> sameGameUsers) {
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                sameGameRepository.saveUsers(sameGameUsers);
            }
        });
    }

    /**
     * The batch size comes from RelationModel.onlineSamgeGamePlayerBatch; a null result becomes an
     * empty list, so the callback always fires and echoes lastTime back for paging.
     */
    public void getSameGameUsersExcludeFriends(final long lastTime, final List<Long> friendsList) {
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                List<SameGameUser> users = sameGameRepository
                        .getSameUsersExcludeFriends(lastTime, RelationModel.onlineSamgeGamePlayerBatch, friendsList);
                if (users == null) {
                    users = new ArrayList<>();
                }

                NotificationCenter.INSTANCE.getObserver(SameGameCallback.class).
                        onGetSameGameUsers(users, lastTime);
            }
        });
    }

    /**
     * The callback fires only when the user exists; a missing uid produces no answer at all.
     */
    public void getSameGameUserByUid(final long uid) {
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                SameGameUser sameGameUser = sameGameRepository.getSameUserByUid(uid);
                if (sameGameUser != null) {
                    NotificationCenter.INSTANCE.getObserver(SameGameCallback.GetSameGameUserCallback.class).
                            onGetSameGameUserByUid(sameGameUser);
                }
            }
        });
    }

    /**
     * A null result produces no callback; an empty list is still delivered.
     */
    public void getSameGameUserByUidList(final List<Long> uidList) {
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                List<SameGameUser> infos = sameGameRepository.getSameUserByUidList(uidList);
                if (infos != null) {
                    NotificationCenter.INSTANCE.getObserver(SameGameCallback.GetSameGameUsersCallback.class).
                            onGetSameGameUsersByUidList(infos);
                }
            }
        });
    }

    /**
     * Stores the flag value as given, with no callback.
     */
    public void setIsShowSameGameFragment(final int showResult) {
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                sameGameRepository.setIsShowSameGameFragment(showResult);
            }
        });
    }

    /**
     * roleList[i] is the uid for gameFinishInfo.roles[i], so the update is skipped when roleList
     * is shorter than roles or the info is null.
     */
    public void saveOrUpdateSameGameUser(final List<Long> roleList, final Types.SGameFinishInfo gameFinishInfo) {
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                if (gameFinishInfo == null || FP.size(roleList) < FP.size(gameFinishInfo.roles)) {
                    return;
                }

                List<SameGameUser> sameGameUsers = new ArrayList<>();
                for (int i = 0; i < gameFinishInfo.roles.size(); i++) {
                    long uid = roleList.get(i);
                    SameGameUser sameGameUser = sameGameRepository.getSameUserByUid(uid);
                    // Players seen for the first time get a new row stamped with the current time.
                    if (sameGameUser == null) {
                        sameGameUser = new SameGameUser(uid, System.currentTimeMillis());
                    }

                    boolean isWin = false;
                    // With gameResult 1, roles other than 1 win; with 2, role 1 wins; any other
                    // result counts no win but still counts the game. Example: result 1, roles [1,
                    // 2] gives losses for uid 0 and a win for uid 1.
                    if (gameFinishInfo.gameResult == 1) {
                        isWin = gameFinishInfo.roles.get(i) != 1;
                    } else if (gameFinishInfo.gameResult == 2) {
                        isWin = gameFinishInfo.roles.get(i) == 1;
                    }

                    sameGameUser.totalCount += 1;
                    sameGameUser.winCount = isWin ? sameGameUser.winCount + 1 : sameGameUser.winCount;
                    sameGameUser.lastTime = System.currentTimeMillis();
                    sameGameUsers.add(sameGameUser);
                }

                LogFacade.info(TAG, "saveSameGameUsers size = " + sameGameUsers.size());
                // The whole batch is written in one call after every player is updated.
                sameGameRepository.saveUsers(sameGameUsers);
            }
        });
    }

    /**
     * Passes the PK extra data, cover and end flag for this uid to the message repository, with no
     * callback.
     */
    public void updatePkMsgExtra(final long uid, final String extraStr, final String coverStr,
                                 final boolean haveEnd) {
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                msgRepository.updatePkMsgExtra(uid, extraStr, coverStr, haveEnd);
            }
        });
    }

    /**
     * Updates game messages matched by the PK log id and IM PK id with the target, winner and
     * result counts.
     */
    public void updateGameMsgByPKId(final String pkLogId, final String impkId, final long targetUid,
                                    final long winnerUid, final int win, final int nole) {
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                msgRepository.updateGameMsgByPKId(pkLogId, impkId, targetUid,
                        winnerUid, win, nole);
            }
        });
    }

    /**
     * Stores the game PK id and status in the PK game message that matches uid and impkId.
     */
    public void addGamePkIdInGameMsg(final long uid, final String impkId, final long pkId, final int status) {
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                msgRepository.addGamePkIdInPKGameMsg(uid, impkId, pkId, status);
            }
        });
    }

    /**
     * Adds rank and prize to the PK game message matched by uid and pkId.
     */
    public void addRankInPKGameMsg(final long uid, final long pkId, final int rank, final int prize) {
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                msgRepository.addRankInPkGameMsg(uid, pkId, rank, prize);
            }
        });
    }

    /**
     * Records whether the PK invitation with this pkId was accepted or ignored.
     */
    public void updateAcceptOrIgnoreInPKGameMsg(final long uid, final String pkId, final boolean isAccept) {
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                msgRepository.updateAcceptOrIgnoreInPKGameMsg(uid, pkId, isAccept);
            }
        });
    }

    /**
     * Stores one greeting with no callback; queryGreet reports the full list.
     */
    public void saveGreet(final MsgGreet greet) {
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                greetRepository.saveGreet(greet);
            }
        });
    }

    /**
     * Private and called from login(); reports all stored greetings to IGreetCallback from the
     * IoThread.
     */
    private  void queryGreet() {
        LogFacade.info(this, "queryGreet");
        if (!hasLogin()) {
            LogFacade.info(this, "queryGreet,not login");
            return;
        }

        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                NotificationCenter.INSTANCE.getObserver(IGreetCallback.class).onGetAllGreet(greetRepository.getAllGreet());
            }
        });
    }

    public void getGreetByUid(final long uid) {
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                greetRepository.getGreetByUid(uid);
            }
        });
    }

    /**
     * Adds an intimacy record for this uid with no callback.
     */
    public void saveIntimacyUserRecord(final long uid) {
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                intimacyUserRecordRepository.save(uid);
            }
        });
    }

    /**
     * The callback fires only when a record exists and carries just the uid; no callback means no
     * record.
     */
    public void getIntimacyUserRecordByUid(final long uid) {
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                if (intimacyUserRecordRepository.getIntimacyUserRecordByUid(uid) != null) {
                    NotificationCenter.INSTANCE.getObserver(IIntiMacyCallback.getIntimacyUserRecordCallBack.class).
                            onGetIntimacyUserRecord(uid);
                }
            }
        });
    }

    public void deleteIntimacyUserRecord(final long uid) {
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                intimacyUserRecordRepository.delete(uid);
            }
        });
    }

    /**
     * Returns at once on a null or empty list. Otherwise marks read every session's uid in one
     * call, then re-queries sessions; that query is posted after this job, so it sees the new read
     * state.
     */
    public void markAllEncounterMessageRead(final List<ImSession> encounterSession) {
        if (FP.empty(encounterSession)) {
            return;
        }

        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                List<Long> ids = new ArrayList<>();
                for (ImSession session : encounterSession) {
                    ids.add(session.getUid());
                }

                msgRepository.markImMessageRead(ids);
                DBManager.instance().queryAllImSession();
            }
        });
    }

    /**
     * Checks for any stored message of type 840 for this uid; sendTime is not used in the check
     * and is only echoed back to the observer.
     */
    public void isInfoCardMessageExist(final long uid, final long sendTime) {
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                Boolean result = msgRepository.containsMsgByType(uid, 840);
                NotificationCenter.INSTANCE.getObserver(MsgCallbacks.ImInfoCardMessageNotification.class).
                        IsExistinfoCardMessage(result, sendTime);
            }
        });
    }



    /**
     * Marks every IM message read in one call; has no login check and no callback.
     */
    public void markAllImessageRead() {
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                msgRepository.markAllImMessageRead();
            }
        });
    }

    /**
     * The input is copied before posting so later changes to the caller's list do not reach the
     * IoThread; a null list saves nothing.
     */
    public void savePersonBaseInfo(final List<Types.SPersonBaseInfo> personBaseInfos) {
        LogFacade.debug(this, "kingking savePersonBaseInfo size:%d  %s",FP.size(personBaseInfos), LogUtil.jsonForDebug(personBaseInfos));
        if (personBaseInfos != null) {
            final List<Types.SPersonBaseInfo> finalPersonBaseInfos = new ArrayList<>(personBaseInfos);
            ioHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (Types.SPersonBaseInfo personBaseInfo : finalPersonBaseInfos) {
                        PersonBaseInfo baseInfo = new PersonBaseInfo();
                        baseInfo.uid = personBaseInfo.uid;
                        baseInfo.birthday = personBaseInfo.birthday;
                        baseInfo.lang = personBaseInfo.lang;
                        baseInfo.fakeName = personBaseInfo.fakeName;
                        baseInfo.fakePortrait = personBaseInfo.fakePortrait;
                        baseInfo.isHighResolutionPortrait = personBaseInfo.isHighResolutionPortrait;
                        baseInfo.lat = personBaseInfo.lat;
                        baseInfo.lbsCity = personBaseInfo.lbsCity;
                        // Enum values are stored as their int values, and queryPersonBaseInfo
                        // turns them back with valueOf.
                        baseInfo.modifySexType = personBaseInfo.modifySexType.getValue();
                        baseInfo.motto = personBaseInfo.motto;
                        baseInfo.nickname = personBaseInfo.nickname;
                        baseInfo.portrait = personBaseInfo.portrait;
                        baseInfo.portraitStatus = personBaseInfo.portraitStatus;
                        baseInfo.sex = personBaseInfo.sex.getValue();
                        baseInfo.signature = personBaseInfo.signature;
                        // updateTime is taken from server time when each row is built on the
                        // IoThread, not from the incoming data.
                        baseInfo.updateTime = ServerTime.instance.getDate();
                        LogFacade.debug(this, "kingking savePersonBaseInfo uid %d", baseInfo.uid);
                        personRepository.savePersonBaseInfo(baseInfo);
                    }
                }
            });
        }
    }

    /**
     * Converts the cached row back to the native type field by field; a missing uid gives no
     * callback, and updateTime is not copied back.
     */
    public void queryPersonBaseInfo(final long tuid) {
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                PersonBaseInfo baseInfo = personRepository.getPersonBaseInfo(tuid);
                if (baseInfo != null) {
                    Types.SPersonBaseInfo personBaseInfo = new Types.SPersonBaseInfo();
                    personBaseInfo.uid = baseInfo.uid;
                    personBaseInfo.birthday = baseInfo.birthday;
                    personBaseInfo.lang = baseInfo.lang;
                    personBaseInfo.fakeName = baseInfo.fakeName;
                    personBaseInfo.fakePortrait = baseInfo.fakePortrait;
                    personBaseInfo.isHighResolutionPortrait = baseInfo.isHighResolutionPortrait;
                    personBaseInfo.lat = baseInfo.lat;
                    personBaseInfo.lbsCity = baseInfo.lbsCity;
                    personBaseInfo.modifySexType = Types.TModifySexType.valueOf(baseInfo.modifySexType);
                    personBaseInfo.motto = baseInfo.motto;
                    personBaseInfo.nickname = baseInfo.nickname;
                    personBaseInfo.portrait = baseInfo.portrait;
                    personBaseInfo.portraitStatus = baseInfo.portraitStatus;
                    personBaseInfo.sex = Types.TSex.valueOf(baseInfo.sex);
                    personBaseInfo.signature = baseInfo.signature;
                    NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.UserBaseInfoFetchedNotification.class).onUserBaseInfoFetchedNotification(personBaseInfo);
                }
            }
        });
    }

    /**
     * Splits the request into cached and uncached uids. Example: asking for [1, 2, 3] with rows
     * for 1 and 3 gives onGetDBCacheList with two entries, then onGetDBUnCacheUidList with [2]; a
     * null or empty request does nothing.
     */
    public void queryPersonBaseInfo(final List<Long> uidList, final PersonCallBack.GetBatchUserListener listener) {
        if (!FP.empty(uidList)) {
            // Copied so found uids can be crossed off without touching the caller's list; whatever
            // is left is the uncached set.
            final List<Long> finalUidList = new ArrayList<>(uidList);
            final List<Types.SPersonBaseInfo> cacheInfos = new ArrayList<>();
            ioHandler.post(new Runnable() {
                @Override
                public void run() {
                    List<PersonBaseInfo> personBaseInfos = personRepository.getPersonBaseInfo(uidList);
                    if (!FP.empty(personBaseInfos)) {
                        for (PersonBaseInfo baseInfo : personBaseInfos) {
                            Types.SPersonBaseInfo personBaseInfo = new Types.SPersonBaseInfo();
                            personBaseInfo.uid = baseInfo.uid;
                            personBaseInfo.birthday = baseInfo.birthday;
                            personBaseInfo.lang = baseInfo.lang;
                            personBaseInfo.fakeName = baseInfo.fakeName;
                            personBaseInfo.fakePortrait = baseInfo.fakePortrait;
                            personBaseInfo.isHighResolutionPortrait = baseInfo.isHighResolutionPortrait;
                            personBaseInfo.lat = baseInfo.lat;
                            personBaseInfo.lbsCity = baseInfo.lbsCity;
                            personBaseInfo.modifySexType = Types.TModifySexType.valueOf(baseInfo.modifySexType);
                            personBaseInfo.motto = baseInfo.motto;
                            personBaseInfo.nickname = baseInfo.nickname;
                            personBaseInfo.portrait = baseInfo.portrait;
                            personBaseInfo.portraitStatus = baseInfo.portraitStatus;
                            personBaseInfo.sex = Types.TSex.valueOf(baseInfo.sex);
                            personBaseInfo.signature = baseInfo.signature;
                            cacheInfos.add(personBaseInfo);
                            // Long.valueOf makes remove match by value; remove with a primitive
                            // long would not compile to this and an int would be treated as an
                            // index.
                            finalUidList.remove(Long.valueOf(baseInfo.uid));
                        }
                        NotificationCenter.INSTANCE.getObserver(PersonCallBack.queryDBBaseInfoCallback.class).onGetDBCacheList(cacheInfos, listener);
                    }

                    // Sent even when no row was found, in which case every requested uid is
                    // reported as uncached and no cache callback comes first.
                    if (!FP.empty(finalUidList))
                        NotificationCenter.INSTANCE.getObserver(PersonCallBack.queryDBBaseInfoCallback.class).onGetDBUnCacheUidList(finalUidList, listener);
                }
            });
        }
    }

    /**
     * Clears the whole person cache table through the repository, with no callback.
     */
    public void deletePersonBaseInfoCache() {
        ioHandler.post(new Runnable() {
            @Override
            public void run() {
                personRepository.deletePersonBaseInfoCache();
            }
        });
    }

    public com.duowan.makefriends.pkgame.gameresult.db.PKGameResultRecordRepository getPkGameResultRecordRepository() {
        return pkGameResultRecordRepository;
    }

    public FacedanceGameResultRepository getFacedanceGameResultRepository() {
        return facedanceGameResultRepository;
    }
}
