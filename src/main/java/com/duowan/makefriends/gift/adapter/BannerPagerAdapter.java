/*
 * Feeds a ViewPager with banner pages: each page is a full-size ImageView whose image is loaded
 * from the banner's image URL, and tapping it acts on the banner's link. Banners are copied into a
 * list the adapter owns by setBanners, and getItemPosition forces every page to be rebuilt after a
 * change. Link type 2 opens the URL in a web page; types 3 and 5 need network and a logged-in
 * user, and show the login screen otherwise.
 */
package com.duowan.makefriends.gift.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.duowan.makefriends.common.fragmentation.BaseSupportActivity;
import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.http.bannerconfig.BannerData.DataBean.BannerList12Bean;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.web.IWeb;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
    private List<BannerList12Bean> bannerList = new ArrayList<>();
    private int linkMode;

    @Override
    public int getCount() {
        return bannerList == null ? 0 : bannerList.size();
    }

    /**
     * Returns null for any position outside the list, e.g. 3 when three banners are held, so
     * callers must check.
     */
    public BannerList12Bean getBanner(int position) {
        if (position < 0 || position >= bannerList.size()) {
            return null;
        }
        return bannerList.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page key returned by instantiateItem is the ImageView itself, so a view matches only
        // its own key.
        return view != null && view.equals(object);
    }

    @Override
    public Object instantiateItem (ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // FIT_XY stretches the image to the page size without keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        container.addView(imageView);
        final BannerList12Bean banner = getBanner(position);
        if (banner  != null) {
            Images.with(container.getContext()).load(banner.getImgUrl()).into(imageView);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pages without a banner or without link data ignore taps.
                if(banner == null || banner.getLinkValue() == null) {
                    return;
                }
                if (linkMode == 1) {
                    banner.getLinkValue().getUrl();
                }
                if (banner.getLinkValue().getType() == 2) {
                    // Opening the web page needs an IFragmentSupport context; any other context
                    // makes the tap do nothing.
                    if(v.getContext() instanceof IFragmentSupport) {
                        Transfer.getImpl(IWeb.class).toWebPage(((IFragmentSupport) v.getContext()), banner.getLinkValue().getUrl(), "");
                    }
                } else if(banner.getLinkValue().getType() == 3 ||banner.getLinkValue().getType() == 5 ) {
                    if (NetworkUtils.isNetworkAvailable()) {
                        // When logged out, only the login screen is shown; this handler does not
                        // open the page after login.
                        if(!Transfer.getImpl(ILogin.class).isLogin()) {
                            Transfer.getImpl(ILogin.class).showLoginActivity(((BaseSupportActivity)v.getContext()));
                        } else {
                            String param = banner.getLinkValue().getUrl();
                            // An empty link URL is ignored.
                            if (!FP.isEmpty(param)) {
                                if(v.getContext() instanceof IFragmentSupport) {
                                    Transfer.getImpl(IWeb.class).toWebPage(((IFragmentSupport) v.getContext()), param, "");
                                }
                            }
                        }
                    }
                } else if (banner.getLinkValue().getType() == 4) {
                    NetworkUtils.isNetworkAvailable();
                }
            }
        });
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setBanners(List<BannerList12Bean> banners) {
        bannerList.clear();
        bannerList.addAll(banners);
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every page stale, so notifyDataSetChanged destroys and recreates all
        // pages with the new banners.
        return POSITION_NONE;
    }
}
