/*
 * Flips through ranking cards, each with a cover image, a title, a description and, for style 1,
 * up to three user avatars. getItemView builds a card and its holder, and bindViewHolder fills the
 * card from mData and opens item.url through NavRestHandler on tap. An event for the visible item
 * is reported through loadHiido after new data is bound and again after each flip animation ends.
 * setNavInfo supplies the statistics context that click reporting uses.
 */
package com.yy.mobile.ui.home.module;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.image.RoundConerImageView;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.ui.home.utils.LivingStatisticUtils;
import com.yy.mobile.ui.utils.rest.NavRestHandler;
import com.yy.mobile.util.CollectionUtils;
import com.garvato.core.CoreManager2;
import com.garvato.core.live.livedata.LiveItemInfo2;
import com.garvato.core.live.livedata.UserThumbInfo;
import com.garvato.core.live.livenav.LiveNavTarget;
import com.garvato.core.live.livenav.SubLiveNavItem;
import com.garvato.core.statistic.StatisticCore;

import java.util.ArrayList;
import java.util.List;

public class RankingListViewFlipper extends BaseViewFlipper {
    private LiveNavTarget mNavInfo;
    private SubLiveNavItem mSubNavInfo;
    private int moduleId;
    private String TAG;


    public RankingListViewFlipper(Context context) {
        super(context);
    }

    public RankingListViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);

    }


    @Override
    public View getItemView() {
        ViewHolder temp = new ViewHolder();
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.item_living_ranking_loop, null);
        temp.container = rootView.findViewById(R.id.living_ranking_container);
        // The three avatar views are added in a fixed order, so index i in headThumb shows user i
        // of item.data.
        temp.headThumb.add((CircleImageView) rootView.findViewById(R.id.img_living_ranking_thumb1));
        temp.headThumb.add((CircleImageView) rootView.findViewById(R.id.img_living_ranking_thumb2));
        temp.headThumb.add((CircleImageView) rootView.findViewById(R.id.img_living_ranking_thumb3));
        temp.desc = (TextView) rootView.findViewById(R.id.tx_living_ranking_desc);
        temp.title = (TextView) rootView.findViewById(R.id.tx_living_ranking_title);
        temp.thumb = (RoundConerImageView)rootView.findViewById(R.id.img_living_ranking_thumb);
        rootView.setTag(temp);
        return rootView;
    }


    @Override
    public void bindViewHolder(int position, IFlipperViewHolder holder) {
        // A null holder, an empty list or a position past the end leaves the card unbound.
        if (holder == null || CollectionUtils.isEmpty(mData) || position >= mData.size()) {
            return;
        }

        final LiveItemInfo2 item = mData.get(position);
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NavRestHandler.getInstance().handleNavString((Activity) mContext, item.url);
                // Reports the item's own pid and pos, not the flipper position, along with its
                // type as a string.
                LivingStatisticUtils.sendStatisticForLive(mNavInfo, mSubNavInfo, 2004, moduleId, item.pid, item.pos,
                        item.sid, item.uid, "0", String.valueOf(item.type));
            }
        });
        ImageLoader.loadImage(viewHolder.thumb , item.thumb);


        // Style 1 first makes all avatars visible, which undoes GONE left by an earlier bind, then
        // loads one image per user and hides the slots with no user, e.g. two users load slots 0
        // and 1 and hide slot 2.
        if (item.style == 1) {
            for (ImageView imageView : viewHolder.headThumb) {
                imageView.setVisibility(View.VISIBLE);
            }
            final List<UserThumbInfo> data = item.data;
            if (!CollectionUtils.isEmpty(data)) {
                // only as many users as there are thumb views
                int count = Math.min(data.size(), viewHolder.headThumb.size());
                for (int index = 0; index < count; index++) {
                    UserThumbInfo rankingUserInfo = data.get(index);
                    loadImageForThumb(rankingUserInfo.thumb, viewHolder.headThumb.get(index));
                }

                for (int index = 0; index < viewHolder.headThumb.size(); index++) {
                    // index > size - 1 is the same test as index >= size.
                    if (index > data.size() - 1) {
                        viewHolder.headThumb.get(index).setVisibility(View.GONE);
                    }
                }
            }
        } else if (item.style == 0) { //纯文本
            for (ImageView imageView : viewHolder.headThumb) {
                imageView.setVisibility(View.GONE);
            }
        }
        viewHolder.title.setText(item.title);
        viewHolder.desc.setText(item.desc);
    }

    @Override
    public void bindData(List<LiveItemInfo2> data) {
        // The base class binds first, so loadHiido reads the current position against the new
        // data.
        super.bindData(data);
        loadHiido();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        // Each finished flip reports the item that is now showing.
        loadHiido();
    }

    /**
     * Reports the visible item's id under key1, with the logged-in user id and codes "50002" and
     * "0007"; an empty list or an out-of-range position sends nothing.
     */
    private void loadHiido() {
        int curPos = getCurPos();
        if (!CollectionUtils.isEmpty(mData) && curPos < mData.size()) {
            LiveItemInfo2 item = mData.get(curPos);
            Property property = new Property();
            property.putString("key1", String.valueOf(item.id));
            CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUserId(), "50002", "0007", property);
        }
    }

    private void loadImageForThumb(String url, RecycleImageView imageView) {
        // An empty url or a missing view loads nothing, so the view keeps whatever image it had.
        if (CollectionUtils.isTextEmpty(url) || imageView == null) {
            return;
        }

        ImageLoader.loadImage(imageView,url);
    }

    private class ViewHolder extends IFlipperViewHolder {
        View container;
        List<RecycleImageView> headThumb = new ArrayList<>();
        TextView desc;
        TextView title;
        RecycleImageView thumb;
    }


    public void setNavInfo(LiveNavTarget navInfo, SubLiveNavItem subNavInfo, int moduleId, String tag) {
        this.mNavInfo = navInfo;
        this.mSubNavInfo = subNavInfo;
        this.moduleId = moduleId;
        this.TAG = tag;
    }
}
