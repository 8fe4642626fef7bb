/*
 * Caches each user's like state, sends state queries to the server in debounced batches, and calls
 * one callback when the results change. getLikeState answers at once from the cache, queuing a
 * query for a user the first time. Server replies arrive through the NotificationCenter observer
 * callbacks and overwrite the cache. keepCacheAndClearReq prunes the cache to a given set of users
 * and lets every user be queried again.
 */
package com.duowan.makefriends.home.presenter;

import android.support.v4.util.LongSparseArray;

import com.duowan.makefriends.animplayer.common.ICallBackTemplate;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.werewolf.mainpage.callback.ITakTurnsCallback;
import com.duowan.makefriends.werewolf.mainpage.model.TakeTurnsModel;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

public class SquareLikePresenter implements ITakTurnsCallback.sendGetLikeStateReqCallBack, ITakTurnsCallback.sendLikeOneReqCallBack {

    private Runnable mRunnableReq;
    private ICallBackTemplate.IP0 mCb;

    public static SquareLikePresenter createInstance(ICallBackTemplate.IP0 cb) {
        SquareLikePresenter psn = new SquareLikePresenter();
        psn.mCb = cb;
        return psn;
    }
    private SquareLikePresenter() {
        NotificationCenter.INSTANCE.addObserver(this);
    }

    public void onDestroy() {
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    /**
     * mLikeNums maps a uid to its cached state. mLikeReqed marks each uid already queued since the
     * last clear, so a uid is queried at most once until keepCacheAndClearReq runs.
     */
    private LongSparseArray<Types.SLikeState> mLikeNums = new LongSparseArray<>();
    private LongSparseArray<Boolean> mLikeReqed = new LongSparseArray<>();

    /**
     * On the first call for a uid, this inserts a placeholder with state 0 (unless a state is
     * already cached) and queues a query. The placeholder is returned right away. Later calls
     * return the cached object, which a server reply may have replaced.
     */
    public Types.SLikeState getLikeState(long uid) {
        if (mLikeReqed.get(uid) == null) {
            mLikeReqed.put(uid, true);
            Types.SLikeState likeState = mLikeNums.get(uid);
            if (likeState == null) {
                likeState = new Types.SLikeState();
                likeState.state = 0;
                likeState.uid = uid;
                mLikeNums.put(uid, likeState);
            }
            reqLikeState(uid);
            return likeState;
        } else {
            Types.SLikeState likeState = mLikeNums.get(uid);
            return likeState;
        }
    }

    /**
     * Holds the uids waiting for the next batched query. It is emptied after each send.
     */
    private List<Long> mReqCache = new ArrayList<>();
    // Batches like-state requests made within 300 ms into a single request
    private void reqLikeState(long uid) {
        // A uid already waiting is not added twice.
        if (mReqCache.contains(uid)) {
            return;
        }
        mReqCache.add(uid);
        if (mRunnableReq == null) {
            mRunnableReq = new Runnable() {
                @Override
                public void run() {
                    TakeTurnsModel.getInstance().sendGetLikeStateReq(mReqCache);
                    mReqCache.clear();
                    mRunnableReq = null;
                }
            };
        } else {
            // Each new uid pushes the send back by another 300 ms. For example, uids added at 0,
            // 100 and 250 ms go out together in one query at about 550 ms.
            TaskScheduler.removeUICallback(mRunnableReq);
        }
        TaskScheduler.runOnUIThread(mRunnableReq, 300L);
    }

    /**
     * A null list drops all cached states. Otherwise, only the states whose uid field matches a
     * listed uid are kept, each found by a linear scan of the old copy. In both cases every uid is
     * marked not yet queried, so the next getLikeState for it queues a fresh query.
     */
    public void keepCacheAndClearReq(List<Long> uinfos) {
        if (uinfos == null) {
            mLikeNums.clear();
            mLikeReqed.clear();
        } else {
            LongSparseArray<Types.SLikeState> tmpCache = mLikeNums.clone();
            mLikeNums.clear();
            mLikeReqed.clear();
            for (Long uid : uinfos) {
                Types.SLikeState likeState = null;
                for (int i = 0; i < tmpCache.size(); i++) {
                    if (tmpCache.valueAt(i).uid == uid) {
                        likeState = tmpCache.valueAt(i);
                        break;
                    }
                }
                if (likeState != null) {
                    mLikeNums.put(uid, likeState);
                }
            }
        }
    }

    /**
     * Marks a cached user as liked locally. It does nothing for a uid that is not cached.
     */
    public void saveLikeState(long uid) {
        Types.SLikeState likeState = mLikeNums.get(uid);
        if (likeState != null) {
            likeState.state = 1;
        }
    }

    @Override
    public void onSendGetLikeStateReq(Types.TRoomResultType code, List<Types.SLikeState> likeStates) {
        // Failed replies leave the cache unchanged and do not notify the callback.
        if (code == Types.TRoomResultType.kRoomResultTypeOk) {
            int size = likeStates.size();
            for (int i = 0; i < size; i++) {
                mLikeNums.put(likeStates.get(i).uid, likeStates.get(i));
            }
            if (mCb != null) {
                mCb.onCallBack();
            }
        }
    }

    @Override
    public void onSendLikeOneReq(Types.TRoomResultType code, Types.SLikeNum likeNum) {
        if (code == Types.TRoomResultType.kRoomResultTypeOk && likeNum != null) {
            // This may queue a query if the uid has not been requested since the last clear. The
            // callback fires only when the state changes from 0 to 1, so repeated success replies
            // for the same uid notify once.
            Types.SLikeState likeState = getLikeState(likeNum.uid);
            if (likeState != null && likeState.state == 0) {
                likeState.state = 1;
                if (mCb != null) {
                    mCb.onCallBack();
                }
            }
        }
    }
}
