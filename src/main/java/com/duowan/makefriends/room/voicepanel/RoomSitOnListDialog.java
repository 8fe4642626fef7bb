/*
 * Shows a full-screen dialog that lists room participants so one can be picked for a seat.
 * `show(list)` fills a `VLListView`, or shows an empty view when there is nothing to list. Tapping
 * a row, or picking a result in the search dialog built from the listed uids, passes that uid and
 * the `seatIndex` set through `setSeatIndex` to the `OnSitOnUserClick` callback. A pull-down
 * refresh asks the callback's `getList` for a new list and redraws. Each row's portrait, nickname,
 * motto and gender/age are looked up in `PersonModel` by uid when the row is bound, not taken from
 * the participant record.
 */
package com.duowan.makefriends.room.voicepanel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.VLListHeaderCommon;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.widget.CustomSearchDialog;
import com.duowan.makefriends.common.ui.widget.EmptyView;
import com.duowan.makefriends.common.util.PersonUtils;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.layout.PersonGenderAgeLayout;
import com.duowan.makefriends.room.RoomSearchMemberDataSource;
import com.duowan.makefriends.vl.VLListView;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

/**
 * 坐麦用户列表
 */
public class RoomSitOnListDialog extends Dialog implements AdapterView.OnItemClickListener {
    MFTitle title;
    VLListView listView;
    EmptyView emptyView;
    OnSitOnUserClick onUserClick;
    Context context;

    /**
     * Holds the last non-empty list passed to `show(list)`, and `onItemClick` maps row positions
     * into it; an empty or null list does not replace it.
     */
    List<Types.SRoomParticipantInfo> infoList;

    /**
     * Returned unchanged with every selection; it stays 0 until `setSeatIndex` is called.
     */
    private long seatIndex;

    /**
     * `OnSitOnUserClick` receives the chosen uid with the current seat index; `getList` supplies
     * the fresh list used by pull-down refresh.
     */
    public interface OnSitOnUserClick {
        void OnSitOnUserClick(long uid, long seatIndex);
        List<Types.SRoomParticipantInfo> getList();
    }

