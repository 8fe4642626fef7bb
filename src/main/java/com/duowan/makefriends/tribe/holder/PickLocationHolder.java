/*
 * Binds one point-of-interest entry in a location-picking list: the row shows the POI title, and a
 * tap stores the POI's coordinates, area names and id on the shared TribeGroupModel instance,
 * marks the row as selected, then returns the title and coordinates to the hosting activity and
 * closes it. initViews must run before updateItem, since updateItem writes into the views it looks
 * up.
 */
package com.duowan.makefriends.tribe.holder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseRecyclerAdapter;
import com.duowan.makefriends.common.ui.adapter.recyclerviewbase.BaseViewHolder;
import com.duowan.makefriends.tribe.TribeGroupModel;
import com.duowan.makefriends.tribe.bean.PoiItemData;
import com.duowan.makefriends.vl.VLActivity;
import com.yy.mobile.util.log.Logger;

public class PickLocationHolder extends BaseViewHolder<PoiItemData> {

    private static final String TAG = "PickLocationHolder";

    public PickLocationHolder(View rootView, BaseRecyclerAdapter adapter) {
        super(rootView, adapter);
    }

    @Override
    public int getContentViewId() {
        return R.layout.ww_item_pick_position;
    }

    private TextView location;
    private ImageView locationSelect;
    private View divider;

    @Override
    public void initViews() {
        super.initViews();
        // Views are looked up once here and reused on every later updateItem call as the holder is
        // recycled.
        location = (TextView) itemView.findViewById(R.id.address);
        locationSelect = (ImageView) itemView.findViewById(R.id.address_select);
        divider = itemView.findViewById(R.id.location_divider);
    }

    @Override
    public void updateItem(final PoiItemData data, int position) {
        location.setText(data.poiItem.getTitle());
        // A new listener replaces the previous one on each bind, so a recycled row always acts on
        // the data it currently shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.info(TAG, "poiId: %s", data.poiItem.getPoiId());
                // The model writes are skipped when no TribeGroupModel instance exists, but the
                // result below is still sent to the activity.
                if (TribeGroupModel.instance != null) {
                    TribeGroupModel.instance.setCreateGroupLatLng(data.poiItem.getLatLonPoint().getLatitude(), data.poiItem.getLatLonPoint().getLongitude())
                            .setCreateGroupArea(data.poiItem.getProvinceName(), data.poiItem.getCityName(),data.poiItem.getAdName(),data.poiItem.getTitle())
                            .setCreateGroupPoiId(data.poiItem.getPoiId());
                }
                locationSelect.setVisibility(View.VISIBLE);
                // The context is cast unchecked; a host that is not a VLActivity throws
                // ClassCastException here.
                VLActivity pvActivity = (VLActivity) getContext();
                if (pvActivity != null) {
                    Intent intent = new Intent();
                    intent.putExtra("location", data.poiItem.getTitle());
                    intent.putExtra("latitude", data.poiItem.getLatLonPoint().getLatitude());
                    intent.putExtra("longitude", data.poiItem.getLatLonPoint().getLongitude());
                    // The caller receives result code 1 with extras "location", "latitude" and
                    // "longitude".
                    pvActivity.setResult(1, intent);
                    pvActivity.finish();
                }
            }
        });

    }
}
