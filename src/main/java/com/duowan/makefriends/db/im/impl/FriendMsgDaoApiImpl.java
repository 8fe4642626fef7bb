/*
 * Wraps FriendMessageDao operations on friend messages in RxJava Singles scheduled on the business
 * database's worker scheduler. saveOrSkipFriendMsg runs in a database transaction and stores only
 * the messages whose uid and timestamp pair is not already present. The other writes pass their
 * arguments straight to the DAO. Results are observed on the Android main thread, except for
 * saveOrReplaceFriendMsg, which stays on the worker. onCreate must set the scheduler before any
 * method is used.
 */
package com.duowan.makefriends.db.im.impl;

import com.duowan.makefriends.common.provider.db.im.api.IFriendMsgDaoApi;
import com.duowan.makefriends.common.provider.db.im.bean.FriendMsgDBBean;
import com.duowan.makefriends.db.BaseDaoApiImpl;
import com.duowan.makefriends.db.IBusinessDBApi;
import com.duowan.makefriends.db.im.dao.FriendMessageDao;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.rx.SafeSingleOnSubscribe;
import com.duowan.makefriends.framework.slog.SLog;
import com.silencedut.hub_annotation.HubInject;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

@HubInject(api = IFriendMsgDaoApi.class)
public class FriendMsgDaoApiImpl extends BaseDaoApiImpl<FriendMessageDao> implements IFriendMsgDaoApi {

    /**
     * Set in onCreate; every Single in this class subscribes on it.
     */
    private Scheduler workScheduler;

    @Override
    public void onCreate() {
        workScheduler = Transfer.getImpl(IBusinessDBApi.class).getDBWorkScheduler();
    }

    public FriendMessageDao getFriendMessageDao(){
        return  getBusinessDBApi().getDatabase().getFriendMessageDao();
    }

