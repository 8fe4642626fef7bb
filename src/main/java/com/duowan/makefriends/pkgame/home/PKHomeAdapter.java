/*
 * Backs the PK home RecyclerView with one flat list: a small-game header, an optional nearby
 * header, then either PK record rows or one empty-state row. setHeaderData, setRecordDataList and
 * setRecordEmptyData each rebuild dataList from scratch. recordDataList keeps only the records, so
 * the headers can be rebuilt around them. Each row's view type is the layout resource id its item
 * returns, and onCreateViewHolder picks the holder class from that id, keeping the small-game and
 * nearby holders in public fields for callers. recentPKPos remembers where the grouped recent-PK
 * row sits among the records, so online-count and person-info updates patch that single row in
 * place.
 */
package com.duowan.makefriends.pkgame.home;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;
import com.duowan.makefriends.pkgame.data.FriendPKData;
import com.duowan.makefriends.pkgame.data.PKData;
import com.duowan.makefriends.pkgame.data.RecentPKSetData;
import com.duowan.makefriends.pkgame.viewholder.PKRecentViewHolder;
import com.duowan.makefriends.pkgame.viewholder.PKRecordViewHolder;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

public class PKHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Records only, without headers; RecordPresenter iterates it to patch online and unread flags.
     */
    public List<BaseAdapterData> recordDataList = new ArrayList<>();
    /**
     * Rows exactly as displayed, headers first.
     */
    private List<BaseAdapterData> dataList = new ArrayList<>();


    private SmallGameData gameData;
    private NearbyItemData nearbyData;
    /**
     * Index of the RecentPKSetData among the records, not among dataList. It starts at 1 and keeps
     * its previous value when setRecordDataList finds no such entry.
     */
    int recentPKPos = 1;
    public SmallGameViewHolder smallGameViewHolder;
    public NearbyViewHolder nearbyViewHolder;
    private boolean isNearbyVisible = true;
    /**
     * Example: records [friendA, recentSet, friendB] give recentPKPos 1. With both headers shown,
     * dataList becomes [game, nearby, friendA, recentSet, friendB], and recentPKPos plus
     * getHeaderCount finds recentSet at index 3.
     */
    public void setRecordDataList(List<PKData> dataList) {
        recordDataList.clear();
        this.dataList.clear();
        if(dataList != null) {
            recordDataList.addAll(dataList);
        }
        for (int i = 0;dataList != null && i<dataList.size();i++) {
            if(dataList.get(i) instanceof RecentPKSetData) {
              recentPKPos = i;
              break;
            }
        }
        this.dataList.add(gameData);
        if(isNearbyVisible) {
            this.dataList.add(nearbyData);
        }
        this.dataList.addAll(recordDataList);
        notifyDataSetChanged();
    }

    public void setRecentPKOnlineCount(int count) {
        // Translates the record index into a dataList index. The bounds check and the type check
        // drop the update when recentPKPos is stale or no grouped row exists.
        int position = recentPKPos+getHeaderCount();
        if (position < dataList.size()) {
            if (dataList.get(position) instanceof RecentPKSetData) {
                ((RecentPKSetData)dataList.get(position)).onlineCount = count;
                notifyItemChanged(position);
            }
        }

    }

    /**
     * Counts the non-null headers passed to setHeaderData; the nearby header counts only while visible.
     */
    public int getHeaderCount() {
        int headCount = 0;
        if(gameData != null) {
            headCount ++;
        }
        if(nearbyData != null && isNearbyVisible) {
            headCount ++;
        }
        return headCount;
    }

    /**
     * Uses the same position lookup as setRecentPKOnlineCount and lets the grouped row absorb the
     * info before redrawing only that row.
     */
    public void addRecentPKPersonInfo(Types.SPersonBaseInfo info) {
        int position = recentPKPos+getHeaderCount();
        if (position < dataList.size()) {
            if (dataList.get(position) instanceof RecentPKSetData) {
                ((RecentPKSetData)dataList.get(position)).personInfoAck(info);
                notifyItemChanged(position);
            }
        }
    }

    /**
     * Clearing recordDataList makes hasPKRecord false. The list becomes the headers plus a single
     * RecordEmptyData.
     */
    public void setRecordEmptyData() {
        recordDataList.clear();
        dataList.clear();
        RecordEmptyData data = new RecordEmptyData();
        dataList.add(gameData);
        if(isNearbyVisible) {
            dataList.add(nearbyData);
        }
        dataList.add(data);
        notifyDataSetChanged();
    }

    /**
     * Stores the headers for later rebuilds and rebuilds dataList around the current records.
     */
    public void setHeaderData(SmallGameData smallGameData,NearbyItemData nearbyItemData){
        this.gameData = smallGameData;
        this.nearbyData = nearbyItemData;
        dataList.clear();
        dataList.add(smallGameData);
        if(isNearbyVisible) {
            dataList.add(nearbyItemData);
        }
        dataList.addAll(recordDataList);
        notifyDataSetChanged();
    }

    /**
     * Hiding removes the nearby row only when it sits at index 1 and dataList has more than two
     * rows; with two rows or fewer it stays until the next rebuild. Showing inserts nothing here;
     * the row comes back at the next rebuild.
     */
    public void setNearbyVisibily(boolean isNearbyVisible) {
        this.isNearbyVisible = isNearbyVisible;
        if (!isNearbyVisible) {
          if(dataList.size() > 2) {
              if (dataList.get(1) instanceof NearbyItemData) {
                  dataList.remove(1);
              }
          }

        }
        notifyDataSetChanged();


    }

    @Override
    public int getItemViewType(int position) {
        // Out-of-range positions and null entries fall back to the empty-record layout, so they
        // get a PKEmptyViewHolder.
        if(dataList != null && dataList.size()>position && dataList.get(position) != null) {
            return dataList.get(position).getItemViewType();
        }
        return R.layout.ww_pk_record_empty;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
          switch (viewType) {
              case R.layout.ww_item_friend_pk_record:
                holder = new PKRecordViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ww_item_friend_pk_record,parent,false));
                  break;
              case R.layout.ww_item_recent_pk_record:
                  holder = new PKRecentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ww_item_recent_pk_record,parent,false));
                  break;
              case R.layout.ww_stub_pkgame_home_small_game:
                  // Each creation overwrites the field, so it holds the most recently created
                  // small-game holder; the same applies to nearbyViewHolder.
                  smallGameViewHolder = new SmallGameViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType,parent,false));
                  holder = smallGameViewHolder;
                  break;
              case R.layout.ww_stub_pkgame_home_nearby:
                  nearbyViewHolder = new NearbyViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType,parent,false));
                  holder = nearbyViewHolder;
                  break;
          // Covers the empty-record layout and any unknown view type.
          default:
              holder = new PKEmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ww_pk_record_empty,parent,false));
              break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Nearby and empty rows bind nothing here; the nearby holder loads its own data in its
        // constructor. The small-game case calls setDatas on the stored field, not on the holder
        // passed in.
        int type = getItemViewType(position);
        switch (type) {
            case R.layout.ww_item_friend_pk_record:
                FriendPKData friendPKData= (FriendPKData) dataList.get(position);
                ((PKRecordViewHolder)holder).updateItem(friendPKData,position);
                break;
            case R.layout.ww_item_recent_pk_record:
                RecentPKSetData recentPKData = (RecentPKSetData) dataList.get(position);
                ((PKRecentViewHolder)holder).updateItem(recentPKData,position);
                break;
            case R.layout.ww_stub_pkgame_home_small_game:
                smallGameViewHolder.setDatas();
                break;
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * True only after setRecordDataList received a non-empty list, with no setRecordEmptyData call
     * since.
     */
    public boolean hasPKRecord(){
        return !recordDataList.isEmpty();
    }
}
