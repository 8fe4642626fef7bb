/*
 * Feeds a grid with one window [mStart, mEnd) of a shared emotion list. Each cell shows an image
 * loaded from the emotion's icon frame path and its cnname text. setEmotions swaps the list and
 * the window and refreshes, and getCount, getItem and getItemId all offset positions by mStart. An
 * optional image size overrides the width and height of a cell's image, and a disabled flag
 * toggled by disable and enable is read back through disabled().
 */
package com.duowan.makefriends.room.plugin;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

public class EmotionAdapter extends BaseAdapter {


    private Context mContext;
    /**
     * Stores the caller's list reference; setEmotions replaces the reference rather than copying
     * the elements.
     */
    private List<Types.SRoomEmotionConfig> mEmotions = new ArrayList<>();
    /**
     * Inclusive start index of the window in mEmotions.
     */
    private int mStart ;
    /**
     * Exclusive end index of the window in mEmotions.
     */
    private int mEnd ;
    /**
     * -1 keeps the layout's own size; only positive values are applied to the image.
     */
    private int mImageSize = -1;
    private boolean disabled = false;

    public EmotionAdapter(Context context) {
        super();
        mContext = context;
    }

    public EmotionAdapter(Context context, List<Types.SRoomEmotionConfig> emotions) {
        super();
        mContext = context;
        mEmotions = emotions;
    }

    public void setEmotions(List<Types.SRoomEmotionConfig> emotions, int start, int end) {
        mEmotions = emotions;
        mStart = start;
        mEnd = end;

        notifyDataSetChanged();
    }

    public int getImageSize() {
        return mImageSize;
    }

    public void setImageSize(int imageSize) {
        this.mImageSize = imageSize;
    }


    @Override
    public int getCount() {
        // This is the window width, e.g. start 15 and end 23 give 8 cells.
        return mEnd - mStart;
    }

    @Override
    public Object getItem(int position) {
        // Maps a grid position to a list index, e.g. position 2 with mStart 15 reads index 17. An
        // index outside the list yields null.
        int i = position + mStart;
        if(i >= 0 && i < mEmotions.size()){
            return mEmotions.get(position + mStart);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the absolute index in the full list, not the grid position.
        return mStart + position;
    }



    @Override
    public View getView(int position,  View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Recycled cells reuse their ViewHolder from the tag; a cell layout is inflated only when
        // none is passed in.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ww_room_voice_emotion_item, parent,
                    false);

            viewHolder = new ViewHolder();
            viewHolder.image = (ImageView) convertView.findViewById(R.id.img);
            viewHolder.name = (TextView) convertView.findViewById(R.id.tv_emotion);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The cast relies on the image's parent in the item layout being a RelativeLayout. The
        // size is written into the existing params.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.image.getLayoutParams();
        if (mImageSize > 0) {
            layoutParams.width = mImageSize;
            layoutParams.height = mImageSize;
        }
        Types.SRoomEmotionConfig emotionData = (Types.SRoomEmotionConfig) getItem(position);
        if (emotionData != null) {
            if (disabled) {
            }
            // The cell shows the frame at iconImageIndex, loaded from the path built by
            // EmotionUtil.
            Image.load(EmotionUtil.getEmotionDrawablePath(emotionData, (int) emotionData.iconImageIndex),
                    viewHolder.image);
            viewHolder.name.setVisibility(View.VISIBLE);
            viewHolder.name.setText(emotionData.cnname);
        }
        return convertView;
    }

    /**
     * disable and enable refresh the grid; EmotionPlugin checks this flag before forwarding
     * clicks.
     */
    public void disable() {
        disabled = true;
        notifyDataSetChanged();
    }

    public void enable() {
        disabled = false;
        notifyDataSetChanged();
    }

    public boolean disabled() {
        return disabled;
    }

    static class EmotionImageLoadingListener implements ImageLoadingListener{

        @Override
        public void onLoadingStarted(String imageUri, View view) {

        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {

        }
    }

    /**
     * Caches one cell's child views, stored as that cell's tag.
     */
    static class ViewHolder {
        ImageView image;
        TextView name;

    }
}
