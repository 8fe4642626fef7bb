/*
 * Shows a RecyclerView list of people currently playing, with a fixed "online friends" row at
 * position 0 and one row per entry of mDatas after it. Adapter position p maps to mDatas index
 * p-1. setItemDatas replaces the list and asks OnLinePresenter for the online status of every uid.
 * The presenter's update callback rebinds all rows so each row's type label can switch between the
 * game type and the chat prompt. Build the adapter with createInstance, which supplies the
 * inflater, and call onDestroy to unregister from NotificationCenter and release the presenter.
 */
package com.duowan.makefriends.werewolf.mainpage.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.animplayer.common.ICallBackTemplate;
import com.duowan.makefriends.common.CollectionsUtil;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.werewolf.WerewolfGameTypeUtils;
import com.duowan.makefriends.werewolf.mainpage.MainPageHelper;
import com.duowan.makefriends.werewolf.mainpage.presenter.OnLinePresenter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

public class TheyPlayingListAdapter extends RecyclerView.Adapter<TheyPlayingListAdapter.ViewHolder> implements View.OnClickListener {

    private LayoutInflater mLayoutInflater;
    /**
     * Holds only the data rows; the header row has no entry here, so getItemCount is always
     * mDatas.size() + 1.
     */
    private List<Types.STurnsPersionInfo> mDatas = new ArrayList<Types.STurnsPersionInfo>();
    private int mOnLineFirendsCount = 0;
    private int mNearbyRoomCount = 0;
    /**
     * Starts as the empty callback and setOnClickItem never stores null, so onClick can call it
     * without a null check.
     */
    private ICallBackTemplate.IP3<Integer, Long, Boolean> mOnClickItem = ICallBackTemplate.emptyCallBackP3;
    /**
     * Tag backgrounds indexed by source: 0 for friends, 1 for nearby, 2 for every other fromType.
     */
    private static final int[] MARK_TAG_BK = new int[]{
            R.drawable.ww_selector_theyplaying_tagbk_friend,
            R.drawable.ww_selector_theyplaying_tagbk_nearby,
            R.drawable.ww_selector_theyplaying_tagbk_god
    };
    private PersonModel mPersonModel = MakeFriendsApplication.instance().getModel(PersonModel.class);
    /**
     * Any online-status update rebinds every row, because one response can change the label of
     * several rows.
     */
    private OnLinePresenter mOnLinePresenter = OnLinePresenter.createInstance(new OnLinePresenter.OnLinePresenterListenter() {
        @Override
        public void onUpdateOnLineStatus(long timestamp) {
            notifyDataSetChanged();
        }
    });

    /**
     * Registers with NotificationCenter here, so onDestroy must run to unregister. mLayoutInflater
     * is still unset at this point; createInstance fills it in before onCreateViewHolder uses it.
     */
    public TheyPlayingListAdapter() {
        NotificationCenter.INSTANCE.addObserver(this);
    }

    public static TheyPlayingListAdapter createInstance(Activity activity) {
        TheyPlayingListAdapter adapter = new TheyPlayingListAdapter();
        adapter.mLayoutInflater = activity.getLayoutInflater();
        return adapter;
    }

