/*
 * Binds a list of search match results to rows that show a title, a channel number and an icon. In
 * each title, every case-insensitive occurrence of the current search key is colored.
 * updateMatchList swaps in a new list and key and refreshes the view, while setData swaps them
 * silently, so the caller must notify afterwards. Each row's click opens the channel named by the
 * result's top and sub channel ids. The adapter keeps the caller's list reference, so getData
 * returns that same live list.
 */
package com.yy.mobile.ui.search.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.ui.utils.NavigationUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchMatchAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Starts empty, so getCount returns 0 before any data arrives. After setData or
     * updateMatchList it points at the caller's list, which must not be null because getCount
     * calls size on it.
     */
    private List<SearchMatchAdapter.SearchMatchResult> mResultsData = new ArrayList<>();

    private String mSearchKey;

    public SearchMatchAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return mResultsData.size();
    }

    @Override
    public SearchMatchAdapter.SearchMatchResult getItem(int position) {
        // Out-of-range positions, negative ones included, give null instead of throwing.
        if (position < 0 || position >= mResultsData.size()) {
            return null;
        }
        return mResultsData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder headerViewHolder;

        // Only a fresh row inflates its three child views and caches them in a holder; recycled
        // rows reuse the holder stored in their tag.
        if (convertView == null) {
            headerViewHolder = new HeaderViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result, parent, false);
            headerViewHolder.title = (TextView) convertView.findViewById(R.id.serach_item_title);
            headerViewHolder.channel = (TextView) convertView.findViewById(R.id.serach_item_channel_num);
            headerViewHolder.icon = (RecycleImageView) convertView.findViewById(R.id.channel_icon);
            convertView.setTag(headerViewHolder);
        } else {
            headerViewHolder = (HeaderViewHolder) convertView.getTag();
        }
        String title = mResultsData.get(position).title;
        if (mSearchKey != null && mSearchKey.length() > 0) {
            SpannableString spannableString = new SpannableString(title);
            // Checks each window of key length, and after a match the index skips past it, so
            // matches never overlap. Example: title "abcab", key "ab": i=0 matches and spans 0..2,
            // then i jumps to 2; "ca" fails; i=3 takes substring(3)="ab" and spans 3..5.
            for (int i = 0; i <= title.length() - mSearchKey.length(); i++) {
                int nextIndex = i + mSearchKey.length();
                // When the window reaches the end, substring(i) gives the same text as
                // substring(i, nextIndex).
                String temp = nextIndex <= title.length() - 1 ? title.substring(i, nextIndex) : title.substring(i);
                if (temp.equalsIgnoreCase(mSearchKey)) {
                    spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.top_bar_line_color)), i, nextIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    i += mSearchKey.length() - 1;
                }
            }

            // A title as long as the key gets one span over its whole length when the two match
            // ignoring case.
            if (title.length() == mSearchKey.length()) {
                if (title.equalsIgnoreCase(mSearchKey)) {
                    spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.top_bar_line_color)), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            headerViewHolder.title.setText(spannableString);
        } else {
            headerViewHolder.title.setText(title);
        }
        headerViewHolder.channel.setText(String.valueOf(mResultsData.get(position).topAsid));

        String url = mResultsData.get(position).icon;
        ImageLoader.loadImage(url, headerViewHolder.icon, ImageOptions.defaultOptions(), R.drawable.icon_default_live, R.drawable.icon_default_live);

        // The ids are captured at each bind, so a recycled row's new listener opens the channel of
        // the result now shown.
        final long topId = mResultsData.get(position).topCid;
        final long subId = mResultsData.get(position).subCid;
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavigationUtils.toChannel(mContext, topId, subId, "13002", null);
            }
        });
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }


    public void updateMatchList(String data, List<SearchMatchAdapter.SearchMatchResult> searchResult) {
        // Empties the list currently held before dropping it; since that is the caller's earlier
        // list object, its contents are cleared too.
        mResultsData.clear();
        mResultsData = searchResult;
        mSearchKey = data;
        notifyDataSetChanged();
    }

    public void setData(String data, List<SearchMatchAdapter.SearchMatchResult> searchResult) {
        // Unlike updateMatchList, does not notify, so the rows stay stale on screen until
        // notifyDataSetChanged is called.
        mResultsData = searchResult;
        mSearchKey = data;
    }

    public List<SearchMatchAdapter.SearchMatchResult> getData() {
        return mResultsData;
    }

    public class HeaderViewHolder {
        TextView title;
        RecycleImageView icon;
        TextView channel;
    }

    /**
     * Record for one match; the adapter reads title, topAsid, icon, topCid and subCid from it.
     */
    public static class SearchMatchResult implements Serializable {

        public String title;
        public long topAsid;
        public String icon;
        public long topCid;
        public long subCid;
        public int onlineCount;
        public boolean isLiving;
    }
}
