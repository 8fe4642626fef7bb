/*
 * Renders a list row of up to three live rooms from a SocialLiveData item and opens the tapped
 * room. createViewHolder finds the three column containers, and initSingleViewHolder looks up the
 * same inner ids inside each one, so one cell layout serves all columns. bindView hands leftInfo,
 * middleInfo and rightInfo to bindSingleViewHolder, which is public so subclasses can bind single
 * cells. bindSingleViewHolder fills the thumbnail, link-mic badge, description, site and tag, then
 * sets a click that calls doOnClick. doOnClick announces slip-channel data, starts the live room
 * when a live core exists, and reports a statistic event.
 */
package com.yy.mobile.ui.social.module;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.RoundConerPressedImageView;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.ui.common.baselist.ListTypeView;
import com.yy.mobile.ui.common.baselist.ListViewHolder;
import com.yy.mobile.ui.common.baselist.ItemTypeData;
import com.yy.mobile.ui.social.common.CommonHolder.SingleViewHolder;
import com.yy.mobile.ui.social.common.CommonHolder.ThreeViewHolder;
import com.yy.mobile.ui.utils.ColorUtils;
import com.yy.mobile.util.DensityUtil;
import com.yy.mobile.util.CollectionUtils;
import com.garvato.core.channel.slipchannel.SlipChannelInfo;
import com.garvato.core.channel.slipchannel.SlipChannelData;
import com.garvato.core.CoreManager2;
import com.garvato.core.CoreManager3;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.slipchannel.SlipChannelCore;
import com.garvato.core.social.NearByCore;
import com.garvato.core.social.data.LiveItemInfo;
import com.garvato.core.social.data.SocialLiveData;
import com.garvato.core.statistic.StatisticCore;

public class CommonLiveModule implements ListTypeView {

    /**
     * 创建Item视图
     *
     * @param context     上下文
     * @param parent      父视图
     * @return View
     */
    @Override
    public View createView(Context context, ViewGroup parent) {
        // Inflated without attaching; the list places the row itself.
        return LayoutInflater.from(context).inflate(R.layout.item_near_by_live_content, parent, false);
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
        // Default pixel height for every thumbnail when no extra parameter is passed; otherwise
        // extraParams[0] must be an Integer.
        int itemHeight = 308;
        if (extraParams != null && extraParams.length > 0) {
            itemHeight = (int) extraParams[0];
        }
        ThreeViewHolder viewHolder = new ThreeViewHolder();
        // Each lookup is scoped to one column container, which is how the repeated inner ids
        // resolve to that column's views.
        initSingleViewHolder(viewHolder.left, view.findViewById(R.id.rl_near_by_live_left), itemHeight);
        initSingleViewHolder(viewHolder.middle, view.findViewById(R.id.rl_near_by_live_middle), itemHeight);
        initSingleViewHolder(viewHolder.right, view.findViewById(R.id.rl_near_by_live_right), itemHeight);

        return viewHolder;
    }

    /**
     * 数据绑定
     *
     * @param context     上下文
     * @param viewHolder  createViewHolder创建好的View holder
     * @param item        数据项
     * @param extraParams 其他参数，例如位置信息等
     */
    @Override
    public void bindView(final Context context, ListViewHolder viewHolder, ItemTypeData item, Object... extraParams) {
        if (item == null) return;
        ThreeViewHolder vh = (ThreeViewHolder) viewHolder;
        SocialLiveData info = (SocialLiveData) item.data;
        // A null context, data or holder leaves the row as previously bound; item.data must be a
        // SocialLiveData.
        if (context == null || info == null || vh == null) return;

        bindSingleViewHolder(context, info.leftInfo, vh.left);
        bindSingleViewHolder(context, info.middleInfo, vh.middle);
        bindSingleViewHolder(context, info.rightInfo, vh.right);
    }

