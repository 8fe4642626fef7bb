/*
 * Wraps FriendDao operations on the stored friend list in RxJava Singles that run on the business
 * database's worker scheduler, which onCreate obtains. removeFriend and getFriendList switch their
 * results to the Android main thread. saveOrReplaceFriends and removeAllFriend have no observeOn,
 * so their subscribers run on the worker thread and must switch threads themselves before touching
 * UI.
 */
package com.duowan.makefriends.db.im.impl;

import com.duowan.makefriends.common.provider.db.im.api.IFriendDaoApi;
import com.duowan.makefriends.common.provider.db.im.bean.FriendDBBean;
import com.duowan.makefriends.db.BaseDaoApiImpl;
import com.duowan.makefriends.db.IBusinessDBApi;
import com.duowan.makefriends.db.im.dao.FriendDao;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.rx.SafeSingleOnSubscribe;
import com.duowan.makefriends.framework.slog.SLog;
import com.silencedut.hub_annotation.HubInject;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

@HubInject(api = {IFriendDaoApi.class})
public class FriendDaoApiImpl extends BaseDaoApiImpl<FriendDao> implements IFriendDaoApi {

    // Set in onCreate and needed by every method here before it subscribes.
    private Scheduler workScheduler;

    @Override
    public void onCreate() {
        workScheduler = Transfer.getImpl(IBusinessDBApi.class).getDBWorkScheduler();
    }

    public FriendDao getFriendDao() {
        return  getBusinessDBApi().getDatabase().getFriendDao();
    }

    @Override
    public Single<Boolean> saveOrReplaceFriends(final List<FriendDBBean> friends) {

       return Single.create(new SafeSingleOnSubscribe<Boolean>() {
            @Override
            public void safeSubscribe(SingleEmitter<Boolean> emitter) {
                try {
                    // Builds the array the DAO takes; a null list throws here and is turned into
                    // onError by the catch.
                    FriendDBBean[] fds = friends.toArray(new FriendDBBean[0]);
                    getFriendDao().saveOrReplaceFriends(fds);
                    emitter.onSuccess(true);
                } catch (Exception e) {
                    SLog.error("FriendDaoApiImpl", "[safeSubscribe]", e);
                    emitter.onError(e);
                }
            }
        }).subscribeOn(workScheduler);
    }

    @Override
    public Single<Integer> removeFriend(final long uid) {
        return Single.create(new SafeSingleOnSubscribe<Integer>() {
            @Override
            public void safeSubscribe(SingleEmitter<Integer> emitter) {
                try {
                    // The number the DAO reports for this uid is logged together with the uid and
                    // then emitted as the result.
                    int result = getFriendDao().removeFriend(uid);
                    SLog.info("FriendDaoApiImpl", "[removeFriend] uid: %d, count: %d", uid, result);
                    emitter.onSuccess(result);
                } catch (Throwable t) {
                    SLog.error("FriendDaoApiImpl", "[removeFriend] uid: %d", t, uid);
                    emitter.onError(t);
                }
            }
        }).subscribeOn(workScheduler)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Single<Boolean> removeAllFriend() {
        return Single.create(new SafeSingleOnSubscribe<Boolean>() {
            @Override
            public void safeSubscribe(SingleEmitter<Boolean> emitter) {
                try {
                    getFriendDao().removeAllFriends();
                    // Emits true only once the DAO call has returned, so a false value never
                    // appears; failures arrive as onError.
                    emitter.onSuccess(true);
                } catch (Throwable t) {
                    emitter.onError(t);
                }
            }
        }).subscribeOn(workScheduler);
    }

    @Override
    public Single<List<FriendDBBean>> getFriendList() {
        // The DAO provides the read Single, and this only sets which thread runs the query and
        // which thread receives the list.
        return getFriendDao().getFriendList()
                .subscribeOn(workScheduler)
                .observeOn(AndroidSchedulers.mainThread());
    }

}
