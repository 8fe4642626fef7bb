/*
 * Backs a list view of subscribed anchors, one row per SubscribeInfo2. Each row shows the avatar,
 * the verification badge, the remark or nickname, the fan count and a live icon. Tapping the live
 * icon opens that anchor's channel. The owner swaps the list with setData and toggles edit mode,
 * and receives events through the UniversalCallback. That callback gets 2 with the row's item when
 * "more" is tapped, 1 after onUnSubscribe removes an entry, and 0 when the list ends up empty.
 * Whether the list is the signed-in user's own is fixed at construction and decides if the "more"
 * button shows.
 */
package com.yy.mobile.ui.profile.subscribe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.yy.mobile.bizmodel.login.LoginHelper;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageOptions;
import com.yy.mobile.ui.home.FaceHelper;
import com.yy.mobile.ui.home.FaceHelperFactory;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.util.NetworkUtil;
import com.yy.mobile.util.StringUtils2;
import com.garvato.core.subscribe.SubscribeInfo2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 订阅的内容
 */
public class SubscribeAdapter extends BaseAdapter {

    /**
     * Receives the event codes 0, 1 and 2 with their payload. onUnSubscribe checks it for null
     * before each call, so it may be left unset there.
     */
    private UniversalCallback<Integer> onDataClearCallback;

    /**
     * 关注数据
     */
    private List<SubscribeInfo2> mSubscribeList = new ArrayList<>();

    private Context mContext;
    private boolean mIsEditMode = false;

    private boolean mIsMyself;
    private long mFromUid;

    private SubscribeBtnClickAction mOnSubscribeBtnClick;

    public SubscribeAdapter(Context context, long fromUid) {
        this.mContext = context;
        mFromUid = fromUid;
        // Computed once, so a later change of the logged-in uid does not change which rows show
        // the "more" button.
        mIsMyself = fromUid == LoginHelper.getUid();
    }

    public void setOnUniversalCallback(UniversalCallback<Integer> call) {
        onDataClearCallback = call;
    }

    public void setSubscribeBtnClickAction(SubscribeBtnClickAction action) {
        mOnSubscribeBtnClick = action;
    }

    /**
     * The list reference is kept as given, and the caller must call notifyDataSetChanged for the
     * view to refresh. onUnSubscribe later removes entries from this same list.
     */
    public void setData(List<SubscribeInfo2> subscribeList) {
        this.mSubscribeList = subscribeList;
    }

    public List<SubscribeInfo2> getData() {
        return mSubscribeList;
    }

    public void setEditMode(boolean isEdit) {
        mIsEditMode = isEdit;
    }

    public boolean isEditMode() {
        return mIsEditMode;
    }

    class ViewHolder {
        // 【编辑状态】删除按钮
        ImageView deleteIv;

        // 主播头像
        CircleImageView portraitIv;
        CircleImageView authVIcon;

        // 主播昵称
        TextView nameTv;
        // 粉丝数量
        TextView fansCountTv;
        // 直播中图标
        ImageView onLiveIv;
        ImageView moreIv;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        // A recycled row keeps its ViewHolder in the view tag, so the findViewById lookups run
        // only when a row is first inflated.
        if (convertView == null) {
            viewHolder = new ViewHolder();

            // 每一项的View
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_subscribe_item, parent, false);

            viewHolder.deleteIv = (ImageView) convertView.findViewById(R.id.iv_delete);
            viewHolder.portraitIv = (CircleImageView) convertView.findViewById(R.id.iv_portrait_headIcon);
            viewHolder.authVIcon = (CircleImageView) convertView.findViewById(R.id.iv_portrait_authVIcon);
            viewHolder.nameTv = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.fansCountTv = (TextView) convertView.findViewById(R.id.tv_fans_count);
            viewHolder.onLiveIv = (ImageView) convertView.findViewById(R.id.iv_on_live);
            viewHolder.moreIv = (ImageView) convertView.findViewById(R.id.iv_more);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final SubscribeInfo2 item = getItem(position);

        // 显示头像
        FaceHelper.loadFace(item.portraitUrl, item.portraitIndex, FaceHelperFactory.FaceType.FriendFace,
                viewHolder.portraitIv, ImageOptions.defaultOptions(), R.drawable.default_portrait);

