/*
 * Supplies a ViewPager with rounded, center-cropped banner images that appear to loop: setData
 * replaces the banner list and refreshes the pager, getCount reports a hundred times the list
 * size, and each page maps its position back into the list by modulo. A page's click handler reads
 * the banner for its position at click time and branches on the link type: 2 opens a web page, 4
 * joins the top-rush game, 3 opens a web page only for a logged-in user with network, and 6 starts
 * a one-screen game. Pages are plain views added to and removed from the container directly.
 */
package com.duowan.makefriends.home.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.DimensionUtil;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.LogUtil;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.common.web.GameJavascriptProxy;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.config.HttpConfigUrlProvider;
import com.duowan.makefriends.core.CoreContext;
import com.duowan.makefriends.main.data.Banner;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.duowan.makefriends.prelogin.LoginActivity;
import com.duowan.makefriends.prelogin.PreLoginModel;
import com.duowan.makefriends.room.widget.roundedimageview.RoundedImageView;
import com.duowan.makefriends.toprush.ITopRushGameLogic;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.List;

public class HomeBannerAdapter extends PagerAdapter {
    List<Banner> dataList = new ArrayList<>();

    public static final String RUSH_TOP_URL = "http://rushtop.example/a/rush_top/index.html";
    public static final String RUSH_TOP_DEBUG_URL = "http://rushtop-test.example/a/rush_top/index.html";

    /**
     * Copies into the existing list instead of swapping the reference, so a list obtained from
     * getDataList stays the live one; bannerList must be non-null because addAll is called on it.
     * Refreshes the pager, then reports a show event.
     */
    public void setData(List<Banner> bannerList){
        dataList.clear();
        dataList.addAll(bannerList);
        LogFacade.debug(this,"setData"+LogUtil.jsonForDebug(dataList));
        notifyDataSetChanged();
        PKStaticsHelper.reportHomeFragmentEvent("activity_ent_show","");
    }

    public List<Banner> getDataList() {
        return dataList;
    }

    @Override
    public int getCount() {
        // Multiplying the size lets the pager offer many pages over a few banners: 3 banners give
        // 300 positions. An empty list gives 0, so no page is requested.
        return dataList == null ? 0 : dataList.size() * 100;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every item as gone makes notifyDataSetChanged destroy and rebuild all attached
        // pages, so new data replaces old images.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        if (dataList == null) {
            return null;
        }
        RoundedImageView imageView = new RoundedImageView(container.getContext());
        imageView.setCornerRadius(DimensionUtil.dpToPx(5));
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The modulo folds the virtual position into the list: with 4 banners, page 9 shows banner
        // 1.
        Image.load(dataList.get(position % dataList.size()).imgUrl, imageView);
        imageView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // The banner is looked up again on each click rather than captured, so the handler
                // uses whatever list is current at that index.
                if (dataList.get(position % dataList.size()).linkValue.type == 2){
                    String url = dataList.get(position % dataList.size()).linkValue.url;
                    PKStaticsHelper.reportHomeBannerEvent("activity_ent_click",url);
                    WebActivity.navigateFrom(MakeFriendsApplication.instance().getCurrentActivity(), url);
                }else if (dataList.get(position % dataList.size()).linkValue.type == 4){
                    // The URL picked from the server flag is used only for the click report; this
                    // branch navigates nowhere itself.
                    CoreContext.getService(ITopRushGameLogic.class).joinTopRush();
                    String url;
                    if(!HttpConfigUrlProvider.mIsFormalServer)
                        url = RUSH_TOP_DEBUG_URL;
                    else
                        url = RUSH_TOP_URL;
                    PKStaticsHelper.reportHomeBannerEvent("activity_ent_click",url);
                }else if (dataList.get(position % dataList.size()).linkValue.type == 3){
                    // Without network nothing happens. Anonymous users go to login only when a
                    // current activity exists. Otherwise the page opens only for a non-empty URL,
                    // yet the click is reported even when the URL is empty.
                    if (NetworkUtils.isNetworkAvailable()) {
                        PreLoginModel preLoginModel = VLApplication.instance().getModel(PreLoginModel.class);
                        if (preLoginModel.isAnonymous()) {
                            VLActivity vlActivity = VLApplication.instance().getCurrentActivity();
                            if(vlActivity != null) {
                                LoginActivity.navigateForm(vlActivity);
                            }
                        }else {
                            String url = dataList.get(position % dataList.size()).linkValue.url;
                            if (!FP.empty(url))
                                WebActivity.navigateFrom(MakeFriendsApplication.instance().getCurrentActivity(), url);
                            PKStaticsHelper.reportHomeBannerEvent("activity_ent_click",url);
                        }
                    }
                }else if (dataList.get(position % dataList.size()).linkValue.type == 6){
                    GameJavascriptProxy gameJavascriptProxy = new GameJavascriptProxy();
                    gameJavascriptProxy.toOneScreenGame("");
                }
            }
        });
        // Returning the view itself as the page key matches the identity test in isViewFromObject
        // and lets destroyItem remove that same view.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
