/*
 * A banner strip that combines an auto-flipping image gallery, a row of dot indicators, an action
 * label and a description line. setData copies the items, hands them with a page type to the
 * gallery, and rebuilds one dot per item. Each time the gallery selects a position, mListener
 * folds it back into the list, checks the matching dot and rewires the action label for type 1001
 * or 1006. bannerId, mNavInfo and mSubNavInfo, set through setBannerId and setNav, are read when a
 * selection or a click happens, not when they are stored.
 */
package com.yy.mobile.ui.home.module;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.ui.home.utils.LivingStatisticUtils;
import com.yy.mobile.ui.utils.ColorUtils;
import com.yy.mobile.ui.utils.rest.NavRestHandler;
import com.yy.mobile.util.CheckUtils;
import com.garvato.core.adposmintor.StatisticModule;
import com.garvato.core.CoreManager;
import com.garvato.core.live.livedata.BannerInfo;
import com.garvato.core.live.livenav.LiveNavTarget;
import com.garvato.core.live.livenav.SubLiveNavItem;
import com.garvato.core.mobilelive.MobileLiveCore;

import java.util.ArrayList;
import java.util.List;

public class TopBanner extends RelativeLayout {
    /**
     * Milliseconds between automatic flips, applied to the gallery in init.
     */
    private static final int THREE_SECOND_DURATION = 3000;

    /**
     * The view's own copy of the items, compared against incoming lists so that an unchanged list
     * leaves the gallery and dots alone.
     */
    private List<BannerInfo> mData = new ArrayList<>();

    TopBannerGallery mGallery;
    TextView txtEnterLive;
    RadioGroup mRadios;
    TextView txtDesc;
    int type; //1001首页 1006附近
    private int bannerId;
    private LiveNavTarget mNavInfo;
    private SubLiveNavItem mSubNavInfo;

    public TopBanner(Context context) {
        super(context);
        init();
    }