        /**
         * 是否认证
         */
        if (item.authType == 0) {
            // Every branch sets the badge's visibility explicitly, because a recycled row may
            // still show the badge from a previous item. Type 1 shows the VIP icon, type 2 shows
            // the V icon, and 0 or any other value hides it.
            viewHolder.authVIcon.setVisibility(View.GONE);
        } else if (item.authType == 1) {// vip
            viewHolder.authVIcon.setBackgroundResource(R.drawable.me_icon_vip);
            viewHolder.authVIcon.setVisibility(View.VISIBLE);

        } else if (item.authType == 2) {// v
            viewHolder.authVIcon.setBackgroundResource(R.drawable.common_portrait_auth_v_10);
            viewHolder.authVIcon.setVisibility(View.VISIBLE);

        } else {
            viewHolder.authVIcon.setVisibility(View.GONE);
        }

        String nRemark = item.remark;
        // A non-empty remark takes priority over the nickname. For example, remark "Tom" with
        // nickname "t123" shows "Tom".
        if (!StringUtils2.isNullOrEmpty(nRemark)) {
            viewHolder.nameTv.setText(nRemark);
        } else {
            viewHolder.nameTv.setText(item.nickName);
        }

        // 主播粉丝数量
        viewHolder.fansCountTv.setText("" + item.fansCount);
        // INVISIBLE rather than GONE keeps the button's space, so row layouts line up whether or
        // not the list is the user's own.
        viewHolder.moreIv.setVisibility(mIsMyself ? View.VISIBLE : View.INVISIBLE);
        viewHolder.moreIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is fetched by position when the click happens, from whatever list is
                // current at that moment.
                SubscribeInfo2 sub = mSubscribeList.get(position);
                onDataClearCallback.onCallback(2, sub);
            }
        });

        // 是否正在直播
        if (item.isLiving) {
            viewHolder.onLiveIv.setVisibility(View.VISIBLE);
            viewHolder.onLiveIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkUtil.isNetworkAvailable(mContext)) {

                        // The uid is compared at click time, and the two cases pass different
                        // source codes to NavigationUtils.toChannel.
                        if (mFromUid == LoginHelper.getUid()) {
                            // 自己在看自己
                            NavigationUtils.toChannel(mContext, item.topSid, item.subSid, "12008", null);

                        } else {
                            // 我在看其他人
                            NavigationUtils.toChannel(mContext, item.topSid, item.subSid, "13010", null);
                        }
                    } else {
                        Toast.makeText(mContext, R.string.str_network_not_capable, Toast.LENGTH_SHORT).show();
                    }
                }
            });

        } else {
            viewHolder.onLiveIv.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public SubscribeInfo2 getItem(int position) {
        return mSubscribeList.get(position);
    }

    @Override
    public int getCount() {
        return mSubscribeList.size();
    }

    /**
     * Removes only the first entry whose uid matches and fires callback 1 for it. It always
     * refreshes the view, then fires 0 if nothing is left. Example: a list holding only uid 5,
     * given onUnSubscribe(5), fires 1, refreshes, then fires 0. A uid that matches nothing removes
     * nothing, though an already empty list still fires 0.
     */
    public void onUnSubscribe(long subscribeUid) {
        for (final Iterator<SubscribeInfo2> iterator = mSubscribeList.iterator(); iterator.hasNext(); ) {
            SubscribeInfo2 subscribeInfo = iterator.next();
            if (subscribeInfo.uid == subscribeUid) {
                iterator.remove();
                if (null != onDataClearCallback) {
                    onDataClearCallback.onCallback(1, null);
                }
                break;
            }
        }

        notifyDataSetChanged();

        if (getCount() == 0 && null != onDataClearCallback) {
            onDataClearCallback.onCallback(0, null);
        }

    }

    /**
     * Lets a listener be told about an unsubscribe request by channel id. It is registered through
     * setSubscribeBtnClickAction.
     */
    public interface SubscribeBtnClickAction {

        /**
         * 取消订阅
         */
        void onUnsubscribe(long subscribChannelId);
    }
}
