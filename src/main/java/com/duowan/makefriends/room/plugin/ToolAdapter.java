/*
 * Binds a list of ToolData entries to grid cells, each showing an icon and a label inflated from
 * ww_room_tool_item. Cells are reused through a ViewHolder stored as the view tag, so a
 * convertView passed back in must be one this adapter created. Most entries show their own image
 * and string ids, but the lock entry reads the current room's locked flag at bind time and shows
 * the opposite action. secondsFormat is a standalone helper that turns a count of seconds into
 * minutes and seconds.
 */
package com.duowan.makefriends.room.plugin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.PointImageView;

import java.util.ArrayList;

import nativemap.java.SmallRoomModel;

public class ToolAdapter extends BaseAdapter {
    ArrayList<ToolData> toolDatas = new ArrayList<>();
    private Context mContext;

    public ToolAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return toolDatas.size();
    }

    public void setToolDatas(ArrayList<ToolData> toolDatas) {
        // The caller's list is kept as is, not copied, so later changes to it show up on the next
        // redraw.
        this.toolDatas = toolDatas;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int i) {
        return toolDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every item reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(mContext, R.layout.ww_room_tool_item, null);

            viewHolder.img = (PointImageView) view.findViewById(R.id.img_icon);
            viewHolder.img.setInListView(false);
            viewHolder.txt = (TextView) view.findViewById(R.id.txt_tool);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        ToolData toolData = toolDatas.get(i);


        switch (toolData.type) {
            case ToolData.LOCK:
                // Read each time the cell binds, so after locking or unlocking the cell only
                // changes once the adapter redraws; a locked room shows the unlock icon and text,
                // an unlocked room the lock ones.
                boolean isLock = SmallRoomModel.getCurrentRoomInfo().locked;
                //房间是否上锁
                if (isLock) {
                    viewHolder.img.setImageResource(R.drawable.ww_room_unlock);
                    viewHolder.txt.setText(R.string.ww_room_unlock);
                } else {
                    viewHolder.img.setImageResource(R.drawable.ww_room_lock);
                    viewHolder.txt.setText(R.string.ww_room_lock);
                }
                break;
            // Drawn exactly like the default case.
            case ToolData.LATE_NIGHT_LURE:
                viewHolder.img.setImageResource(toolData.imgid);
                viewHolder.txt.setText(toolData.stringId);
                break;
             default:
                viewHolder.img.setImageResource(toolData.imgid);
                viewHolder.txt.setText(toolData.stringId);
                break;
        }
        return view;
    }

    static class ViewHolder {
        PointImageView img;
        TextView txt;
    }

    public static String secondsFormat(int sec) {
        // For example 125 seconds gives min 2 and second 5, padded to "2:05"; 600 gives "10:00",
        // since only seconds below 10 get a leading zero.
        int min = sec / 60;
        int second = sec % 60;
        String ret = "" + min + ":" + (second >9 ? second : "0" + second);
        return ret;
    }

    /**
     * type holds one of the constants below; stringId and imgid are resource ids, and the
     * constructor takes the string id before the image id.
     */
    public static class ToolData {
        public static final int LOCK = 1;
        public static final int CALL_FANS = 2;
        public static final int TOGETHER_DICE = 3;
        public static final int EMOTION = 4;
        public static final int ENGAGEMENT_START = 5;
        public static final int ENGAGEMENT_PUBLISH = 6;
        public static final int ENGAGEMENT_END = 7;
        public static final int MANAGER = 8;
        public static final int LATE_NIGHT_LURE = 9;

        public ToolData(int type, int stringID, int imgid) {
            this.type = type;
            this.stringId = stringID;
            this.imgid = imgid;
        }
        public int type;
        int stringId;
        int imgid;
    }



}
