/*
 * Renders a helper notice in the chat list: a title, a relative send time, body text, name/value
 * rows built into a linear layout, and, for message type 300, a link button. Both updateItem
 * overloads cast their argument to HelperMsg and pass it to bindData. Because the holder is reused
 * for different items, bindData resets every view from the message on each bind. The link button
 * opens linkUrl in a web page hosted by the enclosing ChatFragment.
 */
package com.duowan.makefriends.im.chat.ui.chatitem;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.common.fragmentation.SupportFragmentFinder;
import com.duowan.makefriends.common.provider.web.IWeb;
import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.util.TimeUtil;
import com.duowan.makefriends.im.R;
import com.duowan.makefriends.im.chat.ChatConstant;
import com.duowan.makefriends.im.chat.ChatFragment;
import com.duowan.makefriends.im.chat.ui.base.BaseMsgHolder;
import com.duowan.makefriends.im.msg.extend.uimsg.BaseUIMsg;
import com.duowan.makefriends.im.msg.extend.uimsg.HelperMsg;

public class HelperMsgHolder extends BaseMsgHolder {

    private TextView titleView;
    private TextView dateView;
    private TextView contentView;
    private LinearLayout contentItemLayout;
    private TextView replayView;
    private View bottomLineView;
    private View rootView;

    @Override
    public void updateItem(BaseAdapterData data, int position) {
        // The cast throws ClassCastException if the adapter routes any other data type to this
        // view id.
        HelperMsg msg = (HelperMsg) data;
        bindData(msg, position);
    }

    @Override
    public void updateItem(BaseUIMsg msg, int position) {
        bindData((HelperMsg) msg, position);
    }

    /**
     * Child views are looked up once here, and bindData only sets their content. rootView keeps
     * the item view for context lookups and the long-click handler.
     */
    public HelperMsgHolder(View itemView, BaseRecyclerAdapter aBaseAdapter) {
        super(itemView, aBaseAdapter);
        titleView = (TextView) itemView.findViewById(R.id.wolf_helper_title);
        dateView = (TextView) itemView.findViewById(R.id.wolf_helper_date);
        contentView = (TextView) itemView.findViewById(R.id.wolf_helper_content);
        contentItemLayout = (LinearLayout) itemView.findViewById(R.id.wolf_helper_contentItem);
        replayView = (TextView) itemView.findViewById(R.id.werewolf_helper_replay);
        bottomLineView = itemView.findViewById(R.id.bottom_line);
        rootView = itemView;
    }

    public void bindData(final HelperMsg msg, int position) {
        // The base holder's binding runs first, then the helper-specific views are filled.
        super.updateItem(msg, position);
        titleView.setText(msg.title);
        dateView.setText(TimeUtil.getRelativeTime(msg.sendTime));
        contentView.setText(msg.content);
        // Clears the rows left by the previous message bound to this recycled holder; without
        // this, old rows would pile up below the new ones.
        contentItemLayout.removeAllViews();
        // One dimension resource supplies both the left and the top margin of every row.
        int left = (int) rootView.getContext().getResources().getDimension(R.dimen.ww_rhythm_10);
        for (HelperMsg.NameValuePairs pairs : msg.descList) {
            // A null entry, name or value is skipped rather than shown blank; an empty list leaves
            // the layout empty.
            if (pairs != null && pairs.name != null && pairs.value != null) {
                View ltem = View.inflate(getContext(), R.layout.im_item_report_type, null);
                ((TextView) ltem.findViewById(R.id.item_title)).setText(pairs.name);
                ((TextView) ltem.findViewById(R.id.item_content)).setText(pairs.value);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.leftMargin = left;
                params.topMargin = left;
                contentItemLayout.addView(ltem, params);
            }
        }

        // 300: helper message with a link
        if (msg.message.msgType == 300) {
            // The button is shown here and hidden in the else branch on every bind, so a recycled
            // holder never keeps the button from an earlier message.
            replayView.setVisibility(View.VISIBLE);
            bottomLineView.setVisibility(View.VISIBLE);
            replayView.setText(msg.linkTitle);
            // The button still shows linkTitle when linkUrl is empty. It just has no click
            // listener in that case.
            if (!TextUtils.isEmpty(msg.linkUrl)) {
                replayView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The fragment is looked up at click time; if no ChatFragment is found
                        // from this context, the tap does nothing.
                        BaseSupportFragment fragment = SupportFragmentFinder.findFragment(rootView.getContext(), ChatFragment.class);
                        if (fragment != null) {
                            Transfer.getImpl(IWeb.class).toWebPage(fragment, msg.linkUrl, "");
                        }
                    }
                });
            } else {
                // Drops a listener set when this holder last showed a message with a URL, so the
                // button cannot open an old link.
                replayView.setOnClickListener(null);
            }
            // Only helper messages with a link get a long-click handler from this method.
            setOnLongClickListener(rootView);
        } else {
            replayView.setVisibility(View.GONE);
            bottomLineView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemViewId() {
        return ChatConstant.ChatImItemViewId.gameHelper;
    }
}
