/*
 * Base row type for common messages. Each row has a shared frame with a time header and a content
 * container. At creation, the subclass's view from getCommonContentView is added to that container
 * once. onViewUpdate caches the frame's views in a CommonHolder on the tag and shows the send time
 * only when the message asks for it. It pads the last row, then hands off to
 * updateCommonContentView.
 */
package com.duowan.makefriends.msg.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.duowan.makefriends.R;
import com.duowan.makefriends.msg.bean.ImMessage;
import com.duowan.makefriends.msg.util.TimeUtil;
import com.duowan.makefriends.vl.VLListView;
import com.yy.androidlib.util.sdk.DimensionUtil;

public abstract class VLChatMsgCommonBaseType implements VLListView.VLListViewType<ImMessage> {
    @Override
    public View onViewCreate(VLListView vlListView, int viewType, LayoutInflater inflater, ImMessage imMessage, Object item) {
        View view = inflater.inflate(R.layout.ww_item_msg_common_base, null);

        FrameLayout contentContainer = (FrameLayout) view.findViewById(R.id.fl_msg_common_content);
        View contentView = getCommonContentView(inflater);
        contentContainer.addView(contentView);

        return view;
    }

    @Override
    public void onViewUpdate(VLListView vlListView, int viewType, View view, ImMessage imMessage, Object item) {
        CommonHolder holder = null;
        // An instanceof check, so a missing tag or a tag of another type is replaced with a fresh
        // holder.
        if (view.getTag() instanceof CommonHolder) {
            holder = (CommonHolder) view.getTag();
        } else {
            holder = new CommonHolder();
            holder.timeStamp = (TextView) view.findViewById(R.id.tv_msg_common_time);
            holder.timeView = view.findViewById(R.id.rl_msg_common_time);
            holder.contentView = view.findViewById(R.id.fl_msg_common_content);
            view.setTag(holder);
        }

        if (imMessage.isShowTime()) {
            holder.timeView.setVisibility(View.VISIBLE);
            holder.timeStamp.setText(TimeUtil.getTimeTips(imMessage.getSendTime()));
        } else {
            holder.timeView.setVisibility(View.GONE);
        }

        // Treats viewType as the row position: with 10 items, viewType 9 gets 15dp of bottom
        // padding.
        if (vlListView.getAllDatas().size() - 1 == viewType) {
            view.setPadding(0, 0, 0, DimensionUtil.dipToPx(vlListView.getContext(), 15));
        } else {
            // Resets padding because a reused view may carry the last row's padding.
            view.setPadding(0, 0, 0, 0);
        }
        updateCommonContentView(imMessage, view, holder);
    }

    /**
     * Called once per created view; the result is added to the content container.
     */
    abstract View getCommonContentView(LayoutInflater inflater);

    /**
     * Called at the end of every update, after the time header and padding are set.
     */
    abstract void updateCommonContentView(ImMessage message, View view, CommonHolder holder);

    protected static class CommonHolder {
        protected TextView timeStamp;
        protected View timeView;
        protected View contentView;
    }
}
