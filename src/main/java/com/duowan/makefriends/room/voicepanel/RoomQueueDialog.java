/*
 * Shows the room's wait queue as a numbered list in a dialog, with a button to join or leave it
 * and, for the room owner, per-row buttons that move a user to the top. showQueueList copies the
 * queue uids into queueList, which the adapter reads by position. It also refreshes the count, the
 * empty state, the button and the background, then shows the dialog. Button and row clicks reach
 * onClick, which only sends requests through RoomModel; the shown list changes only when
 * showQueueList runs again.
 */
package com.duowan.makefriends.room.voicepanel;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.widget.EmptyView;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.widget.LevelTagView;
import com.duowan.makefriends.room.CommonMenu;
import com.duowan.makefriends.room.RoomModel;

import java.util.ArrayList;

import nativemap.java.NativeMapModel;
import nativemap.java.SmallRoomModel;
import nativemap.java.SmallRoomUserModel;
import nativemap.java.Types;

public class RoomQueueDialog extends CommonMenu implements View.OnClickListener {

    View content;
    TextView txtNum;
    ListView listView;
    TextView btn;
    EmptyView emptyView;

    Context context;
    /**
     * Refreshed on every showQueueList call. The owner gets move-to-top buttons on rows and no
     * join button.
     */
    boolean isOwner;
    /**
     * Set from the snapshot at show time; it decides whether the button sends a join or a quit
     * request.
     */
    boolean inWaitList;
    RoomModel roomModel;
    QueueAdater adater;

    /**
     * The adapter reads from this list, so it must hold the same snapshot whose size the count
     * text shows.
     */
    ArrayList<Long> queueList = new ArrayList<Long>();

    public RoomQueueDialog(Context context) {
        super(context);
        this.context = context;
        roomModel = MakeFriendsApplication.instance().getModel(RoomModel.class);

        setCancelable(true);
        setContentView(R.layout.ww_room_queue_list);
        content = findViewById(R.id.queue_content);
        txtNum = (TextView) findViewById(R.id.txt_num);
        listView = (ListView) findViewById(R.id.list_queue);
        btn = (TextView) findViewById(R.id.btn_queue);
        btn.setOnClickListener(this);

        adater = new QueueAdater();
        listView.setAdapter(adater);

        emptyView = (EmptyView) findViewById(R.id.view_empty);
        emptyView.setBackgroundColor(context.getResources().getColor(R.color.ww_transparent));
        emptyView.setTip(R.string.ww_room_no_queue_user);
        emptyView.setIcon(R.drawable.ww_icon_friend_empty);
    }