    public void onDestroy() {
        NotificationCenter.INSTANCE.removeObserver(this);
        mOnLinePresenter.onDestroy();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mLayoutInflater.inflate(R.layout.ww_werewolf_mainpage_they_playing_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        // Every row shares this one listener; onClick finds the row through the position tag set
        // in onBindViewHolder.
        itemView.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Rebinding refreshes the tag, so a recycled view always reports its current adapter
        // position.
        holder.itemView.setTag(position);
        if (position == 0) {
            //在线好友
            ImageLoader.getInstance().cancelDisplayTask(holder.icon);
            holder.icon.setImageResource(R.drawable.ww_mainpage_theyplaying_onlines_friends_icon);
            holder.tag.setVisibility(View.GONE);
            holder.title.setText(R.string.ww_online_title);
            holder.type.setText(R.string.ww_find_one_find);
        } else {
            // Shifts past the header, e.g. position 3 reads mDatas index 2. A null result leaves
            // the holder as it was.
            Types.STurnsPersionInfo data = getItem(position - 1);
            if (data != null) {
                Types.SPersonBaseInfo baseInfo = mPersonModel.getPersonBaseInfo(data.uid);
                if (baseInfo != null) {
                    Image.loadPortrait(baseInfo.portrait, holder.icon);
                    holder.title.setText(baseInfo.nickname);
                } else {
                    // Used when the person's base info is not yet cached in PersonModel.
                    holder.icon.setImageResource(R.drawable.ww_default_portrait);
                    holder.title.setText("loading...");
                }
                holder.tag.setVisibility(View.VISIBLE);
                if (data.fromType == Types.EFromTypeType.EFromTypeType_FRIENDETYPE) {
                    //来自好友
                    holder.tag.setText(R.string.ww_mainpage_tag_friends);
                    holder.tag.setBackgroundResource(MARK_TAG_BK[0]);
                } else if (data.fromType == Types.EFromTypeType.EFromTypeType_NEARBYTYPE) {
                    holder.tag.setText(R.string.ww_mainpage_tag_nearby);
                    holder.tag.setBackgroundResource(MARK_TAG_BK[1]);
                    //发现身边的在玩
                } else {
                    holder.tag.setText(R.string.ww_mainpage_tag_gamegod);
                    holder.tag.setBackgroundResource(MARK_TAG_BK[2]);
                    //发现游戏达人
                }
                //状态：
                Types.SUserOnlineStatus status = mOnLinePresenter.getOnLineStatus(data.uid);
                // Uses the cached status: it shows the game type and mode while the user counts as
                // in game, and otherwise a prompt to chat.
                if (MainPageHelper.isShowInGame(status)) {
                    holder.type.setText(WerewolfGameTypeUtils.getGameTypeStr(status.gameType, status.gameMode));
                } else {
                    holder.type.setText("找TA聊");
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size() + 1;
    }

    public void setItemDatas(List<Types.STurnsPersionInfo> itemDatas) {
        // When the list is unchanged, this skips the status request and the full rebind. A null
        // list clears the rows and leaves only the header, with no status request.
        if (!CollectionsUtil.equals(itemDatas, mDatas)) {
            mDatas.clear();
            if (itemDatas != null) {
                mDatas.addAll(itemDatas);
                requestOnLineStatus();
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Collects every uid into one batch request instead of one request per row.
     */
    private void requestOnLineStatus() {
        List<Long> uids = new ArrayList<Long>();
        for (Types.STurnsPersionInfo info : mDatas) {
            uids.add(info.uid);
        }
        mOnLinePresenter.requestOnLineStatus(uids);
    }

    public Types.STurnsPersionInfo getItem(int pos) {
        // Out-of-range indexes, including -1 from the header, return null instead of throwing.
        if (pos >= 0 && pos < mDatas.size()) {
            return mDatas.get(pos);
        } else {
            return null;
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Reads the position stored by onBindViewHolder. Any exception while reading it or
            // inside the callback is caught, and the click is dropped.
            int position = (Integer) v.getTag();
            if (position == 0) {
                // A header click passes uid 0 and not-in-game.
                mOnClickItem.onCallBack(position, 0L, false);
            } else {
                Types.STurnsPersionInfo item = getItem(position - 1);
                if (item != null) {
                    Types.SUserOnlineStatus status = mOnLinePresenter.getOnLineStatus(item.uid);
                    boolean isInGame = MainPageHelper.isShowInGame(status);
                    // Sends the in-game flag from the status cached at click time, then refreshes
                    // that one uid's status.
                    mOnClickItem.onCallBack(position, item.uid, isInGame);
                    mOnLinePresenter.requestOnLineStatus(item.uid);
                }
            }
        } catch (Exception e) {
        }
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView tag;
        public TextView title;
        public TextView type;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            tag = (TextView) itemView.findViewById(R.id.tag);
            title = (TextView) itemView.findViewById(R.id.title);
            type = (TextView) itemView.findViewById(R.id.type);
        }
    }

    public void setOnClickItem(ICallBackTemplate.IP3<Integer, Long, Boolean> onClickItem) {
        // A null argument restores the empty callback instead of storing null.
        if (onClickItem == null) {
            mOnClickItem = ICallBackTemplate.emptyCallBackP3;
        } else {
            mOnClickItem = onClickItem;
        }
    }
}
