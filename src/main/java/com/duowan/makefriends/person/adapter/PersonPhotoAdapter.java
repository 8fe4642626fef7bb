/*
 * Shows a grid of photo URLs, and for the owner adds an add-photo cell at position 0 while fewer
 * than MAX_PHOTO_COUNT photos are listed. getView shifts the position down by one in that case, so
 * the add cell comes before the photos, and each photo cell shows its touchAction icon while the
 * add cell hides it.
 */
package com.duowan.makefriends.person.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;

import java.util.ArrayList;
import java.util.List;

public class PersonPhotoAdapter extends BaseAdapter {

    /**
     * Once the owner has this many photos, the add cell is no longer counted.
     */
    public static final int MAX_PHOTO_COUNT = 5;

    private List<String> items = new ArrayList<String>();
    private Context context;
    private LayoutInflater layoutInflater;
    private boolean isMe;


    public PersonPhotoAdapter(Context context, LayoutInflater layoutInflater, boolean isMe) {
        this.context = context;
        this.layoutInflater = layoutInflater;
        this.isMe = isMe;
    }


    public void setItems(List<String> photos) {
        items.clear();
        items.addAll(photos);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // For the owner, three photos give four cells and five photos give five; other viewers get
        // one cell per photo.
        if (isMe) {
            if (items.size() == MAX_PHOTO_COUNT) {
                return items.size();
            }
            return items.size() + 1;
        }
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.ww_person_info_item_photo, null);
            holder.photoView = convertView.findViewById(R.id.ll_photo);
            holder.photoImageView = (ImageView) convertView.findViewById(R.id.iv_photo);
            holder.touchAction = (ImageView) convertView.findViewById(R.id.touch_action);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The first cell is the add cell when the owner still has room; it gets the add icon and
        // no touchAction.
        if (position == 0 && isMe && items.size() < MAX_PHOTO_COUNT) {
            holder.photoImageView.setImageResource(R.drawable.ww_person_icon_add);
            holder.touchAction.setVisibility(View.GONE);
        } else {
            holder.touchAction.setVisibility(View.VISIBLE);
            // Skips the add cell: with three photos, position 2 shows the photo at index 1.
            if (isMe && items.size() < MAX_PHOTO_COUNT) {
                position--;
            }
            // Out-of-range indices leave the image unchanged.
            if (position < items.size() && position >= 0) {
                Image.loadPhoto(items.get(position), holder.photoImageView);
            }
        }

        return convertView;
    }

    static class ViewHolder {
        public View photoView;
        public ImageView photoImageView;
        public ImageView touchAction;
    }

}
