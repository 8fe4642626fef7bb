/*
 * Grid adapter that shows one page of room emotions as the window from mStart up to mEnd over a
 * shared emotion list. setEmotions replaces the list and the window and then refreshes the grid.
 * getView inflates a cell or reuses one through a ViewHolder, loads the emotion image with
 * ImageLoader and sets entity.cnname as the label. enable and disable toggle a flag that callers
 * read through disabled().
 */
package com.duowan.makefriends.werewolf.plugin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.room.plugin.EmotionUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

public class EmotionAdapter extends BaseAdapter {

    static class ViewHolder {
        ImageView image;
        TextView name;
    }

    private Context mContext;
    /**
     * With the one-argument constructor the list starts empty and both bounds are 0, so the grid
     * shows nothing until setEmotions is called.
     */
    private List<Types.SRoomEmotionConfig> mEmotions = new ArrayList<Types.SRoomEmotionConfig>();
    private int mStart; //第一个表情的index
    private int mEnd;
    private boolean disabled = false;

    public EmotionAdapter(Context context, List<Types.SRoomEmotionConfig> icons) {
        this.mContext = context;
        this.mEmotions = icons;
    }

    public EmotionAdapter(Context context) {
        this.mContext = context;
    }

    public void setEmotions(List<Types.SRoomEmotionConfig> mEmotions, int start, int end) {
        this.mEmotions = mEmotions;
        this.mStart = start;
        this.mEnd = end;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The count is the width of the window: start 10 and end 20 give 10 cells, so callers must
        // keep end at or above start.
        return mEnd - mStart;
    }

    @Override
    public Object getItem(int position) {
        int index = mStart + position;
        // An index outside the list yields null, and getView then leaves that cell's old content
        // in place.
        return (index >= 0 && index < mEmotions.size()) ? mEmotions.get(index) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the absolute index in the full list, not the position on this page.
        return mStart + position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The ViewHolder is kept in the view's tag so a reused cell skips the findViewById
        // lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ww_werewolf_emotion_item, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.img);
            holder.name = (TextView) convertView.findViewById(R.id.tv_emotion);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Types.SRoomEmotionConfig entity = (Types.SRoomEmotionConfig) getItem(position);
        if (entity != null) {
            if(disabled) {
            } else {
            }

            ImageLoader.getInstance().displayImage(
                    EmotionUtil.getEmotionDrawablePath(entity, (int)entity.iconImageIndex), holder.image, mDisplayImageOpt);
            holder.name.setVisibility(View.VISIBLE);
            holder.name.setText(entity.cnname);
        }
        return convertView;
    }

    public void disable() {
        this.disabled = true;
        // The refresh rebinds the visible cells after the flag changes.
        notifyDataSetChanged();
    }

    public void enable() {
        this.disabled = false;
        notifyDataSetChanged();
    }

    public boolean disabled() {
        return this.disabled;
    }

    /**
     * Instance initializers run before the constructor body, so these options exist before any
     * getView call.
     */
    DisplayImageOptions mDisplayImageOpt = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true)
            .build();

}
