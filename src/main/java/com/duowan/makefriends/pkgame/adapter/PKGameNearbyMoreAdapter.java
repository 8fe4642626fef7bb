/*
 * Shows nearby users in a RecyclerView, with one footer row at the end that drives paged loading.
 * setItemDatas and addItemDatas fill the list, ask the online-status presenter about every
 * NearbyData uid, and refresh the list. Each row is bound from cached profile info and online
 * status, and a fetched profile for a listed uid, or any status update, redraws the whole list.
 * When scrolling stops with the last row visible, the scroll listener calls
 * RefreshCallback.onLoadMore and saves the list size, so the footer can tell whether that load
 * added anything. Build instances with createInstance and call onDestroy to unregister the
 * observers.
 */
package com.duowan.makefriends.pkgame.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseAdapterData;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.msg.model.RelationModel;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.pkgame.data.NearbyData;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.duowan.makefriends.werewolf.mainpage.presenter.OnLinePresenter;
import com.yy.androidlib.util.notification.NotificationCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class PKGameNearbyMoreAdapter extends RecyclerView.Adapter<PKGameNearbyMoreAdapter.BaseHolder> implements NativeMapModelCallback.UserBaseInfoFetchedNotification  {
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_FOOTER = 1;
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * List size after the latest setItemDatas or addItemDatas. The footer compares it with
     * lastItemCount: 20 rows before onLoadMore and still 20 after means nothing new arrived, so
     * the end-of-list text is shown.
     */
    private int CurrentItemCount;
    private List<BaseAdapterData> mDatas = new ArrayList<>();
    private RefreshCallback callback;
    /**
     * Size of mDatas at the moment onLoadMore was last fired. It stays 0 until then, so after a
     * first load of 20 the footer shows the pull-to-load-more text.
     */
    private int lastItemCount;
    /**
     * Newest footer holder created, so the scroll listener can switch its text to loading without
     * a rebind.
     */
    private FooterHolder footerHolder;
    // 申请好友逻辑
    private Map<Long, BaseAdapterData> mSendAddFriendMap = new HashMap<>();
    private PersonModel mPersonModel = MakeFriendsApplication.instance().getModel(PersonModel.class);
    private RelationModel mRelationModel = MakeFriendsApplication.instance().getModel(RelationModel.class);
    /**
     * Any status update for any uid redraws the whole list.
     */
    private OnLinePresenter mOnLinePresenter = OnLinePresenter.createInstance(new OnLinePresenter.OnLinePresenterListenter() {
        @Override
        public void onUpdateOnLineStatus(long uid) {
            notifyDataSetChanged();
        }
    });

    /**
     * Only registers for notifications. Binding uses mContext and the inflater, so instances built
     * here must still get the fields that createInstance sets.
     */
    public PKGameNearbyMoreAdapter(){
        NotificationCenter.INSTANCE.addObserver(this);
    }

    public static PKGameNearbyMoreAdapter createInstance(Activity context, RefreshCallback callback) {
        PKGameNearbyMoreAdapter adapter = new PKGameNearbyMoreAdapter();
        adapter.mContext = context;
        adapter.mLayoutInflater = context.getLayoutInflater();
        adapter.callback = callback;
        return adapter;
    }

    /**
     * Stops the presenter and removes this adapter from NotificationCenter. Without it the adapter
     * keeps receiving notifications after the screen is gone.
     */
    public void onDestroy() {
        mOnLinePresenter.onDestroy();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseHolder holder;
        if (viewType == TYPE_NORMAL) {
            View view = mLayoutInflater.inflate(R.layout.ww_pkgame_nearby_detail_item, parent, false);
            holder = new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ww_item_album_loadmore, parent, false);
            // Replaces any earlier footer reference, so the scroll listener always updates the
            // most recently created one.
            footerHolder = new FooterHolder(view);
            holder = footerHolder;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, final int position) {
        // The footer is always the last position, as getItemViewType decides. The instanceof check
        // keeps the cast safe.
        if (position + 1 == getItemCount() && holder instanceof FooterHolder) {
            FooterHolder footerHolder = (FooterHolder) holder;
            if (CurrentItemCount == lastItemCount) {
                footerHolder.textView.setText("已经到底了");
            } else {
                footerHolder.textView.setText("上拉加载更多");
            }
        } else {
            if (FP.empty(mDatas)){
                return;
            }
            final ViewHolder itemHolder = (ViewHolder) holder;
            // Assumes the entry at this position is a NearbyData.
            final NearbyData data = (NearbyData) mDatas.get(position);
            if (data != null) {
                // Holders are recycled, so portrait, name, gender icon and button are first reset
                // to defaults. Without this, a row whose profile isn't cached yet would show the
                // previous user's data.
                itemHolder.itemView.setTag(data.uid);
                Image.load(Image.resIdToUri(mContext, R.drawable.ww_default_portrait), itemHolder.head);
                itemHolder.name.setText("");
                itemHolder.name.setCompoundDrawables(null, null, null, null);
                updateAddFriendStatus(itemHolder.addFriend, false);
                itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PKStaticsHelper.reportPKGameHomeEvent("people_way_near", null, data.uid + "").report();
                        PersonInfoActivity.navigateFromWithPK(mContext, data.uid);
                    }
                });

                // Null when the profile isn't cached. The defaults stay until
                // onUserBaseInfoFetchedNotification refreshes the list for this uid.
                Types.SPersonBaseInfo personBaseInfo = mPersonModel.getPersonBaseInfo(data.uid);
                if (personBaseInfo != null) {
                    Image.load(personBaseInfo.portrait, itemHolder.head);
                    itemHolder.name.setText(personBaseInfo.nickname);
                    int sex = personBaseInfo.sex == Types.TSex.EMale ? R.drawable.ww_male_icon3 : R.drawable.ww_female_icon3;
                    Drawable drawable = mContext.getResources().getDrawable(sex);
                    // setCompoundDrawables draws nothing unless bounds are set, so the bounds are
                    // taken from the drawable's minimum size.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    itemHolder.name.setCompoundDrawables(null, null, drawable, null);
                }
                itemHolder.distance.setText(getDistance(data.dist));
                Types.SUserOnlineStatus userOnlineStatus = mOnLinePresenter.getOnLineStatus(data.uid);
                if (userOnlineStatus != null && userOnlineStatus.online) {
                    itemHolder.online.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.online.setVisibility(View.GONE);
                }
                // A request already sent leaves the button disabled. Otherwise a listener is
                // attached that sends the request once.
                if (mSendAddFriendMap.containsKey(data.uid)) {
                    updateAddFriendStatus(itemHolder.addFriend, true);
                } else {
                    itemHolder.addFriend.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // For a blacklisted uid, an error is shown and nothing is recorded, so
                            // the button stays active.
                            if (mRelationModel.isInBlack(data.uid)) {
                                MFToast.showError(R.string.ww_person_add_friend_send_fail1);
                            } else {
                                PKStaticsHelper.reportAddFriendEvent("add_friend", data.uid)
                                        .appendKeyValue("page_id", "0").report();
                                mRelationModel.addFriend(data.uid, "");
                                MFToast.showOK("好友申请发送成功");
                                // The uid is recorded before the button is disabled, so later
                                // rebinds of this uid keep it disabled.
                                mSendAddFriendMap.put(data.uid, data);
                                updateAddFriendStatus(itemHolder.addFriend, true);
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // The footer appears only when there is data. An empty list gives 0 rows, and 20 items
        // give 21 rows with the footer at position 20.
        return mDatas.size() == 0 ? 0 : mDatas.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return (position + 1 == getItemCount()) ? TYPE_FOOTER : TYPE_NORMAL;
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so they don't stay with an item if the list changes.
        return position;
    }

    /**
     * Replaces the whole list. Online status is requested only for the new entries, and null
     * leaves an empty list with no footer.
     */
    public void setItemDatas(List<BaseAdapterData> data) {
        mDatas.clear();
        if (data != null) {
            mDatas.addAll(data);
            requestOnLineStatus(data);
        }
        CurrentItemCount = mDatas.size();
        notifyDataSetChanged();
    }

    /**
     * Appends a page. Status is requested only for the appended entries, and null still refreshes
     * and updates CurrentItemCount.
     */
    public void addItemDatas(List<BaseAdapterData> data) {
        if (data != null) {
            mDatas.addAll(data);
            requestOnLineStatus(data);
        }
        CurrentItemCount = mDatas.size();
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // In a grid, the footer takes the full span count so it fills its own row. Other items
        // take one cell.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == TYPE_FOOTER ? gridManager.getSpanCount() : 1;
                }
            });
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItem;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Works for both linear and grid layouts because GridLayoutManager extends
                // LinearLayoutManager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires once scrolling settles on the last row. With 21 rows and last visible
                // index 20, 20+1 >= 21 is true. An empty list (0 rows) also meets the test.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 >= getItemCount()) {
                    callback.onLoadMore();
                    if (footerHolder != null) {
                        footerHolder.textView.setText("加载中");
                        // lastItemCount is saved only when a footer exists, so the footer
                        // comparison then measures whether this load grew the list.
                        lastItemCount = mDatas.size();
                    }
                }
            }
        });
    }

    public static abstract class BaseHolder extends RecyclerView.ViewHolder {

        public BaseHolder(View itemView) {
            super(itemView);
        }
    }

    private class FooterHolder extends BaseHolder {
        TextView textView;

        public FooterHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.ww_album_loadmore);
        }
    }

    public final class ViewHolder extends BaseHolder {
        public ImageView head;
        public ImageView online;
        public TextView name;
        public TextView addFriend;
        public TextView distance;

        public ViewHolder(View itemView) {
            super(itemView);
            head = (ImageView) itemView.findViewById(R.id.head);
            online = (ImageView) itemView.findViewById(R.id.online);
            name = (TextView) itemView.findViewById(R.id.name);
            distance = (TextView) itemView.findViewById(R.id.distance);
            addFriend = (TextView) itemView.findViewById(R.id.add_friend);
        }

    }

    /**
     * true makes the button an unclickable grey waiting label on a transparent background. false
     * restores the clickable add button with its own background.
     */
    private void updateAddFriendStatus(TextView tv, boolean disable) {
        if (disable) {
            tv.setClickable(false);
            tv.setText("等待验证");
            tv.setTextColor(mContext.getResources().getColor(R.color.ww_werewolf_shallow_gray));
            tv.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        } else {
            tv.setClickable(true);
            tv.setText(R.string.ww_add);
            tv.setTextColor(mContext.getResources().getColor(R.color.ww_werewolf_deep_gray));
            tv.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.ww_bg_btn_nearby_add_friend));
        }
    }

    /**
     * Collects uids from NearbyData entries only and sends one batch request. Results come back
     * through the presenter callback, which refreshes the list.
     */
    private void requestOnLineStatus(List<BaseAdapterData> data) {
        List<Long> uids = new ArrayList<>();
        for (BaseAdapterData adapterData : data) {
            if (adapterData instanceof NearbyData) {
                uids.add(((NearbyData) adapterData).uid);
            }
        }
        mOnLinePresenter.requestMoreOnLineStatus(uids);
    }

    /**
     * Values below 0.01 are raised to 0.01, so 0.003 is formatted by the resource string as 0.01
     * rather than as zero.
     */
    public static String getDistance(float distance){
        if (distance < 0.01) {
            distance = 0.01F;
        }
        return MakeFriendsApplication.getApplication().getString(R.string.ww_nearby_people_distance, distance);
    }

    public interface RefreshCallback {
        void onLoadMore();
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo personBaseInfo) {
        if (personBaseInfo != null && inDatas(personBaseInfo.uid)){
            notifyDataSetChanged();
        }
    }

    /**
     * Linear scan over the list that skips entries that aren't NearbyData.
     */
    private boolean inDatas(long uid) {
        for (BaseAdapterData item : mDatas){
            if (item instanceof NearbyData && ((NearbyData)item).uid == uid){
                return true;
            }
        }
        return false;
    }
}
