/*
 * Turns PK records into rows for PKHomeAdapter and keeps their online and unread-message flags
 * current. It registers with NotificationCenter when constructed. onResume asks PKModel for all
 * records, and onPKRecordsAck splits them into one row per friend plus one grouped row for
 * non-friends, sorted newest first. After pushing the list, it feeds cached base info for up to
 * three non-friends, asks OnLinePresenter for online status, and refreshes unread markers. Status
 * replies and new-message callbacks then patch the adapter's recordDataList in place and notify
 * it. unRegister removes the observer and destroys the online presenter.
 */
package com.duowan.makefriends.pkgame.home;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;
import com.duowan.makefriends.msg.imrepository.Friend;
import com.duowan.makefriends.msg.model.RelationModel;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.pkgame.data.FriendPKData;
import com.duowan.makefriends.pkgame.data.PKData;
import com.duowan.makefriends.pkgame.data.PKRecord;
import com.duowan.makefriends.pkgame.data.RecentPKSetData;
import com.duowan.makefriends.vl.VLModelManager;
import com.duowan.makefriends.werewolf.mainpage.presenter.OnLinePresenter;
import com.duowan.makefriends.werewolf.onlinefriends.OnlineModel;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class RecordPresenter implements  IPKCallback.NewMsgCallback, IPKCallback.QueryRecordCallback,NativeMapModelCallback.UserBaseInfoFetchedNotification  {
    /**
     * Maximum number of non-friend records whose cached base info is looked up.
     */
    private static final int MAX_SHOW_RECENT_PK_COUNT = 3;
    /**
     * Both uid lists are rebuilt on every records reply and are the input to the online-status
     * request; recentRecordUids alone drives the online count.
     */
    private List<Long> friendRecordUids = new ArrayList<>();
    private List<Long> recentRecordUids = new ArrayList<>();
    protected RelationModel mRelationModel;
    PKHomeAdapter homeAdapter;
    /**
     * On each status update, counts online non-friend users into the grouped row and sets onLine
     * on every friend row, then redraws all rows. Example: recent uids [1, 2, 3] with the map {1:
     * true, 3: false} give a count of 1.
     */
    private OnLinePresenter onLinePresenter= OnLinePresenter.createInstance(new OnLinePresenter.OnLinePresenterListenter() {
        @Override
        public void onUpdateOnLineStatus(final long sid) {
            Map<Long,Boolean> onLineMap = OnlineModel.instance.getPKOnlineStatus();
            int count=0;
            for (long uid : recentRecordUids) {
                int online =isOnline(uid,onLineMap)?1:0;
                count +=online;
            }
            Logger.info(this,"request online:"+count);
            homeAdapter.setRecentPKOnlineCount(count);

            for (BaseAdapterData dataItem : homeAdapter.recordDataList) {
                if (dataItem.getItemViewType() == R.layout.ww_item_friend_pk_record) {
                    FriendPKData friendPKData = (FriendPKData) dataItem;
                    friendPKData.onLine = isOnline(friendPKData.friendInfo.uid,onLineMap);
                }
            }
            homeAdapter.notifyDataSetChanged();

        }
    });

    public RecordPresenter(PKHomeAdapter homeAdapter) {
        register();
        this.homeAdapter = homeAdapter;
        this.mRelationModel = VLModelManager.getModel(RelationModel.class);
    }

    public void register() {
        NotificationCenter.INSTANCE.addObserver(this);
    }

    public void unRegister(){
        NotificationCenter.INSTANCE.removeObserver(this);
        onLinePresenter.onDestroy();
    }

    public void onResume(){
        PKModel.instance.queryAllPkRecords();
    }
    private void  requestOnlineStatus(){
        List<Long> onLineUid = new ArrayList<>();
        onLineUid.addAll(friendRecordUids);
        onLineUid.addAll(recentRecordUids);
        if(!onLineUid.isEmpty()) {
            onLinePresenter.requestOnLineStatusByTimeInterval(onLineUid);
            Logger.info(this,"request online:status request");
        }
    }

    /**
     * A uid missing from the map counts as offline.
     */
    private boolean isOnline(long uid,Map<Long,Boolean> onLineMap){
        Boolean isPk = onLineMap.get(uid);
        return  isPk == null ? false:isPk;
    }

    /**
     * A uid counts as a friend only if it is in the cached friends map. The grouped row is added
     * only when at least one non-friend exists. The comparator sorts by getPKTime descending; for
     * times 5 and 9 it returns 1, so the row with time 9 comes first.
     */
    @Override
    public void onPKRecordsAck(Map<Long, PKRecord> recordMap) {
        friendRecordUids.clear();
        recentRecordUids.clear();
       Map<Long, Friend> friendsMap = mRelationModel.getFriendsMapFromCache();
       List<PKRecord> recentPKRecords = new ArrayList<>();
       List<PKData> friendPKRecords = new ArrayList<>();
        for (Map.Entry<Long, PKRecord> entry: recordMap.entrySet()) {
            long uid = entry.getKey();
            PKRecord record = entry.getValue();
            Friend friend = friendsMap.get(uid);
            if (friend != null) {
                friendPKRecords.add(new FriendPKData(record,friend));
                friendRecordUids.add(uid);
            } else {
                recentPKRecords.add(record);
                recentRecordUids.add(uid);
            }

        }
        if (recentPKRecords.size() != 0) {
            friendPKRecords.add(new RecentPKSetData(recentPKRecords));
        }

        Collections.sort(friendPKRecords, new Comparator<PKData>() {
            @Override
            public int compare(PKData data1, PKData data2) {
                long time1 = data1.getPKTime();
                long time2 = data2.getPKTime();
                if (time2 > time1) {
                    return 1;
                }
                if (time2 == time1) {
                    return 0;
                }
                return -1;
            }
        });
        // With no records the empty state is shown, and neither info lookups nor online requests
        // are made.
        if (friendPKRecords.isEmpty()) {
             homeAdapter.setRecordEmptyData();
        } else {
            // The list must reach the adapter first: the info lookups locate the grouped row
            // through recentPKPos, and updateMsgUI reads recordDataList.
            updatePkList(friendPKRecords);
            queryRecentPKUserInfo(recentPKRecords);
            requestOnlineStatus();
            updateMsgUI();
        }

    }

    public void updatePkList(List<PKData> friendPKRecords) {
        homeAdapter.setRecordDataList(friendPKRecords);
    }

    /**
     * Takes the first three entries in map iteration order, since this list is not sorted. Users
     * without cached info are skipped here and are updated only if their info is later delivered
     * through onUserBaseInfoFetchedNotification.
     */
    private void queryRecentPKUserInfo(List<PKRecord> datas) {
        PersonModel mPersonModel = VLModelManager.getModel(PersonModel.class);
        for (int i = 0;i < MAX_SHOW_RECENT_PK_COUNT && i < datas.size() ;i++) {
            PKRecord record =  datas.get(i);
            Types.SPersonBaseInfo info = mPersonModel.getPersonBaseInfo(record.getFriendUid());
            if (info != null) {
                this.onUserBaseInfoFetchedNotification(info);
            }
        }
    }



    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo info) {
        Logger.info(this,"user base info ack:"+ info.uid);
        this.homeAdapter.addRecentPKPersonInfo(info);
    }

    @Override
    public void onImMsgAck() {
        updateMsgUI();
    }

    /**
     * A friend row's flag follows its own unread count. The grouped row is flagged if any of its
     * records has unread messages. The refresh starts at index 2, which is the first record row
     * when both headers are shown.
     */
    private void updateMsgUI() {
        if (homeAdapter.hasPKRecord()) {
            for (BaseAdapterData dataItem : homeAdapter.recordDataList) {
                if (dataItem.getItemViewType() == R.layout.ww_item_friend_pk_record) {
                    FriendPKData friendPKData = (FriendPKData) dataItem;
                    friendPKData.hasNewMsg = friendPKData.record.getUnReadMsgCount() > 0;
                } else if (dataItem.getItemViewType() == R.layout.ww_item_recent_pk_record){
                    RecentPKSetData recentPKRecord = (RecentPKSetData) dataItem;
                    recentPKRecord.hasNewMsg = false;
                    for (PKRecord pkrecord : recentPKRecord.recordList) {
                        if (pkrecord.getUnReadMsgCount() > 0) {
                            recentPKRecord.hasNewMsg = true;
                            break;
                        }
                    }
                }
            }
            homeAdapter.notifyItemRangeChanged(2,homeAdapter.getItemCount());
        }
    }
}
