/*
 * Supplies one full-size ImageView per Banner to a ViewPager. It loads the banner image and
 * attaches a click handler that reports statistics and then routes by link type. setItems copies
 * the banners into the adapter's own list and notifies the pager. Returning POSITION_NONE makes
 * the pager rebuild every page on each change. The value given to setFrom adds a werewolf click
 * report for one source.
 */
package com.duowan.makefriends.main.widget;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.main.data.Banner;
import com.duowan.makefriends.prelogin.LoginActivity;
import com.duowan.makefriends.prelogin.PreLoginModel;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {

    /**
     * Owned by the adapter and filled only by copying in setItems, so later changes to the
     * caller's list are not seen.
     */
    private List<Banner> items = new ArrayList<Banner>();
    private DisplayImageOptions mImageDisOpt;
    private int bannerFrom;

    public void setDisplayImageOption(DisplayImageOptions imageOptions){
        mImageDisOpt = imageOptions;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public Banner getItem(int position) {
        // An out-of-range position gives null. The page is then blank, and its click only sends
        // the two general reports.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public void setFrom(int bannFrom) {
        bannerFrom = bannFrom;
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page counts as changed, so notifyDataSetChanged recreates all pages rather than
        // keeping stale images.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object returned by instantiateItem is the ImageView itself.
        return view !=null && view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView iv = new ImageView(container.getContext());
        iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        container.addView(iv);
        final Banner banner = getItem(position);
        if (banner != null) {
            // Without display options the default loader is used. With options, the image is
            // loaded through displayImageInThread.
            if(mImageDisOpt == null){
                Image.load(banner.imgUrl, iv);
            }else{
                Image.displayImageInThread(banner.imgUrl, iv, mImageDisOpt);
            }
        }
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 发现页统计
                StatisticsLogic.getInstance().reportEvent("v3.0_Banner_Discovery");
                // Both general events fire on every click, even for a banner without a link.
                StatisticsLogic.getInstance().reportEvent("v2_3_Banner_Room");
                if (banner != null && banner.linkValue != null) {
                    StatisticsLogic.getInstance().reportEvent("v2.2_Banner_ZiDuan", banner.title);
                    // The extra werewolf report is sent only when setFrom(1) was called and the
                    // banner has a url.
                    if (bannerFrom == 1 && banner.linkValue.url != null) {
                        WereWolfStatistics.reportClickEvent(33, 1 , banner.linkValue.url);
                    }
                    // Type 2 opens the url with no network or login check. Types 3 and 5 need a
                    // network and a signed-in user, otherwise they open the login screen, and an
                    // empty url does nothing. Any other type only reports.
                    if (banner.linkValue.type == 2) {
                        WebActivity.navigateFrom(v.getContext(), banner.linkValue.url);
                    } else if (banner.linkValue.type == 3 || banner.linkValue.type == 5) {
                        if (NetworkUtils.isNetworkAvailable()) {
                            if (VLApplication.instance().getModel(PreLoginModel.class).isAnonymous()) {
                                LoginActivity.navigateForm(v.getContext());
                            } else {
                                String url = banner.linkValue.url;
                                if (!FP.empty(url)) {
                                    WebActivity.navigateFrom(v.getContext(), url);
                                }
                            }
                        }
                    } else if (banner.linkValue.type == 4) {
                        if (NetworkUtils.isNetworkAvailable()) {
                            if (VLApplication.instance().getModel(PreLoginModel.class).isAnonymous()) {
                                LoginActivity.navigateForm(v.getContext());
                            } else {
                                // sid and ssid are cast to int, so only their low 32 bits are
                                // sent.
                                WerewolfModel.instance.sendGetGameRoomWithRegion((int) banner.linkValue.sid, (int) banner.linkValue.ssid);
                            }
                            // The room click is reported whenever the network is up, even when an
                            // anonymous user was sent to login instead.
                            WereWolfStatistics.reportClickEvent(33, 1 , "sid:"+banner.linkValue.sid+",ssid:"+banner.linkValue.ssid);
                        }
                    }
                }
            }
        });

        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setItems(List<Banner> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

}
