/*
 * Fills one live-item row of a list from a LiveItemInfo2 record and attaches its click action.
 * bindView runs a fixed sequence of protected hooks, each of which sets one part of the row, so
 * subclasses change a single part by overriding one hook. A click dispatches on the item's type:
 * types 1, 4 and 8 hand a trimmed list of neighbouring channels to SlipChannelCore and then join
 * the channel, type 2 opens a mobile replay, and types 3 and 21 pass the item's url to
 * NavRestHandler. setNavInfo and setData supply the shared state read at click time, so they need
 * to be called before a channel item is clicked.
 */
package com.yy.mobile.ui.home.module.ViewManager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.ui.home.LivingClientConstant;
import com.yy.mobile.ui.home.SlipAdataper;
import com.yy.mobile.ui.home.utils.LivingStatisticUtils;
import com.yy.mobile.ui.utils.ColorUtils;
import com.yy.mobile.ui.utils.FontUtils;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.utils.rest.NavRestHandler;
import com.yy.mobile.util.CollectionUtils;
import com.garvato.core.channel.slipchannel.SlipChannelInfo;
import com.garvato.core.channel.slipchannel.SlipChannelParams;
import com.garvato.core.CoreManager2;
import com.garvato.core.CoreManager3;
import com.garvato.core.live.LiveCore.LiveNavCore;
import com.garvato.core.live.livedata.ContentStyle;
import com.garvato.core.live.livedata.LiveItemInfo2;
import com.garvato.core.live.livenav.LiveNavTarget;
import com.garvato.core.live.livenav.SubLiveNavItem;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.mobilelive.MobileLiveConstants;
import com.garvato.core.slipchannel.SlipChannelCore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BindViewBaseManager {
    /**
     * Number of entries kept on each side of the clicked item when a column's list is trimmed in
     * rangeOfmLiveData.
     */
    private static final int RANGE_OF＿LIVE_DATA = 6;
    private Context mContext;
    private int mCurrentType;
    /**
     * Slip list used when the clicked item has no parent module (fatherId <= 0); setData replaces
     * it with the reference it is given.
     */
    private List<SlipChannelInfo> mSlipInfoList = new ArrayList<>();
    /**
     * Read at click time both for the statistics call and for the biz values in SlipChannelParams,
     * so the latest values from setNavInfo apply.
     */
    private LiveNavTarget mNavInfo;
    private SubLiveNavItem mSubNavInfo;
    private int moduleId;//主播模块id
    /**
     * Key passed to LiveNavCore and to SlipChannelParams; it is only set through setNavInfo.
     */
    private String TAG;

    public BindViewBaseManager(Context context, int currentType) {
        mContext = context;
        mCurrentType = currentType;
    }

    /**
     * Declared final so the order of the hooks stays fixed; subclasses customise the row by
     * overriding individual hooks instead.
     */
    public final void bindView(SlipAdataper.ViewHolder viewHolder, LiveItemInfo2 liveItemInfo) {
        bindViewForDesc(viewHolder, liveItemInfo);
        bindViewForContentStyle(viewHolder, liveItemInfo);
        bindViewForEverSeen(viewHolder, liveItemInfo);
        bindViewForlinkMic(viewHolder, liveItemInfo);
        bindViewForLogo(viewHolder, liveItemInfo);
        bindViewForOnclick(viewHolder, liveItemInfo);
        bindViewForRecordIcon(viewHolder, liveItemInfo);
        bindViewForThumb(viewHolder, liveItemInfo);
        bindViewForTag(viewHolder, liveItemInfo);
    }

    /**
     * Types 1, 2, 4 and 8 show the item's desc, and every other type shows its name.
     */
    protected void bindViewForDesc(SlipAdataper.ViewHolder viewHolder, LiveItemInfo2 liveItemInfo) {
        if (isLivingAndReplay(liveItemInfo)) {
            viewHolder.mDesc.setText(liveItemInfo.desc);
        } else {
            viewHolder.mDesc.setText(liveItemInfo.name);
        }
    }

    protected void bindViewForThumb(SlipAdataper.ViewHolder viewHolder, LiveItemInfo2 liveItemInfo) {
        // The default mobile-live drawable is passed as the placeholder for the thumbnail.
        ImageLoader.loadImage(viewHolder.mThumb, liveItemInfo.getImage(), R.drawable.default_mob_live_drawable);
    }

    protected void bindViewForLogo(SlipAdataper.ViewHolder viewHolder, LiveItemInfo2 liveItemInfo) {
        ImageLoader.loadImage(viewHolder.mLogo, liveItemInfo.logo, -1);

    }

    /**
     * Both branches set the visibility, so a reused holder never keeps a count from a previous
     * item; the count goes through formatCount before display.
     */
    protected void bindViewForEverSeen(SlipAdataper.ViewHolder viewHolder, LiveItemInfo2 liveItemInfo) {
        if (isLivingAndReplay(liveItemInfo)) {
            viewHolder.mEverSeen.setVisibility(View.VISIBLE);
            viewHolder.mEverSeen.setText(LivingClientConstant.formatCount(liveItemInfo.users));
            setFontTypeForPeople(viewHolder.mEverSeen);
        } else {
            viewHolder.mEverSeen.setVisibility(View.GONE);
        }
    }

    protected void bindViewForTag(SlipAdataper.ViewHolder viewHolder, LiveItemInfo2 liveItemInfo) {
        LivingClientConstant.setLiveTagFromTagStyle(mContext, viewHolder.mTag, liveItemInfo);
    }

    /**
     * The listener captures itemInfo, while nav info, type and moduleId are read from the fields
     * when the click happens.
     */
    protected void bindViewForOnclick(SlipAdataper.ViewHolder viewHolder, final LiveItemInfo2 itemInfo) {
        viewHolder.mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setOnClick(itemInfo);
                // Statistics are sent after the navigation in setOnClick, with the item's type
                // passed as a string.
                LivingStatisticUtils.sendStatisticForLive(mNavInfo, mSubNavInfo, mCurrentType, moduleId, itemInfo.pid, itemInfo.pos, itemInfo.sid, itemInfo.uid, "0", String.valueOf(itemInfo.type));
            }
        });
    }

    protected void bindViewForRecordIcon(SlipAdataper.ViewHolder viewHolder, LiveItemInfo2 liveItemInfo) {
        // Only mobile replays (type 2) show the record icon.
        if (isMobileReplay(liveItemInfo)) {
            viewHolder.recordIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.recordIcon.setVisibility(View.GONE);
        }
    }

    protected void bindViewForlinkMic(SlipAdataper.ViewHolder viewHolder, LiveItemInfo2 liveItemInfo) {
        // Only linkMic == 1 shows the icon; 0 and any other value hide it.
        if (liveItemInfo.linkMic == 0) {
            viewHolder.linkMicIcon.setVisibility(View.GONE);
        } else if (liveItemInfo.linkMic == 1) {
            viewHolder.linkMicIcon.setVisibility(View.VISIBLE);
            // The icon resource is set only when the view has no drawable yet, so a reused holder
            // keeps the drawable it already has.
            if (viewHolder.linkMicIcon.getDrawable() == null) {
                viewHolder.linkMicIcon.setImageResource(R.drawable.live_link_mic_icon);
            }
        } else {
            viewHolder.linkMicIcon.setVisibility(View.GONE);
        }
    }

    protected void bindViewForContentStyle(SlipAdataper.ViewHolder viewHolder, LiveItemInfo2 liveItemInfo){
        setContentStyleForView(viewHolder, liveItemInfo.contentStyleInfo);
    }

    private boolean isMobileReplay(LiveItemInfo2 itemInfo){
        return itemInfo.type == 2;
    }

    private boolean isLivingAndReplay(LiveItemInfo2 liveInfo) {
        return liveInfo.type == 1 || liveInfo.type == 2 || liveInfo.type == 4 || liveInfo.type == 8;
    }

    private void setFontTypeForPeople(TextView textView){
        // A new Typeface is created from the asset file each time this is called.
        FontUtils.setFontType(textView, Typeface.createFromAsset(mContext.getAssets(), "fonts/DINMittelschrift_Alternate.otf"));
    }

    /**
     * Resets the description background, container background and text colour to the defaults kept
     * on the holder first, because the holder may still show another item's style. A non-empty
     * background url or colour makes both views transparent. The text colour is applied only when
     * ColorUtils.isRGB accepts the string, so Color.parseColor never gets an unchecked value.
     */
    private void setContentStyleForView(SlipAdataper.ViewHolder vh, ContentStyle contentStyle){
        vh.mDesc.setBackgroundDrawable(vh.mDescBg);
        vh.mContainer.setBackgroundDrawable(vh.mContainerBg);
        vh.mDesc.setTextColor(vh.mDescColors);
        if(contentStyle != null){
            if(!TextUtils.isEmpty(contentStyle.contentBgUrl) || !TextUtils.isEmpty(contentStyle.bgColor)){
                vh.mDesc.setBackgroundColor(mContext.getResources().getColor(R.color.home_transparent_color));
                vh.mContainer.setBackgroundColor(mContext.getResources().getColor(R.color.home_transparent_color));
            }
            if (ColorUtils.isRGB(contentStyle.textColor)) {// 设置标题字体颜色
                vh.mDesc.setTextColor(Color.parseColor(contentStyle.textColor));
            }
        }
    }

    private void setOnClick(LiveItemInfo2 itemInfo){

        // Types 1, 4 and 8 join a channel, type 2 opens a replay, types 3 and 21 go through the
        // nav string handler, and any other type does nothing on click.
        switch (itemInfo.type) {
            case 1:
            case 4:
            case 8:
                joinToChannel(itemInfo);
                break;
            case 2://手机直播回放
                NavigationUtils.toMobileLiveReplayWithTitle(mContext, itemInfo.pid, itemInfo.uid, itemInfo.url, itemInfo.thumb, itemInfo.desc, MobileLiveConstants.REPLAY_SOURCE_LIVING_HOME);
                break;
            case 3:
            case 21:
                // Requires mContext to be an Activity because of this cast.
                NavRestHandler.getInstance().handleNavString((Activity) mContext, itemInfo.url);
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing unless MobileLiveCore is available. With a parent module (fatherId > 0) the
     * slip list comes from that module's data in LiveNavCore and is trimmed around the item;
     * otherwise the full mSlipInfoList is passed along with this manager's moduleId. The slip data
     * is set before joinChannel is called.
     */
    private void joinToChannel(LiveItemInfo2 item) {
        if (CoreManager3.getCore(MobileLiveCore.class) != null) {
            if (item.fatherId > 0) {
                int fatherId = item.fatherId;
                List<SlipChannelInfo> slip = new ArrayList<>();
                List<SlipChannelInfo> fromServer = new ArrayList<>();
                // If LiveNavCore has no data for this TAG and fatherId, the empty list is used, so
                // addSlip still publishes params, just with an empty slip list.
                addSlip(item, CoreManager2.getCore(LiveNavCore.class).getModuleData(TAG, fatherId) != null
                        ? CoreManager2.getCore(LiveNavCore.class).getModuleData(TAG, fatherId).slipInfoList
                        : slip, fromServer);
            } else {
                CoreManager3.getCore(SlipChannelCore.class).setSlipChannelData(14, new SlipChannelParams(mSlipInfoList, mSubNavInfo.serv, moduleId, mNavInfo.biz, mSubNavInfo.biz, item.recommend, TAG));
            }
            // Extra join parameters: "src" is always sent as "1".
            HashMap<String, String> extendInfo = new HashMap<String, String>();
            extendInfo.put("src", "1");
            CoreManager3.getCore(MobileLiveCore.class).getChannelHelper().joinChannel(mContext, item.sid, item.ssid, item.uid, "living_home_page", String.valueOf(item.tpl), item.thumb, 0, extendInfo);
        }

    }

    /**
     * fromServer is filled only when the item is found in localData; if it is not found, the slip
     * params are still set, with an empty list.
     */
    private void addSlip(LiveItemInfo2 item, List<SlipChannelInfo> localData, List<SlipChannelInfo> fromServer) {
        //在主播所在的栏目中确定主播位置
        int index = getIndexOfItem(localData, item);
        // -1 comes from indexOf or from an empty list, and in both cases nothing is copied.
        if (index != -1) {
            int[] rang = rangeOfmLiveData(localData.size(), index);
            // subList gives a view of localData, and addAll copies its elements into fromServer.
            fromServer.addAll(localData.subList(rang[0], rang[1]));
        }
        SlipChannelParams info = new SlipChannelParams(fromServer, mSubNavInfo.serv, item.moduleId, mNavInfo.biz, mSubNavInfo.biz, item.recommend, TAG);
        CoreManager3.getCore(SlipChannelCore.class).setSlipChannelData(14, info);
    }

    /**
     *
     * @param datas 某一个栏目下的主播集合
     * @param item 当前进入的主播
     * @return 返回当前数据所在集合的位置
     */
    private int getIndexOfItem(List<SlipChannelInfo> datas, LiveItemInfo2 item) {
        if (CollectionUtils.isEmpty(datas)) return -1;

        // A probe record is built from uid, sid, ssid and tpl, and indexOf finds it through
        // SlipChannelInfo.equals.
        SlipChannelInfo channelInfo = new SlipChannelInfo(item.uid, item.sid, item.ssid, item.tpl);
        return datas.indexOf(channelInfo);
    }

    /**
     *
     * @param size 栏目主播数字
     * @param index 进入的主播的所在位置
     * @return 以RANGE_OF＿LIVE_DATA前后RANGE_OF＿LIVE_DATA个数据为界限，裁剪大List
     */
    private int[] rangeOfmLiveData(int size, int index) {
        // Returns a half-open range [start, end) clamped to the list. Example with size 20: index
        // 3 gives start -3 → 0 and end 10, which covers indices 0 to 9; index 18 gives start 12
        // and end 25 → 20. At most 13 entries are kept, the item plus 6 on each side.
        int start = index - RANGE_OF＿LIVE_DATA;
        int end = index + RANGE_OF＿LIVE_DATA +1;
        return new int[]{start < 0 ? 0 : start, end <= size ? end : size};
    }

    /**
     * Stores the nav context, the module id and the key used for statistics, slip params and
     * LiveNavCore lookups.
     */
    public void setNavInfo(LiveNavTarget navInfo, SubLiveNavItem subNavInfo, int moduleId, String tag) {
        mNavInfo = navInfo;
        mSubNavInfo = subNavInfo;
        this.moduleId = moduleId;
        TAG = tag;
    }

    public void setData(List<SlipChannelInfo> data) {
        mSlipInfoList = data;
    }
}
