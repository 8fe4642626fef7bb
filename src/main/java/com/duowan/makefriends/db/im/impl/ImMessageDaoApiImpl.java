/*
 * Connects message storage calls to ImMessageDao and runs most of them on the business database's
 * worker scheduler. Unlike the sibling classes, it keeps the database API itself, cast to
 * BusinessDBApiImpl in onCreate, so onCreate must run first. Some methods return Singles for the
 * caller to subscribe to. deleteMsg(long) and both saveOrReplaceMsg overloads subscribe at once
 * and return nothing. saveOrReplaceMsgSync and getLatestMsgGroupByUid call the DAO directly on the
 * caller's thread.
 */
package com.duowan.makefriends.db.im.impl;

import com.duowan.makefriends.common.provider.db.im.api.IImMessageDaoApi;
import com.duowan.makefriends.common.provider.db.im.bean.ImMessageDBBean;
import com.duowan.makefriends.db.BusinessDBApiImpl;
import com.duowan.makefriends.db.IBusinessDBApi;
import com.duowan.makefriends.db.im.dao.ImMessageDao;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.rx.SafeSingleOnSubscribe;
import com.duowan.makefriends.framework.slog.SLog;
import com.silencedut.hub_annotation.HubInject;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

@HubInject(api = IImMessageDaoApi.class)
public class ImMessageDaoApiImpl implements IImMessageDaoApi {
    /**
     * Set in onCreate and used by every asynchronous method in this class.
     */
    private Scheduler workScheduler;

    /**
     * Holds the concrete implementation obtained by a cast in onCreate; if the registered
     * IBusinessDBApi is some other class, that cast throws ClassCastException.
     */
    private BusinessDBApiImpl dbApi;

    @Override
    public void onCreate() {
        workScheduler = Transfer.getImpl(IBusinessDBApi.class).getDBWorkScheduler();
        dbApi = (BusinessDBApiImpl) Transfer.getImpl(IBusinessDBApi.class);
    }

    /**
     * Looks up the DAO through the database on each call, so it always uses the database the API
     * currently returns.
     */
    private ImMessageDao getImMessageDao() {
        return dbApi.getDatabase().getImMessageDao();
    }

