/*
 * A RecyclerView adapter for topic cards. Each card shows the item name and image and applies an
 * optional ContentStyle. A tap opens the item's url and sends a statistic with code 1003, the
 * moduleId and the card's one-based position. setData only replaces the contents of mData, so the
 * caller notifies the RecyclerView. setNavInfo supplies the navigation objects and moduleId, which
 * are read when a card is tapped.
 */
package com.yy.mobile.ui.home.module;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.image.RoundConerPressedImageView;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.ui.home.utils.LivingStatisticUtils;
import com.yy.mobile.ui.utils.ColorUtils;
import com.yy.mobile.ui.utils.rest.NavRestHandler;
import com.garvato.core.live.livedata.ContentStyle;
import com.garvato.core.live.livedata.LiveItemInfo2;
import com.garvato.core.live.livenav.LiveNavTarget;
import com.garvato.core.live.livenav.SubLiveNavItem;

import java.util.ArrayList;

public class TopicItemAdapter extends RecyclerView.Adapter<TopicItemAdapter.ViewHolder> {
    private ArrayList<LiveItemInfo2> mData = new ArrayList<>();
    private Context mContext;
    private LiveNavTarget mNavInfo; //一级导航
    private SubLiveNavItem mSubNavInfo;//二级导航
    private int moduleId;//module的位置id

    public TopicItemAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public TopicItemAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_living_newtopic, null);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        // Binding a position beyond the list leaves the holder as it was.
        if (i < mData.size()) {
            final LiveItemInfo2 homeItemInfo = mData.get(i);
            viewHolder.mTitle.setText(homeItemInfo.name);
            // The style is applied before the image so that every bind starts from the holder's
            // saved defaults.
            setContentStyleForView(viewHolder, homeItemInfo.contentStyleInfo);

            ImageLoader.display(mData.get(i).pic,
                    viewHolder.mNewTopicImage,
                    ImageOptions.getDefaultOptions(),
                    R.drawable.default_mob_live_drawable,
                    R.drawable.default_mob_live_drawable);

            viewHolder.mContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavRestHandler.getInstance().handleNavString((Activity) mContext, homeItemInfo.url);
                    // i is the position captured at bind time, so the first card reports 1.
                    LivingStatisticUtils.sendStatisticForLive(mNavInfo,mSubNavInfo,1003,moduleId,String.valueOf(homeItemInfo.id),i+1,0,0,"","");
                }
            });
        }
    }

    /**
     * Restores the layout's original backgrounds and text colors first, so a recycled holder does
     * not keep the previous item's style. It then makes both views transparent when a background
     * url or color is given, and sets the title color only when ColorUtils accepts it as RGB.
     */
    private void setContentStyleForView(ViewHolder viewHolder, ContentStyle contentStyleInfo) {
        viewHolder.mTitle.setBackgroundDrawable(viewHolder.mTitleBg);
        viewHolder.mContainer.setBackgroundDrawable(viewHolder.mContainerBg);
        viewHolder.mTitle.setTextColor(viewHolder.mTitleColors);
        if (contentStyleInfo != null) {
            if (!TextUtils.isEmpty(contentStyleInfo.contentBgUrl) || !TextUtils.isEmpty(contentStyleInfo.bgColor)) {
                viewHolder.mTitle.setBackgroundColor(mContext.getResources().getColor(R.color.home_transparent_color));
                viewHolder.mContainer.setBackgroundColor(mContext.getResources().getColor(R.color.home_transparent_color));
            }
            if (ColorUtils.isRGB(contentStyleInfo.textColor)) {
                viewHolder.mTitle.setTextColor(Color.parseColor(contentStyleInfo.textColor));
            }
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setData(ArrayList<LiveItemInfo2> items) {
        mData.clear();
        mData.addAll(items);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RoundConerPressedImageView mNewTopicImage;
        public TextView mTitle;
        public View mContainer;
        /**
         * Captured once from the freshly inflated layout and used as the defaults restored on
         * every bind.
         */
        final Drawable mTitleBg, mContainerBg;
        final ColorStateList mTitleColors;

        public ViewHolder(View v) {
            super(v);
            mContainer = v.findViewById(R.id.newtopic_item_container);
            mTitle = (TextView) v.findViewById(R.id.txt_newtopic_title);
            mNewTopicImage = (RoundConerPressedImageView) v.findViewById(R.id.img_newtopic);
            mTitleBg = mTitle.getBackground();
            mContainerBg = mContainer.getBackground();
            mTitleColors = mTitle.getTextColors();
        }
    }

    /**
     * moduleId is the module position id sent with each tap statistic.
     */
    public void setNavInfo(LiveNavTarget navInfo, SubLiveNavItem subNavInfo,int moduleId) {
        this.mNavInfo = navInfo;
        this.mSubNavInfo = subNavInfo;
        this.moduleId =moduleId;
    }
}