    /**
     * The template type only selects the background color.
     */
    public void showQueueList(Types.TTemplateType type) {
        isOwner = RoomModel.isRoomOwner();
        queueList.clear();
        queueList.addAll(SmallRoomModel.getWaitQueue());
        txtNum.setText(context.getString(R.string.ww_room_queue_num, queueList.size()));
        if (queueList == null || queueList.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            // An empty queue shows the empty view and makes the list INVISIBLE, so the list keeps
            // its layout space.
            listView.setVisibility(View.INVISIBLE);
            adater.notifyDataSetChanged();
        } else {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            adater.notifyDataSetChanged();
        }

        if (isOwner) {
            btn.setVisibility(View.GONE);
        } else {
            btn.setVisibility(View.VISIBLE);
            // The local uid is boxed to a Long, and contains compares by value, so it matches the
            // queued uid.
            if (queueList.contains(NativeMapModel.myUid())) {
                inWaitList = true;
                btn.setText(R.string.ww_room_cancel_queue);
                btn.setBackgroundResource(R.drawable.ww_bg_gray_de_round_4);
            } else {
                inWaitList = false;
                btn.setText(R.string.ww_room_to_queue);
                btn.setBackgroundResource(R.drawable.ww_default_btn_bg);
            }
        }

        content.setBackgroundColor(RoomTemplateUIData.getQueueBgColor(type));

        show(0);
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    @Override
    public Bundle onSaveInstanceState() {

        return super.onSaveInstanceState();
    }

    /**
     * A move-to-top click reads the uid that getView stored in that button's tag.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_queue) {
            if (!inWaitList) {
                roomModel.sendJoinWaitQueueReq();
            } else {
                roomModel.sendQuitWaitQueueReq();
            }

        } else if (id == R.id.queue_top) {
            Long uid = (Long) view.getTag();
            roomModel.sendMoveTopWaitQueueReq(uid);
        }
    }

    /**
     * Jumps only when the first row is scrolled out of view.
     */
    public void scrollTop() {
        if (listView.getFirstVisiblePosition() > 0) {
            listView.setSelection(0);
        }
    }

    public void switchTemplateType(Types.TTemplateType type) {
        content.setBackgroundColor(RoomTemplateUIData.getQueueBgColor(type));
    }


    /**
     * Rows are recycled through a ViewHolder kept in each view's tag. Every item id is 0.
     */
    public class QueueAdater extends BaseAdapter {
        @Override
        public int getCount() {
            return queueList.size();
        }

        @Override
        public Object getItem(int position) {
            return queueList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            ViewHolder holder;
            if (view == null) {
                holder = new ViewHolder();
                view = View.inflate(context, R.layout.ww_room_queue_item, null);
                holder.number = (TextView) view.findViewById(R.id.queue_num);
                holder.portrait = (ImageView) view.findViewById(R.id.queue_portrait);
                holder.nickName = (TextView) view.findViewById(R.id.queue_nick);
                holder.level = (LevelTagView) view.findViewById(R.id.ltv_level);
                holder.imgSex = (ImageView) view.findViewById(R.id.queue_sex);
                holder.toTop = view.findViewById(R.id.queue_top);
                // All rows share the dialog as their listener; the row's uid travels in the
                // button's tag.
                holder.toTop.setOnClickListener(RoomQueueDialog.this);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            final Long queueUid = queueList.get(position);
            // The first row never gets the button, since it is already at the top.
            if (isOwner && position > 0) {
                holder.toTop.setVisibility(View.VISIBLE);
                holder.toTop.setTag(queueUid);
            } else {
                holder.toTop.setVisibility(View.GONE);
            }

            Types.SUserGrownInfo info = SmallRoomUserModel.getUserGrownInfo(queueUid);
            if (PersonModel.hasLevelMarkPrivilege(info)) {
                holder.level.setVisibility(View.VISIBLE);
                holder.level.setLevel(info);
            } else {
                holder.level.setVisibility(View.GONE);
            }

            if (PersonModel.hasRoomQueueHighlightPrivilege(info)) {
                holder.nickName.setTextColor(context.getResources().getColor(R.color.ww_level_highlight_name));
            } else {
                holder.nickName.setTextColor(context.getResources().getColor(R.color.ww_white));
            }

            Types.SPersonBaseInfo personBaseInfo = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(queueUid);


            // Numbers on screen start at 1 for position 0.
            holder.number.setText("" + (position + 1));
            if (personBaseInfo != null) {
                Image.loadPortrait(personBaseInfo.portrait, holder.portrait);
                holder.nickName.setText(personBaseInfo.nickname);

                // Sex value 0 shows the woman icon, and any other value shows the man icon.
                if (personBaseInfo.sex.getValue() == 0) {
                    holder.imgSex.setImageResource(R.drawable.ww_engagement_channel_user_woman);
                } else {
                    holder.imgSex.setImageResource(R.drawable.ww_engagement_channel_user_man);
                }
            } else {
                // Without base info, the row shows the default portrait and a blank name.
                holder.portrait.setImageResource(R.drawable.ww_default_portrait);
                holder.nickName.setText("");
            }
            return view;
        }
    }

    public static class ViewHolder {
        TextView number;
        ImageView portrait;
        TextView nickName;
        ImageView imgSex;
        View toTop;
        LevelTagView level;
    }
}