    @Override
    public Single<List<ImMessageDBBean>> getAllMsgByType(long uid, int type) {
        return getImMessageDao().getAllMsgByType(uid, type)
                .subscribeOn(workScheduler)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<List<ImMessageDBBean>> getMsgByUid(long uid, int page, int limit) {
        // page and limit are handed unchanged to the DAO query, which decides how they select
        // rows.
        return getImMessageDao().getMsgByUid(uid, page, limit)
                .subscribeOn(workScheduler)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void deleteMsg(final long msgId) {
        // Fire-and-forget: the deleted count is emitted but discarded, so callers that need the
        // result or a failure signal should use the two-argument deleteMsg.
        Single.create(new SafeSingleOnSubscribe<Integer>() {
            @Override
            public void safeSubscribe(SingleEmitter<Integer> emitter) {
                try {
                    emitter.onSuccess(getImMessageDao().deleteMsg(msgId));
                } catch (Exception e) {
                    SLog.error("ImMessageDaoApiImpl", "[safeSubscribe]", e);
                    emitter.onError(e);
                }
            }
        })
                .subscribeOn(workScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    @Override
    public Single<Integer> deleteMsg(final long uid, final long msgId) {
        // Returns the DAO's count for the uid and message id pair, so the caller can act on it
        // once it arrives on the main thread.
        return Single.create(new SafeSingleOnSubscribe<Integer>() {
            @Override
            public void safeSubscribe(SingleEmitter<Integer> emitter) {
                try {
                    emitter.onSuccess(getImMessageDao().deleteMsg(uid, msgId));
                } catch (Exception e) {
                    SLog.error("ImMessageDaoApiImpl", "[deleteMsg]", e);
                    emitter.onError(e);
                }
            }

        }).subscribeOn(workScheduler).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<Integer> deleteAllMsg() {
        // Uses a plain SingleOnSubscribe; its own try/catch turns any DAO exception into onError,
        // after a warning log that carries no exception.
        return Single.create(new SingleOnSubscribe<Integer>() {
                    @Override
                    public void subscribe(SingleEmitter<Integer> emitter) throws Exception {
                        try {
                            emitter.onSuccess(getImMessageDao().deleteAllMsg());
                        } catch (Exception e) {
                            SLog.warn("ImMessageDaoApiImpl", "[deleteAllMsg]");
                            emitter.onError(e);
                        }
                    }
                }
        )
                .subscribeOn(workScheduler)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void saveOrReplaceMsg(List<ImMessageDBBean> list) {
        // The array is built on the caller's thread before anything is scheduled, so a null list
        // throws straight to the caller instead of through onError.
        final ImMessageDBBean[] beans = list.toArray(new ImMessageDBBean[list.size()]);
        Single.create(new SafeSingleOnSubscribe<Boolean>() {
                    @Override
                    public void safeSubscribe(SingleEmitter<Boolean> emitter) {
                        try {
                            getImMessageDao().saveOrReplaceMsg(beans);
                            emitter.onSuccess(true);
                        } catch (Exception e) {
                            SLog.debug("ImMessageDaoApiImpl", "[safeSubscribe]", e);
                            emitter.onError(e);
                        }
                    }
                })
                .subscribeOn(workScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    @Override
    public void saveOrReplaceMsgSync(List<ImMessageDBBean> list) {
        // Runs synchronously on the caller's thread; exceptions are logged and swallowed, so the
        // caller cannot tell whether the save succeeded.
        ImMessageDBBean[] beans = list.toArray(new ImMessageDBBean[list.size()]);
        try {
            getImMessageDao().saveOrReplaceMsg(beans);
        } catch (Exception e) {
            SLog.error("ImMessageDaoApiImpl", "[saveOrReplaceMsgSync]", e);
        }
    }

    @Override
    public void saveOrReplaceMsg(final ImMessageDBBean msg) {
        // Single-message version of the fire-and-forget save; its outcome is not reported to the
        // caller.
        Single.create(new SafeSingleOnSubscribe<Boolean>() {
                    @Override
                    public void safeSubscribe(SingleEmitter<Boolean> emitter) {
                        try {
                            getImMessageDao().saveOrReplaceMsg(msg);
                            emitter.onSuccess(true);
                        } catch (Exception e) {
                            SLog.error("ImMessageDaoApiImpl", "[safeSubscribe]", e);
                            emitter.onError(e);
                        }
                    }
                })
                .subscribeOn(workScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    @Override
    public Single<Integer> markAllImMessageRead() {
        return Single.create(new SafeSingleOnSubscribe<Integer>() {
            @Override
            public void safeSubscribe(SingleEmitter<Integer> emitter) {
                try {
                    emitter.onSuccess(getImMessageDao().markAllImMessageRead());
                } catch (Exception e) {
                    SLog.error("ImMessageDaoApiImpl", "[safeSubscribe]", e);
                    emitter.onError(e);
                }
            }
        })
        .subscribeOn(workScheduler)
        .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<Integer> markImMessageRead(final long[] messageIds) {
        return Single.create(new SafeSingleOnSubscribe<Integer>() {
            @Override
            public void safeSubscribe(SingleEmitter<Integer> emitter) {
                try {
                    // The array of message ids goes to the DAO in one call, and the count it
                    // returns is emitted.
                    emitter.onSuccess(getImMessageDao().markImMessageRead(messageIds));
                } catch (Exception e) {
                    SLog.error("ImMessageDaoApiImpl", "[safeSubscribe]", e);
                    emitter.onError(e);
                }
            }
        })
        .subscribeOn(workScheduler)
        .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<Integer> updateImMessageMsgTxt(final long messageId, final String data) {
        return Single.create(new SafeSingleOnSubscribe<Integer>() {
            @Override
            public void safeSubscribe(SingleEmitter<Integer> emitter) {
                try {
                    // Passes the message id and the new text to the DAO and emits the count it
                    // returns.
                    emitter.onSuccess(getImMessageDao().updateImMessageMsgTxt(messageId, data));
                } catch (Exception e) {
                    SLog.error("ImMessageDaoApiImpl", "[safeSubscribe]", e);
                    emitter.onError(e);
                }

            }
        })
        .subscribeOn(workScheduler)
        .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public List<ImMessageDBBean> getLatestMsgGroupByUid() {
        // No scheduler is involved: the query runs on whatever thread calls this method, and the
        // list is returned directly.
        return getImMessageDao().getLatestMsgGroupByUid();
    }
}