    @Override
    public Single<Boolean> saveOrSkipFriendMsg(final List<FriendMsgDBBean> msgs) {
        return Single.create(new SafeSingleOnSubscribe<Boolean>() {
            @Override
            public void safeSubscribe(SingleEmitter<Boolean> emitter) {
                try {
                    // A null or empty list succeeds at once with true and opens no transaction.
                    if (msgs == null || msgs.size() == 0) {
                        emitter.onSuccess(true);
                        return;
                    }

                    // All checks and saves go through one runInTransaction call, and the emitter
                    // is signalled from inside the Runnable, so the Single completes only after
                    // the whole loop has finished.
                    getBusinessDBApi().getDatabase().runInTransaction(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // messages already stored for the same uid and timestamp are skipped
                                for (FriendMsgDBBean msg : msgs) {
                                    // Null entries in the list are skipped without error.
                                    if (msg == null) continue;
                                    // For example, if a message with uid 5 and timestamp 1000 is
                                    // already stored, the count is 1 and the message is skipped; a
                                    // second copy later in the same list is also skipped, because
                                    // the first copy was saved earlier in this loop.
                                    if (getFriendMessageDao().getFriendMsgCountByUidAndTimestamp(msg.uid, msg.timestamp) > 0)
                                        continue;
                                    getFriendMessageDao().saveOrReplaceFriendMsg(msg);
                                }
                                // True is emitted even when every message was skipped as a
                                // duplicate.
                                emitter.onSuccess(true);
                            } catch (Exception e) {
                                // Failures inside the loop are caught here, so they become onError
                                // from within the transaction callback and never reach the outer
                                // catch.
                                SLog.error("FriendMsgDaoApiImpl", "[saveOrSkipFriendMsg-run]", e);
                                emitter.onError(e);
                            }
                        }
                    });
                } catch (Exception e) {
                    // Catches failures outside the Runnable, for example while getting the
                    // database or starting the transaction.
                    SLog.error("FriendMsgDaoApiImpl", "[safeSubscribe]", e);
                    emitter.onError(e);
                }
            }
        })
                .subscribeOn(workScheduler)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<Boolean> saveOrReplaceFriendMsg(final FriendMsgDBBean... msgs) {
        return Single
                .create(new SafeSingleOnSubscribe<Boolean>() {
                    @Override
                    public void safeSubscribe(SingleEmitter<Boolean> emitter) {
                        try {
                            // Unlike saveOrSkipFriendMsg, this does no uid and timestamp check and
                            // has no empty-input shortcut; the whole varargs array goes to the DAO
                            // in one call.
                            getFriendMessageDao().saveOrReplaceFriendMsg(msgs);
                            emitter.onSuccess(true);
                        } catch (Throwable t) {
                            emitter.onError(t);
                        }
                    }
                })
                .subscribeOn(workScheduler);
    }

    @Override
    public Single<Integer> markAllFriendMsgRead() {
        return Single.create(new SafeSingleOnSubscribe<Integer>() {
            @Override
            public void safeSubscribe(SingleEmitter<Integer> emitter) {
                try {
                    // The count returned by the DAO is logged and then emitted as the result.
                    int result = getFriendMessageDao().markAllFriendMsgRead();
                    SLog.info("FriendMsgDaoApiImpl", "[markAllFriendMsgRead] count: %d", result);
                    emitter.onSuccess(result);
                } catch (Throwable t) {
                    SLog.error("FriendMsgDaoApiImpl", "[markAllFriendMsgRead]", t);
                    emitter.onError(t);
                }
            }
        })
                .subscribeOn(workScheduler)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<Integer> setFriendMsgStatus(final long uid, final int status) {
        return Single.create(new SafeSingleOnSubscribe<Integer>() {
            @Override
            public void safeSubscribe(SingleEmitter<Integer> emitter) {
                try {
                    // The uid and the new status go straight to the DAO, and the count it returns
                    // is logged with both values and emitted.
                    int result = getFriendMessageDao().setFriendMsgStatus(uid, status);
                    SLog.info("FriendMsgDaoApiImpl", "[setFriendMsgStatus] uid: %d, status: %d, count: %d",
                            uid, status, result);
                    emitter.onSuccess(result);
                } catch (Throwable t) {
                    SLog.error("FriendMsgDaoApiImpl", "[setFriendMsgStatus]", t);
                    emitter.onError(t);
                }
            }
        }).subscribeOn(workScheduler)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<Integer> clearFriendMsg() {
        return Single.create(new SafeSingleOnSubscribe<Integer>() {
            @Override
            public void safeSubscribe(SingleEmitter<Integer> emitter) {
                try {
                    // Emits the count the DAO reports for the clear, after logging it.
                    int result = getFriendMessageDao().clearFriendMsg();
                    SLog.info("FriendMsgDaoApiImpl", "[clearFriendMsg] count: %d", result);
                    emitter.onSuccess(result);
                } catch (Throwable t) {
                    SLog.error("FriendMsgDaoApiImpl", "[clearFriendMsg]", t);
                    emitter.onError(t);
                }
            }
        }).subscribeOn(workScheduler)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<List<FriendMsgDBBean>> getAllFriendMsg() {
        // The read methods from here on take a Single built by the DAO and only set the worker
        // thread for the query and the main thread for the result.
        return getFriendMessageDao().getAllFriendMsg()
                .subscribeOn(workScheduler)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<Integer> getUnReadFriendMsgCount() {
        return getFriendMessageDao().getUnReadFriendMsgCount()
                .subscribeOn(workScheduler)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<Integer> getFriendMsgCountByStatus(boolean isMyMsg, int status) {
        // isMyMsg and status are passed unchanged into the DAO query that does the counting.
        return getFriendMessageDao().getFriendMsgCountByStatus(isMyMsg, status)
                .subscribeOn(workScheduler)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<FriendMsgDBBean> getLatestFriendMsgByStatus(boolean isMyMsg, int status) {
        return getFriendMessageDao().getLatestFriendMsgByStatus(isMyMsg, status)
                .subscribeOn(workScheduler)
                .observeOn(AndroidSchedulers.mainThread());
    }
}
