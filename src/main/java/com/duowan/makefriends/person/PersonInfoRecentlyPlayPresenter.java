/*
 * Collects recent-game statistics for one user and pushes them into a RecentlyPlayListAdapter.
 * Constructing the object registers it with the shared NotificationCenter, and start() asks
 * PKModel for the PK game records of mUid. The three callbacks pass successful werewolf, spy/guard
 * and PK results on to the adapter. stop() removes the registration made by the constructor.
 */
package com.duowan.makefriends.person;

import com.duowan.makefriends.animplayer.common.ICallBackTemplate;
import com.duowan.makefriends.person.adapter.RecentlyPlayListAdapter;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

public class PersonInfoRecentlyPlayPresenter implements IPKCallback.GetPKGameRecordCallback, IWWCallback.ISpyUserInfo, IWWCallback.IWWWolfUserInfo {
    private static final String TAG = PersonInfoRecentlyPlayPresenter.class.getSimpleName();
    private long mUid;
    private ICallBackTemplate.IP2<Long, List<Types.SWerewolfGameRecordInfo>> mOnLoadedDb;
    private List<Types.SWerewolfGameRecordInfo> mListData;
    private RecentlyPlayListAdapter mAdapter;
    private int mClanRank;
    private int mPersonHistoryRank;

    public PersonInfoRecentlyPlayPresenter() {
        mListData = new ArrayList<>();
        mClanRank = 0;
        mPersonHistoryRank = 0;
        addObserver();
    }

    /**
     * Use this instead of the bare constructor, which leaves mUid at 0 and no adapter. The uid set
     * here is what the game-info callbacks compare against.
     */
    public static PersonInfoRecentlyPlayPresenter createInstance(long uid, RecentlyPlayListAdapter adapter) {
        PersonInfoRecentlyPlayPresenter result = new PersonInfoRecentlyPlayPresenter();
        result.mUid = uid;
        result.mAdapter = adapter;
        return result;
    }

    public void addObserver() {
        NotificationCenter.INSTANCE.addObserver(this);
    }

    public void start() {
        PKModel.instance.sendPKGameRecordReq(mUid);
    }

    /**
     * Undoes only the constructor's registration; after it, the callbacks here no longer receive
     * notifications.
     */
    public void stop() {
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    public void onGetGameUserInfo(Types.TRoomResultType result, Types.SWerewolfUserInfo werewolfUserInfo) {
        // Only OK results whose uid equals mUid reach the adapter; results for any other uid are
        // dropped.
        if (result == Types.TRoomResultType.kRoomResultTypeOk && werewolfUserInfo.uid == mUid) {
            mAdapter.setWerewolfData(werewolfUserInfo);
        }
    }

    @Override
    public void onGetGameUserInfo(Types.TRoomResultType result, Types.ESpyUserInfoGameType type, Types.SSpyUserInfo spyUserInfo) {
        if (result == Types.TRoomResultType.kRoomResultTypeOk && spyUserInfo.uid == mUid) {
            // Spy and guard results share SSpyUserInfo and are routed by type to separate setters;
            // any other type is ignored.
            if (type == Types.ESpyUserInfoGameType.ESpyUserInfoGameTypeSpy) {
                mAdapter.setSpyData(spyUserInfo);
            } else if (type == Types.ESpyUserInfoGameType.ESpyUserInfoGameTypeGuard) {
                mAdapter.setGuardData(spyUserInfo);
            }
        }
    }

    @Override
    public void onGetPKGameRecord(Types.TRoomResultType result, Types.SPKGmeRecordResult sResultInfo) {
        // Unlike the two callbacks above, no uid comparison is made here, so every OK result
        // reaches setPkGameData.
        if (result == Types.TRoomResultType.kRoomResultTypeOk) {
            mAdapter.setPkGameData(sResultInfo);
        }
    }
}
