/*
 * Shows a list of received gifts, one row per entry, with a count prefixed by "x" and a name and
 * icon looked up in the prop catalogue. setItems replaces the shown entries and refreshes the
 * list. getView then reads the entry at each position and fills a recycled row through its cached
 * ViewHolder.
 */
package com.duowan.makefriends.person.adapter;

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

import nativemap.java.NativeMapModel;
import nativemap.java.Types;

public class PersonGiftAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    private List<Types.SGiftInfo> items = new ArrayList<Types.SGiftInfo>();

    public PersonGiftAdapter(LayoutInflater layoutInflater) {
        this.layoutInflater = layoutInflater;
    }

    /**
     * A null list is ignored, so the previous entries stay on screen. Otherwise the entries are
     * copied into the adapter's own list, so later edits to the caller's list are not shown until
     * setItems is called again.
     */
    public void setItems(List<Types.SGiftInfo> items){
        if (items == null){
            return;
        }
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with no parent, so the row uses the list's default layout params.
            convertView = layoutInflater.inflate(R.layout.person_item_gift, null, false);
            viewHolder.giftCountTextView = (TextView) convertView.findViewById(R.id.personGiftItemCountTextView);
            viewHolder.giftDesTextView = (TextView) convertView.findViewById(R.id.personGiftItemDesTextView);
            viewHolder.giftDesImageView = (ImageView) convertView.findViewById(R.id.personGiftItemImageView);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Looks up the gift's id with category 2. When no prop is found, only the count is
        // updated, and a recycled row keeps the name and icon it showed before.
        Types.PropInfo prop = NativeMapModel.getPropInfoById(2, items.get(position).id);
        // For example, a count of 5 is shown as "x5".
        viewHolder.giftCountTextView.setText("x" + String.valueOf(items.get(position).count));
        if (prop != null){
            viewHolder.giftDesTextView.setText(prop.name);
            Image.load(prop.staticIcon, viewHolder.giftDesImageView);
        }
        return convertView;
    }

    /**
     * Cached as the row view's tag so each view is looked up only once per inflated row.
     */
    static class ViewHolder{
        TextView giftCountTextView;
        TextView giftDesTextView;
        ImageView giftDesImageView;
    }

}
