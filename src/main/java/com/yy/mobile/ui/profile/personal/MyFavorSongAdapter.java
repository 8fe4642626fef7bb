/*
 * Adapter showing short song videos, one row per ShenquDetailMarshall, with owner name, snapshot
 * image, song name and share count. getView reuses rows through a ViewHolder and rebinds data and
 * listeners on every call. A row click opens the short-video player, and the share area hands the
 * item to ShareService. setData swaps in the caller's list without notifying, so the owner has to
 * call notifyDataSetChanged.
 */
package com.yy.mobile.ui.profile.personal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.util.NetworkUtils2;
import com.garvato.core.CoreManager3;
import com.garvato.core.shenqu.ShenquDetailMarshall;
import com.garvato.core.shenqu.ShareService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyFavorSongAdapter extends BaseAdapter{

    private Context mContext;

    /**
     * Starts empty so getCount is 0 before setData, which replaces this reference rather than
     * copying into it.
     */
    private List<ShenquDetailMarshall> mAllData = new ArrayList<ShenquDetailMarshall>();

    private long mUid = 0;

    public MyFavorSongAdapter(Context context, long uid) {
        this.mContext = context;
        mUid = uid;
    }

    @Override
    public int getCount() {
        return mAllData.size();
    }

    /**
     * Returns null for positions outside 0 to size-1 instead of throwing.
     */
    @Override
    public ShenquDetailMarshall getItem(int i) {
        if(i >= 0 && i < mAllData.size()) {
            return mAllData.get(i);
        }
        return null;
    }

    /**
     * Every row reports id 0, so row ids carry no meaning for this adapter.
     */
    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ShenquDetailMarshall item = getItem(i);
        ViewHolder holder = null;
        // A fresh row is inflated and its views are looked up once and kept in the tag; recycled
        // rows take the holder back from the tag.
        if(view == null){
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_favor_song_item, viewGroup, false);
            holder = new ViewHolder();
            holder.songAuthorContent = (TextView) view.findViewById(R.id.anthorName);
            holder.songName = (TextView) view.findViewById(R.id.songName);
            holder.logo = (RecycleImageView) view.findViewById(R.id.videoSnapshot);
            holder.songShareCount = (TextView) view.findViewById(R.id.shareCountTxt);
            holder.shareLayout = view.findViewById(R.id.shareLayout);
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
            view.setTag(holder);
        }else{
            holder = (ViewHolder)view.getTag();
        }
        holder.songAuthorContent.setText(item.ownername);
        ImageLoader.displayImage(item.snapshoturl, holder.logo, ImageOptions.getDefaultOptions(),R.drawable.icon_default_live);
        holder.songName.setText(item.songname);
        holder.songShareCount.setText(item.getShareCount());
        // Listeners are set on every bind, not only at inflation, because a recycled row now
        // stands for position i; the click handler reads getItem(i) from the current list when it
        // runs.
        view.setOnTouchListener(mOnItemTouchListener);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, Object> extra = new HashMap<String, Object>();
                // Passes a snapshot URL and the value 3 under extra_key_play_from to the player.
                extra.put("extra_key_play_snapshort_url", getItem(i).getOriginalSnapshotUrl());
                extra.put("extra_key_play_from", 3);
                NavigationUtils.toShortVideoDisplayActivity(mContext, getItem(i).resId.longValue(), getItem(i).resurl, getItem(i).getHeightRatio(), extra);
            }
        });
        // Copied into a final local so the anonymous listener can capture it; the share service
        // receives the count TextView and this adapter along with the item.
        final ViewHolder finalHolder = holder;
        holder.shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NetworkUtils2.isNetworkAvailable(mContext)) {
                    Toast.makeText(mContext, R.string.str_network_not_capable, Toast.LENGTH_SHORT).show();
                    return;
                }

                ShareService service = CoreManager3.getClient(ShareService.class);
                // Sharing is skipped silently when no ShareService is registered.
                if (service != null) {
                    service.share(mContext, getItem(i), finalHolder.songShareCount, MyFavorSongAdapter.this);
                }
            }
        });
        return view;
    }

    private View.OnTouchListener mOnItemTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Pointer-index bits are masked off before comparing; a press tints the row with
            // 0x1a000000 (ARGB black at low alpha), release or cancel restores opaque white, and
            // returning false lets the click listeners still receive the events.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    view.setBackgroundColor(0x1a000000);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    view.setBackgroundColor(0xFFFFFFFF);
                    break;
            }
            return false;
        }
    };

    public void setData(List<ShenquDetailMarshall> list) {
        mAllData = list;
    }

    public List<ShenquDetailMarshall> getData() {
        return mAllData;
    }

    class ViewHolder {
        RecycleImageView logo;
        TextView songAuthorContent;
        TextView songShareCount;
        TextView songName;
        View shareLayout;
    }
}
