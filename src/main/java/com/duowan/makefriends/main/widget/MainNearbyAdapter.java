/*
 * Shows nearby users as portrait-only rows; tapping a portrait opens that user's profile. Each row
 * keeps a Holder in its tag so recycled views reuse the looked-up ImageView.
 */
package com.duowan.makefriends.main.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.StringUtils;
import com.duowan.makefriends.main.data.NearbyInfo;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.yy.androidlib.util.sdk.BaseAdapter;

public class MainNearbyAdapter extends BaseAdapter<NearbyInfo> {
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        Holder holder;
        // A recycled view is reused only when it carries a tag; otherwise the layout is inflated
        // anew.
        if (convertView != null && convertView.getTag() != null) {
            holder = (Holder)convertView.getTag();
        } else {
            holder = new Holder();
            convertView= LayoutInflater.from(parent.getContext()).inflate(R.layout.ww_main_list_nearby_item, null);
            holder.portrait = (ImageView) convertView.findViewById(R.id.iv_nearby_portrait);
            convertView.setTag(holder);
        }
        final NearbyInfo item = getItem(position);
        // Items without base info or a portrait url get a cleared image and no click listener.
        if (item != null && item.baseInfo != null && !StringUtils.isNullOrEmpty(item.baseInfo.portrait)) {
            Image.loadPortrait(item.baseInfo.portrait, holder.portrait);
            // The listener captures this bind's item, so the tap opens the user shown now rather
            // than an earlier occupant of the row.
            holder.portrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PersonInfoActivity.navigateFrom(parent.getContext(), item.baseInfo.uid);
                }
            });
        } else {
            // Both the image and the listener are reset, so a recycled row neither shows nor links
            // to the previous user.
            holder.portrait.setImageDrawable(null);
            holder.portrait.setOnClickListener(null);
        }
        return convertView;
    }

    static class Holder {
        ImageView portrait;
    }
}