    public RoomSitOnListDialog(Context context, OnSitOnUserClick onSitOnUserClick) {
        super(context, R.style.ww_full_screen_dialog);
        this.context = context;
        setCancelable(true);
        setContentView(R.layout.ww_room_sit_on_list);
        title = (MFTitle) findViewById(R.id.listTitle);
        title.setLeftBtn(R.drawable.ww_common_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        title.setTitle(R.string.ww_room_select_sit_on_user);

        listView = (VLListView) findViewById(R.id.list_sit_on);
        this.onUserClick = onSitOnUserClick;
        listView.registerType(VLFriendsListViewType.class);
        listView.dataClear();
        VLListHeaderCommon header = new VLListHeaderCommon(0);
        header.setPullDownRefreshListener(new VLListHeaderCommon.PullDownRefreshListener() {
            @Override
            public void onPullDownRefresh() {
                // Rebuilds the rows from the callback's current list and calls `show()` again,
                // then resets the header so the refresh state ends.
                show(onUserClick.getList());
                listView.getListHeader().reset();
            }
        });
        listView.setListHeader(header);
        // The click listener sits on the inner `ListView`, whose positions count the header row
        // too, hence the offset in `onItemClick`.
        listView.listView().setOnItemClickListener(this);

        emptyView = (EmptyView) findViewById(R.id.view_empty);
        emptyView.setTip(R.string.ww_room_no_sit_on_user);
        emptyView.setIcon(R.drawable.ww_icon_friend_empty);

        findViewById(R.id.search_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search dialog needs a `FragmentActivity`'s fragment manager; with no current
                // activity the tap does nothing.
                FragmentActivity activity = MakeFriendsApplication.instance().getCurrentActivity();
                if(activity != null){
                    List<Long> uids = new ArrayList<Long>();
                    // The uids come from the rows now in the list view, so search covers only the
                    // participants shown.
                    List infoList = listView.getAllDatas();
                    if(infoList != null){
                        for(Types.SRoomParticipantInfo info : (List<Types.SRoomParticipantInfo>) infoList){
                            uids.add(info.uid);
                        }
                        RoomSearchMemberDataSource dataSource = new RoomSearchMemberDataSource();
                        dataSource.setData(uids);
                        CustomSearchDialog.show(activity.getSupportFragmentManager(), dataSource, new CustomSearchDialog.OnSearchItemClickListener() {
                            @Override
                            public void onItemClick(Long uid) {
                                // Only the search dialog is hidden before the callback runs; this
                                // dialog stays open.
                                CustomSearchDialog.hide();
                                if(onUserClick != null){
                                    onUserClick.OnSitOnUserClick(uid, seatIndex);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    public void show(List<Types.SRoomParticipantInfo> list) {
        // A null or empty list shows the empty view and hides the list, leaving the old rows and
        // `infoList` as they were.
        if (list != null && list.size() != 0) {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            this.infoList = list;
            listView.dataClear();
            listView.datasAddTail(VLFriendsListViewType.class, list);
            listView.dataCommit(2);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
        // The dialog is shown in both branches, so an empty result still opens it with the empty
        // tip.
        show();
    }

    @Override
    public void show() {
        // Showing is skipped when the context is null or its activity is finishing, so no dialog
        // window is added for a closing activity.
        if(context == null || ((Activity) context).isFinishing())
            return;

        super.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the pull-down header, so list position n maps to `infoList` index n-1. For
        // example, position 3 picks `infoList.get(2)`, while position 0 or a position past the end
        // is ignored.
        if (position > 0 && position - 1 < infoList.size()) {
            Types.SRoomParticipantInfo info = infoList.get(position - 1);
            onUserClick.OnSitOnUserClick(info.uid, seatIndex);
        }
    }

    public void setSeatIndex(long seatIndex) {
        this.seatIndex = seatIndex;
    }

    public static class VLFriendsListViewType implements VLListView.VLListViewType<Types.SRoomParticipantInfo> {

        @Override
        public View onViewCreate(VLListView listView, int pos, LayoutInflater inflater, Types.SRoomParticipantInfo info, Object userdata) {
            View res = inflater.inflate(R.layout.ww_item_friend, null);
            return res;
        }

        @Override
        public void onViewUpdate(VLListView listView, int pos, View view, Types.SRoomParticipantInfo chr, Object userdata) {
            FriendViewHolder holder;
            // The holder is cached in the view's tag, so the `findViewById` lookups run only the
            // first time a view is bound.
            if (view.getTag() instanceof FriendViewHolder) {
                holder = (FriendViewHolder) view.getTag();
            } else {
                holder = new FriendViewHolder();
                holder.portrait = (ImageView) view.findViewById(R.id.iv_friend_portrait);
                holder.nickName = (TextView) view.findViewById(R.id.tv_friend_nick);
                holder.genderAgeLayout = ((PersonGenderAgeLayout)view.findViewById(R.id.friend_list_gender_age));
                // The black text colour is set once, when the holder is created, not on every
                // bind.
                holder.nickName.setTextColor(Color.BLACK);
                holder.note = (TextView) view.findViewById(R.id.tv_friend_note);
                holder.infoContainer = view.findViewById(R.id.rl_friend_container);
                view.setTag(holder);
            }
            // Profile data is fetched by uid at bind time; if `PersonModel` has no base info yet,
            // the row's views are not touched.
            PersonModel personModel = MakeFriendsApplication.instance().getModel(PersonModel.class);
            Types.SPersonBaseInfo baseInfo = personModel.getPersonBaseInfo(chr.uid);
            if (baseInfo != null) {
                Image.loadPortrait(baseInfo.portrait, holder.portrait);
                holder.nickName.setText(baseInfo.nickname);
                holder.note.setText(baseInfo.motto);
                holder.genderAgeLayout.setGenderAgeView(baseInfo.sex.getValue(), PersonUtils.getAge(baseInfo.birthday));
            }
        }
    }

    public static class FriendViewHolder {

        View infoContainer;
        ImageView portrait;
        TextView nickName;
        PersonGenderAgeLayout genderAgeLayout;
        TextView note;

    }

}
