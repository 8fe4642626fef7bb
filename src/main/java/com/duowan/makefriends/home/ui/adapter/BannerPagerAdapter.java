/*
 * Pages a ViewPager through banner images, one full-size ImageView per banner. setBanners replaces
 * the adapter's own list and forces every page to be rebuilt, because getItemPosition always
 * reports POSITION_NONE. A click on a page finds the live RoomFragment from the view's context
 * and, by the banner link's type, either opens a web page or joins a voice room, reporting the
 * click first.
 */
package com.duowan.makefriends.home.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.common.fragmentation.SupportFragmentFinder;
import com.duowan.makefriends.common.provider.http.bannerconfig.BannerData;
import com.duowan.makefriends.common.provider.web.IWeb;
import com.duowan.makefriends.common.provider.xunhuan.api.IXhBannerApi;
import com.duowan.makefriends.common.provider.xunhuan.api.IXhRoomApi;
import com.duowan.makefriends.common.provider.xunhuan.data.RoomKey;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.util.NetworkUtils;
import com.duowan.makefriends.home.ui.fragment.RoomFragment;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {

    /**
     * Owned by the adapter; callers' lists are copied in, so later changes to them do not reach
     * the pager.
     */
    private List<BannerData.DataBean.BannerList12Bean> banners = new ArrayList<>();

    private int bannerMode;

    @Override
    public int getCount() {
        return banners == null ? 0 : banners.size();
    }

    public BannerData.DataBean.BannerList12Bean getBanner(int position) {
        // Out-of-range positions give null, which instantiateItem treats as a page with no image
        // and a click that does nothing.
        return position >= 0 && position < banners.size() ? banners.get(position) : null;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is the ImageView itself, so identity of view and key is the whole
        // test.
        return view !=null && view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final ImageView imageView = new ImageView(container.getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(params);
        // FIT_XY stretches the image to fill the page, ignoring its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        // The view must be in the container before it is returned, or ViewPager would hold a key
        // with nothing shown.
        container.addView(imageView);

        final BannerData.DataBean.BannerList12Bean banner = getBanner(position);
        if (banner != null) {
            Images.with(container.getContext()).load(banner.getImgUrl()).into(imageView);
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation needs a live RoomFragment as host; if none is found or it has been
                // released, the click is ignored.
                BaseSupportFragment fragment = SupportFragmentFinder.findFragment(v.getContext(), RoomFragment.class);
                if(fragment == null || fragment.isReleased()){
                    return;
                }
                if (banner != null && banner.getLinkValue() != null) {
                    if (bannerMode == 1) {
                        String text = banner.getLinkValue().getUrl();
                    }

                    // Link types: 2 opens the URL at once; 3 or 5 open it only with network and a
                    // non-empty URL; 4 joins the room built from sid, ssid and owner uid,
                    // reporting the click with an empty URL and that uid. Any other type does
                    // nothing.
                    if (banner.getLinkValue().getType() == 2) {
                        Transfer.getImpl(IXhBannerApi.class).reportBannerClick(banner.getLinkValue().getUrl(), 0);
                        Transfer.getImpl(IWeb.class).toWebPage(fragment,banner.getLinkValue().getUrl(),"");
                    } else if (banner.getLinkValue().getType() == 3 || banner.getLinkValue().getType() == 5) {
                        if (NetworkUtils.isNetworkAvailable()) {
                            final String url = banner.getLinkValue().getUrl();
                            if (!FP.isEmpty(url)) {
                                Transfer.getImpl(IXhBannerApi.class).reportBannerClick(url, 0);
                                Transfer.getImpl(IWeb.class).toWebPage(fragment, url, "");
                            }
                        }
                    } else if (banner.getLinkValue().getType() == 4) {
                        if (NetworkUtils.isNetworkAvailable()) {
                            RoomKey key = new RoomKey(banner.getLinkValue().getSid(), banner.getLinkValue().getSsid(), banner.getLinkValue().getOwUid());
                            Transfer.getImpl(IXhBannerApi.class).reportBannerClick("", banner.getLinkValue().getOwUid());
                            Transfer.getImpl(IXhRoomApi.class).joinRoom(fragment, false, key, null);
                        }
                    }

                }
            }
        });
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same ImageView that instantiateItem returned as the key.
        container.removeView((View) object);
    }

    /**
     * The argument must be non-null, since it is passed straight to addAll.
     */
    public void setBanners(List<BannerData.DataBean.BannerList12Bean> banners) {
        this.banners.clear();
        this.banners.addAll(banners);
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes ViewPager destroy and recreate all pages after
        // notifyDataSetChanged, so replaced banners show their new images.
        return POSITION_NONE;
    }

}
