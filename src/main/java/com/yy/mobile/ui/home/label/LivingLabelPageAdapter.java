/*
 * ListView adapter for a label page's live list that turns HomeItem rows into two-column or
 * three-column live cards, a footer, or a blank row. The row's type picks the layout: 1005, 1007
 * and 1008 inflate the double card and bind DoubleLiveInfo, 1110 the triple card with
 * TripleLiveInfo, and 109 a footer; any other type becomes a blank View. One GetHomeAdapterView
 * creates and binds the cards for every row and receives the tag and nav target given through
 * setTag and setNav. Card heights are computed once from the screen width in the constructor, so
 * the context must be an Activity.
 */
package com.yy.mobile.ui.home.label;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.mobile.R;
import com.yy.mobile.ui.home.LivingBaseAdapter;
import com.yy.mobile.ui.home.module.GetHomeAdapterView;
import com.yy.mobile.util.DensityUtil;
import com.yy.mobile.util.CollectionUtils;
import com.garvato.core.live.livedata.DoubleLiveInfo;
import com.garvato.core.live.livedata.HomeItem;
import com.garvato.core.live.livedata.TripleLiveInfo;
import com.garvato.core.live.livenav.LiveNavTarget;
import com.garvato.core.live.livenav.SubLiveNavItem;

import java.util.ArrayList;
import java.util.List;

public class LivingLabelPageAdapter extends LivingBaseAdapter {

    /**
     * getViewTypeCount reports this; each item's viewType must fall between 0 and 29 for ListView
     * recycling.
     */
    private int TYPE_COUNT = 30;
    private Context mContext;
    private List<HomeItem> mData = new ArrayList<>();
    private GetHomeAdapterView getHomeAdapterView;

    private int doubleHeight;
    private int tripleHeight;

    /**
     * Set in each getView call, so it holds only the type of the row drawn last.
     */
    private int currentType;

    public LivingLabelPageAdapter(Context mContext) {
        this.mContext = mContext;
        getHomeAdapterView = new GetHomeAdapterView(mContext);
        initHeight();
    }

    void initHeight(){
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Example: on a 1080px screen where 2dp is 6px, double is (1080 - 6) / 2 = 537, then 537 *
        // 10 / 11 = 488px; triple is (1080 - 12) / 3 = 356, then 3560 / 11 = 323px.
        doubleHeight = (metrics.widthPixels -DensityUtil.dpToPx(mContext, 2))/2 *10/11;
        tripleHeight = (metrics.widthPixels -DensityUtil.dpToPx(mContext, 2) - DensityUtil.dpToPx(mContext, 2))/3 *10/11;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public HomeItem getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Recycling is keyed on viewType while getView switches on type, so a reused convertView
        // comes from a row with the same viewType.
        return getItem(position).viewType;
    }

    @Override
    public int getViewTypeCount() {
        return TYPE_COUNT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        //1005,1007,1008 2个
        //1110 3个
        HomeItem item = getItem(position);
        currentType = item.type;
        switch (currentType) {
            // 双列直播
            case 1005:
            case 1008:
            case 1007:
                // For these types data is cast to DoubleLiveInfo, so an item of one of them must
                // carry that class.
                DoubleLiveInfo doubleLiveInfo = (DoubleLiveInfo)getItem(position).data;
                // Double
                GetHomeAdapterView.DoubleLiveVHolder doubleLiveVHolder;
                // A null convertView gets a fresh layout and holder; otherwise the holder stored
                // in its tag is reused and only rebound.
                if(convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_living_double_live_style, parent, false);

                    // The double holder is built with this row's info; the triple holder below is
                    // built from the height alone.
                    doubleLiveVHolder = getHomeAdapterView.initDoubleLiveVHolderS(convertView, doubleHeight, doubleLiveInfo);
                    convertView.setTag(doubleLiveVHolder);

                } else {
                    doubleLiveVHolder = (GetHomeAdapterView.DoubleLiveVHolder) convertView.getTag();
                }
                getHomeAdapterView.bindDoubleLiveVHolderS( doubleLiveVHolder, doubleLiveInfo);
                break;
            case 1110:
                // Triple
                TripleLiveInfo tripleLiveInfo = (TripleLiveInfo)getItem(position).data;
                GetHomeAdapterView.TripleLiveVHolder tripleLiveVHolder;
                if(convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_living_triple_live_style, parent, false);

                    tripleLiveVHolder = getHomeAdapterView.initTripleLiveVHolder(convertView, tripleHeight);

                    convertView.setTag(tripleLiveVHolder);

                } else {
                    tripleLiveVHolder = (GetHomeAdapterView.TripleLiveVHolder) convertView.getTag();
                }
                getHomeAdapterView.bindTripleLiveVHolder( tripleLiveVHolder, tripleLiveInfo);
                break;
            case 109:
                // The footer is inflated anew each time, ignoring convertView, and nothing is
                // bound to it.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_mobile_broadcast_footer, parent, false);


                break;
            default:
                // Unknown types render as an empty View.
                convertView = new View(mContext);
                break;
        }

        return convertView;
    }

    public  void setData( List<HomeItem> data , boolean first){
        // An empty page is ignored, so a first page with no items leaves the old rows shown;
        // clearData empties the list.
        if (CollectionUtils.isEmpty(data)){
            return;
        }

        // first replaces the rows; otherwise the page is appended after them.
        if (first) {
            mData.clear();
        }

        mData.addAll(data);

        notifyDataSetChanged();
    }

    public void setTag(String tag){
        getHomeAdapterView.setTag(tag);
    }

    public void clearData(){
        mData.clear();
        notifyDataSetChanged();
    }

    public void setNav(LiveNavTarget livingNavInfo, SubLiveNavItem subNavItems) {
        // The fixed string names the label page fragment as the caller.
        getHomeAdapterView.setNav(livingNavInfo, subNavItems, "LivingLabelPageFragment");
    }

}
