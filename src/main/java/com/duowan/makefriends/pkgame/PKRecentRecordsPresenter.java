/*
 * Fills a three-column grid with recent PK opponents who are not friends, and keeps each cell's
 * profile, online flag and unread flag up to date. onPKRecordsAck rebuilds the list from the
 * record map, with at most 100 entries. It then feeds cached base info for each uid into the
 * adapter, asks OnLinePresenter for online status and recomputes the unread flags. The presenter
 * observes NotificationCenter from construction until unRegister(), which also destroys the online
 * presenter. The adapter's onResume removes anyone who has become a friend since the list was
 * built.
 */
package com.duowan.makefriends.pkgame;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.msg.imrepository.Friend;
import com.duowan.makefriends.msg.model.RelationModel;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.pkgame.data.PKRecord;
import com.duowan.makefriends.pkgame.data.RecentPKData;
import com.duowan.makefriends.pkgame.viewholder.PKRecordViewHolder;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.vl.VLModelManager;
import com.duowan.makefriends.werewolf.mainpage.presenter.OnLinePresenter;
import com.duowan.makefriends.werewolf.onlinefriends.OnlineModel;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class PKRecentRecordsPresenter implements IPKCallback.NewMsgCallback, IPKCallback.QueryRecordCallback, NativeMapModelCallback.UserBaseInfoFetchedNotification {

    private RecordAdapter pkRecordAdapter;
    /**
     * 5dp converted to pixels. It is used both as the extra right gap for the first two columns
     * and as the bottom gap of every cell.
     */
    int itemRightPadding = DimensionUtil.dipToPx(5.0f);
    private static final int MAX_SHOW_RECENT_PK_COUNT = 100;
    private List<Long> recentPlayerUids = new ArrayList<>();
    protected RelationModel mRelationModel;
    /**
     * On each status refresh, every row's online flag is reset from OnlineModel's PK status map.
     * The callback reads pkRecordAdapter, which is only assigned later in init.
     */
    private OnLinePresenter onLinePresenter = OnLinePresenter.createInstance(
            new OnLinePresenter.OnLinePresenterListenter() {
                @Override
                public void onUpdateOnLineStatus(long onLineTimeInterval) {
                    pkRecordAdapter.onLineStatusInfoAck(OnlineModel.instance.getPKOnlineStatus());
                }
            }
    );

    public PKRecentRecordsPresenter(Context context, RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        init(context, recyclerView, layoutManager);
    }

    private void init(Context context, RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        pkRecordAdapter = new RecordAdapter();
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(pkRecordAdapter);
        mRelationModel = VLModelManager.getModel(RelationModel.class);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int pos = parent.getChildAdapterPosition(view);
                // With three columns, positions 0, 1, 3, 4 get extra right space and 2, 5 do not.
                // For example, pos 4 gives 4 % 3 = 1 and is padded, while pos 5 gives 2 and is
                // not. NO_POSITION (-1) gives -1 % 3 = -1, so it gets no padding.
                if(pos % 3 == 0 || pos % 3 == 1 ){
                    outRect.right = outRect.right + itemRightPadding;
                }
                // Assigned rather than added, so this replaces whatever bottom offset super
                // produced.
                outRect.bottom = itemRightPadding;
            }
        });
        // Registering last means notifications can only arrive once the adapter and relation model
        // are in place.
        register();
    }

    @Override
    public void onPKRecordsAck(Map<Long, PKRecord> recordMap) {
        // Cleared first so uids from an earlier ack never reach the info lookups or status
        // requests below.
        recentPlayerUids.clear();
        if (recordMap.isEmpty()) {
            // An empty map only empties the list. No online-status request or unread refresh is
            // made in this branch.
            pkRecordAdapter.setDataList(null);

        } else {
            Map<Long, Friend> friendsMap = mRelationModel.getFriendsMapFromCache();
            PersonModel model = VLModelManager.getModel(PersonModel.class);
            List<RecentPKData> recentPKDatas = new ArrayList<>();
            int showPKCount = 0;
            for (Map.Entry<Long, PKRecord> entry : recordMap.entrySet()) {
                long uid = entry.getKey();
                PKRecord record = entry.getValue();
                // Friends are skipped entirely. They do not count toward the 100 cap and their
                // uids are never requested.
                if (friendsMap.get(uid) != null) {
                    continue;
                }
                recentPlayerUids.add(uid);
                showPKCount++;
                recentPKDatas.add(RecentPKData.emptyData(record));
                // Stops at the 100th non-friend. Which 100 are kept depends on the iteration order
                // of the given map.
                if (showPKCount >= MAX_SHOW_RECENT_PK_COUNT) {
                    break;
                }
            }
            // The list has to be set before the loop below, because onPlayerInfoAck finds rows by
            // searching pkDataList.
            pkRecordAdapter.setDataList(recentPKDatas);
            for (Long uid : recentPlayerUids) {
                // Cached info may be null, and onPlayerInfoAck ignores null. That row is then only
                // filled by a later onUserBaseInfoFetchedNotification.
                Types.SPersonBaseInfo baseInfo = model.getPersonBaseInfo(uid);
                pkRecordAdapter.onPlayerInfoAck(baseInfo);
            }
            onLinePresenter.requestOnLineStatusByTimeInterval(recentPlayerUids);
            updateMsgUI();
        }

    }

    public void register() {
        NotificationCenter.INSTANCE.addObserver(this);
    }

    public void unRegister() {
        NotificationCenter.INSTANCE.removeObserver(this);
        onLinePresenter.onDestroy();
    }

    @Override
    public void onUserBaseInfoFetchedNotification(final Types.SPersonBaseInfo baseInfo) {
        // Only the first row with a matching friend uid is updated. Info for uids not in the list
        // is ignored.
        pkRecordAdapter.onPlayerInfoAck(baseInfo);
    }

    @Override
    public void onImMsgAck() {
        updateMsgUI();
    }

    public void onResume() {
        pkRecordAdapter.onResume();
    }

    private void updateMsgUI() {
        for (RecentPKData data : pkRecordAdapter.pkDataList) {
            // Recomputed from the unread count each time, so the flag also turns off once the
            // count drops to 0.
            data.hasNewMsg = data.pkRecord.getUnReadMsgCount() > 0;
        }

        pkRecordAdapter.notifyDataSetChanged();
    }

    /**
     * Holds the rows shown in the grid. The presenter mutates pkDataList in place and then
     * triggers the matching notify call.
     */
    private static class RecordAdapter extends RecyclerView.Adapter<PKRecordViewHolder> {
        List<RecentPKData> pkDataList = new ArrayList<>();

        public void setDataList(List<RecentPKData> datalist) {
            pkDataList.clear();
            if (datalist != null) {
                pkDataList.addAll(datalist);
            }
            notifyDataSetChanged();
        }

        public void onResume() {
            boolean hasChange = false;
            RelationModel model = VLApplication.instance().getModel(RelationModel.class);
            Iterator<RecentPKData> it = pkDataList.iterator();
            while (it.hasNext()) {
                RecentPKData data = it.next();
                // Friendship is checked at resume time. Removing through the iterator avoids a
                // ConcurrentModificationException while looping.
                if (model.isFriend(data.pkRecord.getFriendUid())) {
                    it.remove();
                    hasChange = true;
                }
            }
            // Redraws only if at least one row was removed.
            if(hasChange){
                notifyDataSetChanged();
            }
        }

        public void onPlayerInfoAck(Types.SPersonBaseInfo baseinfo) {
            if (baseinfo != null) {
                long updateUid = baseinfo.uid;
                // position counts rows during the linear search, so notifyItemChanged redraws just
                // the matching cell.
                int position = 0;
                for (RecentPKData player : pkDataList) {
                    if (updateUid == player.pkRecord.getFriendUid()) {
                        player.baseInfo = baseinfo;
                        notifyItemChanged(position);
                        return;
                    }
                    position++;
                }
            }
        }

        public void onLineStatusInfoAck(Map<Long, Boolean> onLinestautsMap) {
            Boolean onLineState;
            for (RecentPKData player : pkDataList) {
                onLineState = onLinestautsMap.get(player.pkRecord.getFriendUid());
                // A uid that is absent from the map is shown offline, rather than keeping its
                // earlier state or unboxing null.
                if (onLineState == null) {
                    player.onLine = false;
                } else {
                    player.onLine = onLineState;
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public PKRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ww_item_friend_pk_record, parent, false);
            PKRecordViewHolder pkRecordViewHolder = new PKRecordViewHolder(v);
            return pkRecordViewHolder;
        }

        @Override
        public void onBindViewHolder(PKRecordViewHolder holder, int position) {
            holder.updateItem(pkDataList.get(position), position);
        }

        @Override
        public int getItemCount() {
            return pkDataList.size();
        }
    }


}
