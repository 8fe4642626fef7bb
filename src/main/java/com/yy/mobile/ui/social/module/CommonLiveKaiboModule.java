/*
 * Renders a three-column list row whose left cell is a fixed entry for starting a mobile live
 * broadcast, while the middle and right cells show live rooms. It reuses the parent's
 * bindSingleViewHolder for the two room cells. createView inflates a dedicated layout.
 * createViewHolder wires only the left container plus the full middle and right cells, sizing
 * every thumbnail to one row height. bindView binds the two room cells and attaches the left
 * click. That click sends a logged-out user to login; for a logged-in user it leaves any current
 * channel, opens the camera preview and reports two statistic events.
 */
package com.yy.mobile.ui.social.module;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.RoundConerPressedImageView;
import com.yy.mobile.ui.common.baselist.ItemTypeData;
import com.yy.mobile.ui.common.baselist.ListViewHolder;
import com.yy.mobile.ui.social.common.CommonHolder.ThreeViewHolder;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.util.log.Logger;
import com.yy.mobile.ylink.bridge.CoreApiManager;
import com.yy.mobile.ylink.bridge.coreapi.NavigationUtilApi;
import com.garvato.core.CoreManager;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.CoreManager2;
import com.garvato.core.social.data.SocialLiveData;
import com.garvato.core.statistic.StatisticCore;

public class CommonLiveKaiboModule extends CommonLiveModule {

    /**
     * 创建Item视图
     *
     * @param context     上下文
     * @param parent      父视图
     * @return View
     */
    @Override
    public View createView(Context context, ViewGroup parent) {
        // Passing false inflates with parent's layout params but leaves attaching the row to the
        // list.
        return LayoutInflater.from(context).inflate(R.layout.item_near_by_live_kaibo, parent, false);
    }

    /**
     * 创建Item视图的ViewHolder，用于findViewById初始化视图等
     *
     * @param context     上下文
     * @param view        createView创建好的视图
     * @param extraParams 其他参数，例如位置信息等
     * @return ListViewHolder
     */
    @Override
    public ListViewHolder createViewHolder(Context context, View view, Object... extraParams) {
        // The height is in pixels because it goes straight into LayoutParams; 308 is used when the
        // caller passes no extra parameter.
        int itemHeight = 308;
        if (extraParams != null && extraParams.length > 0) {
            // The first extra parameter must be a non-null Integer, since the cast unboxes it;
            // anything else throws at runtime.
            itemHeight = (int) extraParams[0];
        }
        ThreeViewHolder viewHolder = new ThreeViewHolder();

        // The left cell keeps only its container, because bindView never binds data into it; only
        // its click listener is set.
        viewHolder.left.container = view.findViewById(R.id.rl_near_by_live_left);
        View kaibo = view.findViewById(R.id.line_kaibo);
        // The line view and the left thumbnail both get itemHeight, so the fixed left cell lines
        // up with the middle and right thumbnails sized below.
        LayoutParams paramKaibo = new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight);
        kaibo.setLayoutParams(paramKaibo);
        LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight);
        View thumb = view.findViewById(R.id.near_by_live_thumb_left);
        thumb.setLayoutParams(param);

        // Each column here has its own suffixed ids in this layout, so views are looked up on the
        // whole row rather than per column subtree.
        viewHolder.middle.container = view.findViewById(R.id.rl_near_by_live_middle);
        viewHolder.middle.thumb = (RoundConerPressedImageView) view.findViewById(R.id.near_by_live_thumb_middle);
        LayoutParams thumbMiddleLayoutParam = new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight);
        viewHolder.middle.thumb.setLayoutParams(thumbMiddleLayoutParam);
        viewHolder.middle.linkMic = (ImageView) view.findViewById(R.id.near_by_live_link_mic_middle);
        viewHolder.middle.desc = (TextView) view.findViewById(R.id.near_by_live_desc_middle);
        viewHolder.middle.site = (TextView) view.findViewById(R.id.near_by_live_site_middle);

        viewHolder.right.container = view.findViewById(R.id.rl_near_by_live_right);
        viewHolder.right.thumb = (RoundConerPressedImageView) view.findViewById(R.id.near_by_live_thumb_right);
        LayoutParams thumbRightLayoutParam = new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight);
        viewHolder.right.thumb.setLayoutParams(thumbRightLayoutParam);
        viewHolder.right.linkMic = (ImageView) view.findViewById(R.id.near_by_live_link_mic_right);
        viewHolder.right.desc = (TextView) view.findViewById(R.id.near_by_live_desc_right);
        viewHolder.right.site = (TextView) view.findViewById(R.id.near_by_live_site_right);

        return viewHolder;
    }

    /**
     * 数据绑定
     *
     * @param context       上下文
     * @param viewHolder    createViewHolder创建好的View holder
     * @param item          数据项
     * @param extraParams   其他参数，例如位置信息等
     */
    @Override
    public void bindView(final Context context, ListViewHolder viewHolder, ItemTypeData item, Object... extraParams) {
        // The holder must be a ThreeViewHolder and item.data a SocialLiveData, or the casts throw;
        // a null item, data or context skips binding.
        if (item == null) return;
        ThreeViewHolder vh = (ThreeViewHolder) viewHolder;
        final SocialLiveData info = (SocialLiveData) item.data;
        if (context == null || info == null || vh == null) return;

        // info.leftInfo is never read, since the left slot is always the broadcast entry.
        bindSingleViewHolder(context, info.middleInfo, vh.middle);
        bindSingleViewHolder(context, info.rightInfo, vh.right);
        //左边的部分固定是开播模块
        vh.left.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user is sent to login with a source tag and no broadcast is started
                // on this click.
                if (!LoginUtil.isLogin()) {
                    NavigationUtils.toLoginFrom(context, "NEAR_LIVE_ON_LOGIN_SUCCEED_FROM_MOBILE_LIVE");
                } else {
                    // Any channel the user is still in is left before the camera preview opens;
                    // with No_Channel this step is skipped.
                    if (CoreManager.getChannelCore().getChannelState() != ChannelState.No_Channel) {
                        CoreManager.getChannelCore().leaveChannel();
                    }
                    Logger.info("CommonLiveKaiboModule", "startMobileLive from CommonLiveKaiboModule");
                    //启动直播界面
                    CoreApiManager.getInstance().getApi(NavigationUtilApi.class).toCameraPerviewActivity((context), "live_entrance", "2");
                    // Both events are reported only on the logged-in path, after navigation, each
                    // under the current user's uid.
                    StatisticCore statisticCore = CoreManager2.getCore(StatisticCore.class);
                    statisticCore.reportEvent(LoginUtil.getUid(), "52301", "0008");
                    statisticCore.reportEvent(LoginUtil.getUid(), "52801", "0003");
                }
            }
        });
    }
}
