/*
 * Shows a user's movies as poster-and-name cells, and in edit mode adds a leading add cell while
 * fewer than the maximum number of movies are listed. getCount and isShowAddItem use the same
 * rule, and getView shifts each position down by one when the add cell is present, so position 0
 * becomes index -1 and marks that cell. Each movie cell's delete icon carries its list index in
 * its tag, and a tap passes that index to OnAddItemListener.onDeleteItem; the list itself changes
 * only through setItems or removeItem.
 */
package com.duowan.makefriends.person.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

public class PersonMovieAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<Types.SDouBanMovieInfo> mItems = new ArrayList<Types.SDouBanMovieInfo>();
    private boolean mbEdit = false;
    /**
     * Upper bound for showing the add cell; replaced by the constructor's value.
     */
    private int mMaxMovieCount = 3;
    private OnAddItemListener mAddItemListen;

    public PersonMovieAdapter(Context context, LayoutInflater layoutInflater, boolean isMe, int maxMovieCount) {
        mContext = context;
        mLayoutInflater = layoutInflater;
        mbEdit = isMe;
        mMaxMovieCount = maxMovieCount;
    }

    /**
     * Replaces all movies; movies must not be null, since ArrayList.addAll throws on null.
     */
    public void setItems(List<Types.SDouBanMovieInfo> movies) {
        mItems.clear();
        mItems.addAll(movies);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        if (position >= 0 && position < mItems.size()) {
            mItems.remove(position);
            notifyDataSetChanged();
        }
    }

    public int getItemsSize() {
        return mItems.size();
    }

    /**
     * True only in edit mode with room for another movie, for example two movies with a maximum of
     * three.
     */
    public boolean isShowAddItem() {
        return mbEdit && mItems.size() < mMaxMovieCount;
    }

    public void setAddItemListener(OnAddItemListener addItemListener) {
        mAddItemListen = addItemListener;
    }

    /**
     * For example, edit mode with a maximum of three gives three cells for two movies (two plus
     * the add cell) and three for three movies.
     */
    @Override
    public int getCount() {
        if (mbEdit) {
            if (mItems.size() >= mMaxMovieCount) {
                return mItems.size();
            } else {
                return mItems.size() + 1;
            }
        } else {
            return mItems.size();
        }
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = null;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.ww_person_info_item_movie, null);

            holder.moviePoster = (ImageView) convertView.findViewById(R.id.movie_poster);
            holder.movieName = (TextView) convertView.findViewById(R.id.movie_name);
            holder.deleteItem = (ImageView) convertView.findViewById(R.id.item_delete);
            // Added once per inflated view; it reads the index from the tag at tap time, so a
            // recycled view reports the movie it currently shows.
            holder.deleteItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int i = (Integer)view.getTag();
                    if (mAddItemListen != null) {
                        mAddItemListen.onDeleteItem(i);
                    }
                }
            });
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Converts the list position to an index into mItems: with the add cell showing, position
        // 2 becomes index 1.
        if (isShowAddItem()) {
            --i;
        }

        if (i == -1) {
            holder.moviePoster.setImageResource(R.drawable.ww_person_icon_add_move);
            holder.movieName.setText(R.string.ww_person_add_movie);
            holder.movieName.setTextColor(holder.movieName.getContext().getResources().getColor(R.color.ww_primary_color));
            holder.deleteItem.setVisibility(View.GONE);
        } else {
            // Only valid indices load a poster and name; text colour and delete icon are still set
            // below for every movie cell.
            if (i >= 0 && i < mItems.size()) {
                Image.loadPhoto(mItems.get(i).movieCoverUrl, holder.moviePoster);
                holder.movieName.setText(mItems.get(i).movieName);
            }
            holder.movieName.setTextColor(holder.movieName.getContext().getResources().getColor(R.color.ww_black));
            holder.deleteItem.setVisibility(mbEdit ? View.VISIBLE : View.GONE);
            // The shifted index, not the list position, is what onDeleteItem receives.
            holder.deleteItem.setTag(Integer.valueOf(i));
        }

        return convertView;
    }

    static class ViewHolder {
        public ImageView moviePoster;
        public TextView movieName;
        public ImageView deleteItem;
    }

    /**
     * Receives delete taps from movie cells, with the index into the adapter's movie list.
     */
    public interface OnAddItemListener {
        void onDeleteItem(int pos);
    }
}
