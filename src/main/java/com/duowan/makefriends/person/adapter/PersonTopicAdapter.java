/*
 * Feeds a grid with one picture per topic: setItems copies the given items into the adapter's own
 * list and tells the grid to redraw, and getView loads each item's url into the row's image. Only
 * the url is shown; the feed id and anonymous flag are carried along for callers of getItem.
 */
package com.duowan.makefriends.person.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;

import java.util.ArrayList;
import java.util.List;

/**
 * The topic pictures on a profile page (PersonDetailFragment's topic grid). A null list clears it.
 */
public class PersonTopicAdapter extends BaseAdapter {

    /** One topic: its feed id, its picture and whether it was posted anonymously. */
    public static class ItemData {
        public long feedId;
        public String url;
        public boolean anonymous;
    }

    /**
     * The adapter's own list, so later changes to the caller's list do not reach the grid until
     * setItems is called again.
     */
    private final List<ItemData> mDatas = new ArrayList<ItemData>();
    private final LayoutInflater mLayoutInflater;

    public PersonTopicAdapter(LayoutInflater layoutInflater) {
        mLayoutInflater = layoutInflater;
    }

    public void setItems(List<ItemData> datas) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they do not stay with an item across setItems.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when the grid offers one; inflating with attachToRoot false
        // leaves adding the row to the grid itself.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.person_topic_item, parent, false);
        }
        ImageView pic = (ImageView) convertView.findViewById(R.id.img_person_topic);
        Image.load(mDatas.get(position).url, pic);
        return convertView;
    }
}