    /**
     * The view must contain every near_by_live_* id, or the thumbnail layout call throws on a null
     * view.
     */
    private void initSingleViewHolder(SingleViewHolder holder, View view, int height) {
        holder.container = view;
        holder.thumb = (RoundConerPressedImageView) view.findViewById(R.id.near_by_live_thumb);
        LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT, height);
        holder.thumb.setLayoutParams(param);
        holder.linkMic = (ImageView) view.findViewById(R.id.near_by_live_link_mic);
        holder.desc = (TextView) view.findViewById(R.id.near_by_live_desc);
        holder.site = (TextView) view.findViewById(R.id.near_by_live_site);
        holder.tvTag = (TextView) view.findViewById(R.id.near_by_live_tag);
    }

    /**
     * A null info hides the cell with INVISIBLE, not GONE, so the column keeps its width; for
     * example a row with only two rooms leaves the right slot blank.
     */
    public void bindSingleViewHolder(final Context context, final LiveItemInfo info, SingleViewHolder holder) {
        if (holder == null) return;
        if (info == null) {
            holder.container.setVisibility(View.INVISIBLE);
            return;
        } else {
            // Recycled holders may have been hidden by an earlier bind, so visibility is restored
            // before filling.
            if (holder.container.getVisibility() == View.INVISIBLE) {
                holder.container.setVisibility(View.VISIBLE);
            }
        }

        // living_default_bg is shown when thumb2 can't be loaded.
        ImageLoader.loadImage(info.thumb2, holder.thumb,
                ImageOptions.getDefaultOptions(), R.drawable.living_default_bg);
        // linkMic value 1 shows the full icon and 2 the mini icon; any other value hides the
        // badge.
        if (info.linkMic == 1) {
            holder.linkMic.setImageResource(R.drawable.live_link_mic_icon);
            holder.linkMic.setVisibility(View.VISIBLE);
        } else if (info.linkMic == 2) {
            holder.linkMic.setImageResource(R.drawable.live_link_mic_mini_icon_se);
            holder.linkMic.setVisibility(View.VISIBLE);
        } else {
            holder.linkMic.setVisibility(View.GONE);
        }
        String desc;
        // An empty description hides the view without clearing its old text.
        if (!CollectionUtils.isEmpty(info.desc)) {
            holder.desc.setVisibility(View.VISIBLE);
            desc = info.desc;
            holder.desc.setText(desc);
        } else {
            holder.desc.setVisibility(View.GONE);
        }

        // The text color comes from bgcolor only when ColorUtils.isRGB accepts it, which keeps
        // Color.parseColor from failing on other input.
        if (ColorUtils.isRGB(info.bgcolor)) {
            holder.desc.setTextColor(Color.parseColor(info.bgcolor));
        } else {
            holder.desc.setTextColor(context.getResources().getColor(R.color.txt_color_two));
        }

        // A site starting with a digit, such as "3", gets 1.5dp of bottom padding; any other site
        // gets zero.
        if (!CollectionUtils.isEmpty(info.site)) {
            holder.site.setVisibility(View.VISIBLE);
            holder.site.setText(info.site);
            if (Character.isDigit(info.site.charAt(0))) {
                holder.site.setPadding(0, 0, 0, DensityUtil.dip2px(context, 1.5f));
            } else {
                holder.site.setPadding(0, 0, 0, 0);
            }
        } else {
            // An empty site becomes one space and the view is not hidden, while padding stays as
            // the last bind left it.
            holder.site.setText(" ");
        }
        if (CollectionUtils.isEmpty(info.tag)) {
            holder.tvTag.setVisibility(View.GONE);
        } else {
            holder.tvTag.setText(info.tag);
            holder.tvTag.setVisibility(View.VISIBLE);
        }
        // The listener is replaced on every bind so that a recycled cell opens the room it now
        // shows.
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doOnClick(context, info);
            }
        });
    }

    /**
     * Slip data for the tapped room and the selected location are announced with code 20 before
     * the room starts. Without a MobileLiveCore only navigation is skipped, and the statistic is
     * still reported.
     */
    private void doOnClick(Context context, LiveItemInfo info) {
        SlipChannelData data = new SlipChannelData(CoreManager2.getCore(NearByCore.class).getSlipData(new SlipChannelInfo(info.uid, info.sid, info.ssid, info.tpl)), CoreManager2.getCore(NearByCore.class).getSelectedLocation());
        CoreManager3.getCore(SlipChannelCore.class).notifySlipChannel(20, data);
        if (CoreManager3.getCore(MobileLiveCore.class) != null) {
            CoreManager3.getCore(MobileLiveCore.class).getLiveNavigator().startLive(context, info.sid, info.ssid, info.uid, "near_by_live", String.valueOf(info.tpl), info.thumb2, 0, null);
        }

        Property property = new Property();
        property.putString("key1", String.valueOf(info.sid));
        property.putString("key2", String.valueOf(info.uid));
        property.putString("key3", String.valueOf(info.pos));
        property.putString("key4", String.valueOf(info.distance));
        // key6 is "1" when the room has a tag and "0" otherwise; no key5 is sent.
        property.putString("key6", TextUtils.isEmpty(info.tag) ? "0" : "1");
        CoreManager2.getCore(StatisticCore.class).reportEvent(LoginUtil.getUid(), "52301", "0002", property);
    }
}