    public TopBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TopBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Attaching to this view adds the layout as children, which the findViewById calls below
        // depend on.
        LayoutInflater.from(getContext()).inflate(R.layout.item_living_banner, this, true);
        mGallery = (TopBannerGallery) findViewById(R.id.banner_gallery);
        txtEnterLive = (TextView) findViewById(R.id.banner_enter_live_btn);
        mRadios = (RadioGroup) findViewById(R.id.living_banner_radiogroup);
        txtDesc = (TextView) findViewById(R.id.banner_enter_live_btn_left);
        //默认自动滚动时间为3秒
        mGallery.setFlipInterval(THREE_SECOND_DURATION);
        // mListener is a field initializer, and those run before the constructor body that calls
        // init, so it is already set here.
        mGallery.setOnItemSelectedListener(mListener);
    }

    public void setData(List<BannerInfo> items, int type) {
        // List.equals compares element by element, so a list with the same items is a no-op, and a
        // null list is ignored.
        if (!mData.equals(items) && items != null) {
            mData.clear();
            mData.addAll(items);
            if (mRadios != null) {
                // With zero or one item there is nothing to page through, so the dots are hidden.
                if (mData.size() <= 1) {
                    mRadios.setVisibility(View.GONE);
                } else {
                    mRadios.setVisibility(View.VISIBLE);
                }
            }
            // The gallery receives the caller's list, not the copy in mData.
            mGallery.setData(items, type);
            this.type = type;
            addRadios(items);
            if (!mData.isEmpty()) {
                // Starts the indicator on the first item so it matches the gallery's first page.
                mRadios.check(mRadios.getChildAt(0).getId());
            }
        }
    }


    //增加指示器
    private void addRadios(List<BannerInfo> data) {
        mRadios.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            RadioButton tmpRb = new RadioButton(getContext());
            // Each dot's id is its index plus a fixed offset, so the third dot gets 4662; the
            // selection handler checks dots through these ids.
            tmpRb.setId(i + 4660);
            tmpRb.setButtonDrawable(getContext().getResources().getDrawable(R.drawable.top_banner_selector));
            mRadios.addView(tmpRb, generateDefaultParam());
        }
        mRadios.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < mData.size(); i++) {
                    RadioButton btn = (RadioButton) group.getChildAt(i);
                }
            }
        });
    }

    private RadioGroup.LayoutParams generateDefaultParam() {
        int height = (int) getResources().getDimension(R.dimen.home_top_banner_dot);
        // Dots are 12 px wider than tall; a dimension of 8 px gives 20 by 8.
        int width = height + 12;
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(width, height);
        return params;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mGallery.setOnItemClickListener(listener);
    }

    /**
     * Runs on every gallery selection, including automatic flips, and rebinds the action label to
     * the item now shown.
     */
    private AdapterView.OnItemSelectedListener mListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            if(!CheckUtils.isEmpty(mGallery.getData())){
                // The adapter reports Integer.MAX_VALUE pages for more than one item, so positions
                // wrap: with 3 items, position 7 maps to index 1.
                final BannerInfo info = mData.get(position % mData.size());
                mRadios.check(mRadios.getChildAt(position % mGallery.getData().size()).getId());
                // One-based slot for statistics: position 7 with 3 items gives 2.
                final int pos = position % mData.size() + 1;
                // For type 1001 only the click action changes; the label's text and look stay as
                // laid out.
                if(type == 1001){
                    txtEnterLive.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Item type 1 enters a channel and types 4 or 8 enter a mobile live
                            // room; any other type only sends the statistic below.
                            if (info.type == 1) {//频道
                                if(CoreManager.getCore(MobileLiveCore.class) != null){
                                    CoreManager.getCore(MobileLiveCore.class).getMobileLiveService().enterChannel(
                                            TopBanner.this.getContext(), info.sid, info.ssid, info.uid, "homePage",String.valueOf(info.tpl), info.thumb, 0, null);
                                }
                            } else if (info.type == 4
                                    || info.type == 8) {//手游
                                if(CoreManager.getCore(MobileLiveCore.class) != null){
                                    CoreManager.getCore(MobileLiveCore.class).getMobileLiveService().enterMobileLive(
                                            TopBanner.this.getContext(), info.sid, info.ssid, "homePage",String.valueOf(info.tpl),  null);
                                }
                            }
                            // Sent after the entry attempt, whichever branch ran.
                            LivingStatisticUtils.sendStatisticForLive(mNavInfo,mSubNavInfo,1001,bannerId,String.valueOf(info.id),pos,info.sid,info.uid,"","");
                        }
                    });
                }else if(type == 1006){
                    // dataType 1 and 2 each get their own text, color and background; any other
                    // value hides the label.
                    if(info.dataType == 1){ //直播中
                        txtEnterLive.setVisibility(View.VISIBLE);
                        txtEnterLive.setText(getResources().getString(R.string.living_live));
                        txtEnterLive.setTextColor(getResources().getColor(R.color.profile_black));
                        txtEnterLive.setBackgroundResource(R.drawable.top_banner_txt_live_bg);
                    }else if(info.dataType == 2){//预告
                        txtEnterLive.setVisibility(View.VISIBLE);
                        txtEnterLive.setText(getResources().getString(R.string.living_preview_item));
                        txtEnterLive.setTextColor(getResources().getColor(R.color.white));
                        txtEnterLive.setBackgroundResource(R.drawable.top_banner_txt_pre_bg);
                    }else{
                        txtEnterLive.setVisibility(View.GONE);
                    }
                    if(!CheckUtils.isEmpty(info.url)){
                        txtEnterLive.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The cast requires this view to be hosted with an Activity as its
                                // context.
                                NavRestHandler.getInstance().handleNavString((Activity) TopBanner.this.getContext(),info.url);
                                LivingStatisticUtils.sendStatisticForLive(mNavInfo,mSubNavInfo,1006,bannerId,String.valueOf(info.id),pos,info.sid,info.uid,"","");
                            }
                        });
                    }
                    if(CheckUtils.isEmpty(info.dataText)){
                        txtDesc.setText(" ");
                    }else{
                        txtDesc.setText(info.dataText);
                        // dataColor is parsed only when ColorUtils accepts it as RGB; otherwise
                        // the text falls back to opaque white.
                        if(ColorUtils.isRGB(info.dataColor)){
                            txtDesc.setTextColor(Color.parseColor(info.dataColor));
                        }else{
                            txtDesc.setTextColor(Color.parseColor("#FFFFFFFF"));
                        }
                    }
                }
                // Sent on every selection for both types, keyed as biz, bannerId and item id
                // joined by underscores, e.g. biz "live", banner 5, item 12 gives "live_5_12".
                CoreManager.getCore(StatisticModule.class).sendStatistic("Banner",mNavInfo.biz+"_"+bannerId+"_"+info.id,true);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    public void startAutoScroll() {
        // A single item has nothing to flip to, so flipping starts only for two or more.
        if (mData.size() > 1) {
            mGallery.startFlipping();
        }
    }

    public void endAutoScroll() {
        mGallery.stopFlipping();
    }


    public void setBannerId(int bannerId) {
        this.bannerId = bannerId;
    }

    public void setNav(LiveNavTarget navInfo, SubLiveNavItem subNavInfo){
        this.mNavInfo = navInfo;
        this.mSubNavInfo = subNavInfo;
    }
}
