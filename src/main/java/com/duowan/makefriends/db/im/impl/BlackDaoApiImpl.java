/*
 * Wraps the BlackDao queries for blocked users in RxJava Singles that run on the business
 * database's shared worker scheduler. The list read and the single removal deliver their results
 * on the Android main thread. removeAllBlacks subscribes to its own Single and reports failures
 * only to the log. onCreate must run before any other method, because every Single here uses the
 * scheduler it stores.
 */
package com.duowan.makefriends.db.im.impl;

import com.duowan.makefriends.common.provider.db.im.api.IBlackDaoApi;
import com.duowan.makefriends.common.provider.db.im.bean.BlackDBBean;
import com.duowan.makefriends.db.BaseDaoApiImpl;
import com.duowan.makefriends.db.IBusinessDBApi;
import com.duowan.makefriends.db.im.dao.BlackDao;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.rx.SafeSingleOnSubscribe;
import com.duowan.makefriends.framework.slog.SLog;
import com.silencedut.hub_annotation.HubInject;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

@HubInject(api = IBlackDaoApi.class)
public class BlackDaoApiImpl extends BaseDaoApiImpl<BlackDao> implements IBlackDaoApi {
    /**
     * Set once in onCreate from the business database API, and used by every Single in this class,
     * so it has no value until onCreate has run.
     */
    private Scheduler workScheduler;

    @Override
    public void onCreate() {
        workScheduler = Transfer.getImpl(IBusinessDBApi.class).getDBWorkScheduler();
    }

    /**
     * Fetches the DAO from the business database on each call instead of keeping it, so it always
     * goes through whatever database that API currently returns.
     */
    public BlackDao getBlackDao() {
        return getBusinessDBApi().getDatabase().getBlackDao();
    }

    @Override
    public Single<List<BlackDBBean>> getBlackList() {
        // The DAO builds the query Single itself; this only moves the query onto the worker and
        // the result onto the main thread.
        return getBlackDao().getAllBlacks()
                .subscribeOn(workScheduler)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void removeAllBlacks() {
        // Fire-and-forget: the Single is subscribed here and nothing is returned, so the caller
        // gets no completion signal and an error only reaches the log in the error consumer below.
        Single.create(new SafeSingleOnSubscribe<Void>() {
            @Override
            public void safeSubscribe(SingleEmitter<Void> emitter) {
                try {
                    getBlackDao().removeAllBlacks();
                } catch (Throwable t) {
                    emitter.onError(t);
                }
            }
        })
                .subscribeOn(workScheduler)
                .subscribe(new Consumer<Void>() {
                    @Override
                    public void accept(Void aVoid) {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) {
                        SLog.error("BlackDaoApiImpl", "[removeAllBlacks]", t);
                    }
                });
    }

    @Override
    public Single<Integer> removeBlack(final long uid) {
        return Single.create(new SafeSingleOnSubscribe<Integer>() {
            @Override
            public void safeSubscribe(SingleEmitter<Integer> emitter) {
                try {
                    // The DAO's count for this uid is logged and then emitted; for example it is 1
                    // when one entry for the uid existed and 0 when there was none.
                    int result = getBlackDao().removeBlack(uid);
                    SLog.info("BlackDaoApiImpl", "[removeBlack] uid: %d, count: %d", uid, result);
                    emitter.onSuccess(result);
                } catch (Throwable t) {
                    SLog.error("BlackDaoApiImpl", "[removeBlack] uid: %d", t, uid);
                    emitter.onError(t);
                }
            }
        })
                .subscribeOn(workScheduler)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<Boolean> saveOrReplaceBlacks(final List<BlackDBBean> blacks) {
        return Single.create(new SafeSingleOnSubscribe<Boolean>() {
                    @Override
                    public void safeSubscribe(SingleEmitter<Boolean> emitter) {
                        try {
                            // Turns the list into the array the DAO takes; a null list throws here
                            // and is routed through the catch to onError.
                            BlackDBBean[] bls = blacks.toArray(new BlackDBBean[0]);
                            getBlackDao().saveOrReplaceBlacks(bls);
                            // True is emitted only after the DAO call returns, and a failure
                            // arrives as onError rather than as false.
                            emitter.onSuccess(true);
                        } catch (Exception e) {
                            SLog.warn("BlackDaoApiImpl", "[safeSubscribe]", emitter);
                            emitter.onError(e);
                        }
                    }
                })
                .subscribeOn(workScheduler)
                .observeOn(AndroidSchedulers.mainThread());
    }


}
