/*
 * Shows a list of subscribed live broadcasts, one row per SubscriptionInfo, with portrait, stage
 * name, elapsed live time and a shortened description. The host fills it through setData, getView
 * binds each row through a recycled ViewHolder, and tapping a row notifies the host callback,
 * reports statistics and opens the live room through the mobile live core. Row positions come
 * straight from the adapter, so getItem, getItemId and the click handler all read the same backing
 * list.
 */
package com.yy.mobile.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.hiidostatis.defs.obj.Property;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.imageloader.ImageLoader;
import com.yy.mobile.ui.basicfunction.livenotice.model.SubscriptionInfo;
import com.yy.mobile.ui.basicfunction.livenotice.util.LiveNoticeUtil;
import com.yy.mobile.ui.dialog.IDialogLinkManagerCore;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.utils.dialog.ConfirmDialogConfig;
import com.yy.mobile.ui.utils.dialog.ConfirmDialogListener;
import com.yy.mobile.ui.widget.dialog.DialogButton;
import com.yy.mobile.util.CollectionUtils;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.StatisticReporter;
import com.garvato.core.channel.slipchannel.SlipChannelParam;
import com.garvato.core.CoreManager2;
import com.garvato.core.CoreManager3;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.slipchannel.SlipChannelCore;
import com.garvato.core.statistic.StatisticCore;
import com.garvato.core.subscribe.SubscribeCore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeLiveNoticeAdapter extends BaseAdapter {
    /**
     * Backing list; setData copies new entries into it rather than replacing the reference.
     */
    protected List<SubscriptionInfo> mSubscripInfo = new ArrayList<>();
    private Context mContext;
    private final boolean isWereWolfApp;
    public OnClickCallBack mCallBack = null;

    /**
     * itemClick fires on every row tap, before statistics are reported and before navigation
     * starts.
     */
    public interface OnClickCallBack{
        void cancelFollow(int num);
        void itemClick();
    }

    /**
     * callBack may be null; every place that uses mCallBack checks it first.
     */
    public HomeLiveNoticeAdapter(Context context, OnClickCallBack callBack) {
        isWereWolfApp = true;
        this.mContext = context;
        mCallBack = callBack;
    }

    @Override
    public int getCount() {
        return mSubscripInfo.size();
    }

    @Override
    public SubscriptionInfo getItem(int i) {
        // An index past the end is clamped to the last entry, for example i = 5 on three items
        // returns item 2; callers must not ask when the list is empty, since the clamp then gives
        // -1.
        if (i >= mSubscripInfo.size()) {
            i = mSubscripInfo.size() - 1;
        }
        return mSubscripInfo.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Same clamp as getItem; the id is the subscription's liveId, not the row position.
        if (i >= mSubscripInfo.size()) {
            i = mSubscripInfo.size() - 1;
        }
        return mSubscripInfo.get(i).liveId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates a row and caches its child views in a tag only when no recycled view is
        // offered; recycled rows reuse the cached holder so findViewById runs once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_live_notice_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }
        final SubscriptionInfo item = getItem(position);
        updateViewData(item, holder, convertView,position);
        return convertView;
    }

    private void updateViewData(final SubscriptionInfo item, ViewHolder holder, View convertView, final int pos) {
        // Loads the thumbnail as a circle, showing the default portrait until it loads or if it
        // fails.
        ImageLoader.loadCircleImage(holder.portraitIv,item.thumb,com.ixnofen.R.drawable.default_portrait);
        holder.tvLiveTime.setText(formatTime(item.liveTime));
        if (item.anchorAuthV != null && !item.anchorAuthV.isEmpty()) {

        }

        // The verification icon is hidden on every bind, whatever anchorAuthV holds.
        holder.anchorAuthV.setVisibility(View.GONE);
        holder.name.setText(item.stageName);

        // A description longer than LIMIT_LEN (15) characters shows its first 15 characters plus
        // "...", so a 20 character text loses its last 5.
        if (!CollectionUtils.isStringEmpty(item.liveDesc)) {
            holder.tvName.setVisibility(View.VISIBLE);

            if (item.liveDesc.length() > LIMIT_LEN) {
                holder.tvName.setText(item.liveDesc.substring(0, LIMIT_LEN) + "...");
            }
            else {
                holder.tvName.setText(item.liveDesc);
            }
        }
        else {
            // Empty or missing descriptions fall back to a fixed invitation text, so the field is
            // never blank.
            holder.tvName.setText("我在YY直播等你...");
            holder.tvName.setVisibility(View.VISIBLE);
        }
        // The listener is set again on every bind, so a recycled row always acts on its current
        // item, captured as final.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mCallBack != null){
                    mCallBack.itemClick();
                }

                // The statistic carries the room sid and liveId as key1 and key2.
                Property property = new Property();
                property.putString("key1", String.valueOf(item.sid));
                property.putString("key2", String.valueOf(item.liveId));
                CoreManager2.getCore(StatisticCore.class).statisticEvent(LoginUtil.getUid(), "50010", "0002", property);
                StatisticReporter.getInstance().gameLiveTabLiveNoticeClickInto();
                // Each core is fetched and null-checked before use, so a missing core skips that
                // step instead of failing the tap.
                if (CoreManager3.getCore(SlipChannelCore.class) != null) {
                    CoreManager3.getCore(SlipChannelCore.class).requestSlipChannel(16, new SlipChannelParam());
                }
                if (CoreManager3.getCore(MobileLiveCore.class) != null) {
                    // Extra parameters passed along when entering the room.
                    HashMap<String, String> param = new HashMap<>();
                    param.put("src", "4");
                    CoreManager3.getCore(MobileLiveCore.class).getLiveNavigator().enterLive(mContext, item.sid, item.ssid, item.liveId, "HomeLiveNoticePush", item.templateId, param);
                }
            }
        });
    }

    /**
     * Maximum description characters shown before truncation.
     */
    private static final int LIMIT_LEN = 15;

    private String formatCount(int count) {
        String result = "";
        if (count < 100000) {
            result = String.valueOf(count) + "人";
        }
        else {
            String temp = String.valueOf((double) count / 10000);
            try {
                temp = LiveNoticeUtil.formatNumber(temp, 1, 4);
            } catch (Exception e) {
                Logger.logError("LivePushAdapter", "str " + e);
            }
            result = temp + "万人";
        }
        return result;
    }


    /**
     * Converts minutes to a label: 0 or less gives 0 minutes, 45 gives 45 minutes, and 125 gives
     * hour 2 and minute 125 - 120 = 5.
     */
    private String formatTime(int time) {
        String result = "";
        if (time <= 0) {
            result = "开播0分钟";
        }
        else if (time < 60) {
            result = "开播" + String.valueOf(time) + "分钟";
        }
        else {
            int hour = time / 60;
            int minute = time - hour * 60;
            result = "开播" + hour + "小时" + minute + "分钟";
        }
        return result;
    }

    private void showMoreMenu(final SubscriptionInfo info,final int pos) {
        DialogButton cancelItem = new DialogButton("取消关注", new DialogButton.ButtonClickListener() {
            @Override
            public void onClick() {
                DialogLinkManager dialogLinkManager = CoreManager3.getCore(IDialogLinkManagerCore.class).getDialogLinkManager();
                if (dialogLinkManager != null) {
                    dialogLinkManager.showConfirmDialog(new ConfirmDialogConfig("确认不再关注吗？", "确定", "取消", true,new ConfirmDialogListener() {
                        @Override
                        public void onConfirm() {
                            CoreManager2.getCore(SubscribeCore.class).cancelSubscribe(info.liveId);
                            if (mSubscripInfo.size() > pos) {
                                mSubscripInfo.remove(pos);
                                if (mCallBack != null) {
                                    mCallBack.cancelFollow(mSubscripInfo.size());
                                }
                                notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    }));
                }
            }
        });

        List<DialogButton> list = new ArrayList<>();
        list.add(cancelItem);
        DialogLinkManager dialogLinkManager = CoreManager3.getCore(IDialogLinkManagerCore.class).getDialogLinkManager();
        if (dialogLinkManager != null) {
            dialogLinkManager.showActionSheet(null, list, "取消", true, true);
        }
    }

    public void setData(List<SubscriptionInfo> data) {
        // A null or empty list is ignored and the old rows stay, so setData cannot empty the
        // adapter.
        if (!CollectionUtils.isListEmpty(data)) {
            mSubscripInfo.clear();
            mSubscripInfo.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * Holds the row's child views so binding does not search the view tree again.
     */
    public static final class ViewHolder {
        /*以下为用户信息*/
        /**
         * 头像
         */
        public CircleImageView portraitIv;
        /**
         * 头像认证标识
         */
        public CircleImageView anchorAuthV;
        /**
         * 昵称
         */
        public TextView name;

        /**
         * 开播时长
         */
        public TextView tvLiveTime;

        /**
         * 描述
         */
        public TextView tvName;

        /**
         * The ids must exist in layout_live_notice_item, the layout getView inflates.
         */
        public ViewHolder(View root) {
            /*以下为用户信息*/
            portraitIv = (CircleImageView) root.findViewById(R.id.iv_portrait_headIcon);
            anchorAuthV = (CircleImageView) root.findViewById(R.id.iv_portrait_authVIcon);
            name = (TextView) root.findViewById(R.id.tv_name);
            tvLiveTime = (TextView) root.findViewById(R.id.tv_live_time);
            tvName = (TextView) root.findViewById(R.id.tv_desclive_name);
        }
    }
}
