/*
 * Feeds a list view of one-to-one chat messages between the logged-in user and another party. Each
 * row holds two bubbles, and getView shows the right one for messages the user sent and the left
 * one for messages sent to the user. It writes the other party's name into both bubbles, renders
 * the text through RichTextWrapper, and shows a notice for incoming text that ISensitiveWordsCore
 * flags. Clicks on either bubble go to the SendUid callback set by the owner, and setChatData
 * replaces the list as a whole.
 */
package com.yy.mobile.ui.channel.adapter;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.bizmodel.login.LoginHelper;
import com.yy.mobile.richtext.RichTextManager;
import com.yy.mobile.richtext.RichTextUtils;
import com.yy.mobile.richtext.media.MediaMessageChecker;
import com.yy.mobile.richtext.media.EmojiOnlyChecker;
import com.yy.mobile.richtext.wrap.RichTextWrapper;
import com.yy.mobile.util.DensityUtil;
import com.yy.mobile.util.ScreenUtil;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreManager;
import com.garvato.core.channel.ChannelOneChat0neMessage;
import com.garvato.core.sensitivewords.ISensitiveWordsCore;

import java.util.ArrayList;
import java.util.List;

public class PrivateChatAdapter extends BaseAdapter{

    private List<ChannelOneChat0neMessage> chatData = new ArrayList<ChannelOneChat0neMessage>();
    private List<RichTextManager.Feature> features = new ArrayList<RichTextManager.Feature>();

    public Activity mContext;

    /**
     * Pixel width limit for both bubbles' message text. It is computed when the left holder is set
     * up.
     */
    private int maxWidth;

    private SendUid sendUid;

    public PrivateChatAdapter(Activity activity){
        this.mContext = activity;
        features.add(RichTextManager.Feature.CHANNELAIRTICKET);
        features.add(RichTextManager.Feature.EMOTICON);
        features.add(RichTextManager.Feature.GROUPTICKET);
    }

    /**
     * A null list is ignored and leaves the current rows. Otherwise the elements are copied into
     * chatData, so later changes to the caller's list do not show until the next call.
     */
    public void setChatData(List<ChannelOneChat0neMessage> data){
        if (data != null){
            Logger.info(this,"zs--- data" + data);
            chatData.clear();
            chatData.addAll(data);
            this.notifyDataSetChanged();
        }
    }

    public void setSendUid(SendUid uid){
        this.sendUid = uid;
    }

    @Override
    public int getCount() {
        int count = 0;
        if (chatData != null && chatData.size() > 0){
            count = chatData.size();
        }
        return count;
    }

    @Override
    public ChannelOneChat0neMessage getItem(int position) {
        ChannelOneChat0neMessage oneChat0neMessage = null;
        // Returns null for any position outside the list instead of throwing.
        if (chatData != null && chatData.size() > position && position >= 0){
            oneChat0neMessage = chatData.get(position);
        }
        return oneChat0neMessage;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        // Only a fresh view is inflated and wired, and recycled views reuse the holder from their
        // tag.
        if (convertView == null){
            viewHolder = new ViewHolder();
            viewHolder.leftHolder = new ChatHolder();
            viewHolder.rightHolder = new ChatHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_private_chat_adapter,null);
            viewHolder.tvSafeNotice = (TextView) convertView.findViewById(R.id.tv_safe_notice);
            // Left must be set up before right, because initLeftHolder computes maxWidth and
            // initRightHolder then applies it.
            initLeftHolder(viewHolder,convertView);
            initRightHolder(viewHolder,convertView);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ChannelOneChat0neMessage data = getItem(position);
        Logger.info(this,"zs --- chat0neMessage " + data);

        // A message addressed to the user goes to the left bubble and one the user sent goes to
        // the right. If neither uid matches, the recycled row keeps its earlier bubble visibility.
        if (data.toUid == LoginHelper.getUserId()){
            onLayout(viewHolder,false);
        }else if (data.formUid == LoginHelper.getUserId()){
            onLayout(viewHolder,true);
        }

        // The name line always names the other party: toNickname for outgoing messages and
        // formNickname for incoming ones. The span covers just the nickname, so a nickname of 4
        // characters spans 0 to 4.
        if (data.formUid == LoginHelper.getUserId()){
            SpannableString textName = new SpannableString(data.toNickname + "对我说：");
            textName.setSpan(new URLSpan(""),0,data.toNickname.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.leftHolder.tvName.setText(textName);
            viewHolder.rightHolder.tvName.setText("我对" + data.toNickname + "说:");
        }else if (data.toUid == LoginHelper.getUserId()){
            SpannableString textName = new SpannableString(data.formNickname + "对我说：");
            textName.setSpan(new URLSpan(""),0,data.formNickname.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHolder.leftHolder.tvName.setText(textName);
            viewHolder.rightHolder.tvName.setText("我对" + data.formNickname + "说:");
        }
        // Both bubbles get the text, since which one is visible was decided above.
        showMessage(viewHolder.leftHolder.richTextWrapper, StringUtils2.formatText(data.text));
        showMessage(viewHolder.rightHolder.richTextWrapper,StringUtils2.formatText(data.text));
        // Only messages the user did not send are checked. The notice is set in every branch, so a
        // recycled row never keeps a stale one.
        if (data.formUid != LoginHelper.getUserId()) {
            boolean isSensitive = CoreManager.getCore(ISensitiveWordsCore.class).containFinanceSensitiveWord(data.text);
            if (isSensitive) {
                viewHolder.tvSafeNotice.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvSafeNotice.setVisibility(View.GONE);
            }
        } else {
            viewHolder.tvSafeNotice.setVisibility(View.GONE);
        }
        // Listeners are set on every bind so they capture this row's position and message, not
        // those of the row the view was first made for.
        viewHolder.leftHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sendUid != null){
                    sendUid.backData(v,position,data);
                }
            }
        });
        viewHolder.rightHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sendUid != null){
                    sendUid.backData(v,position,data);
                }
            }
        });

        return convertView;
    }

    class ViewHolder {
        public ChatHolder leftHolder;
        public ChatHolder rightHolder;
        public TextView tvSafeNotice;
    }

    private void initLeftHolder(ViewHolder holder, View root) {
        holder.leftHolder.container = (ViewGroup) root.findViewById(R.id.left_container);
        // With margin layout params, the width is the screen width minus three times the offset
        // DensityUtil.dipToPx gives for 55, minus 10. For example, on a 1080-wide screen with an
        // offset of 165, that is 1080 - 495 - 10 = 575. Otherwise maxWidth keeps its previous
        // value.
        if (holder.leftHolder.container.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            int offset = DensityUtil.dipToPx(mContext, 55.0F);
            setMaxWidth(ScreenUtil.getScreenWidth(mContext) - 3 * offset - 10);
        }
        holder.leftHolder.tvName = (TextView) root.findViewById(R.id.left_portrait);
        holder.leftHolder.richTextWrapper = new RichTextWrapper((TextView) root
                .findViewById(R.id.left_message));
        holder.leftHolder.richTextWrapper.setMaxWidth(maxWidth);
    }

    private void initRightHolder(ViewHolder holder, View root) {
        holder.rightHolder.container = (ViewGroup) root.findViewById(R.id.right_container);
        holder.rightHolder.tvName = (TextView) root.findViewById(R.id.right_portrait);
        holder.rightHolder.richTextWrapper = new RichTextWrapper((TextView) root
                .findViewById(R.id.right_message));
        holder.rightHolder.richTextWrapper.setMaxWidth(maxWidth);
    }

    class ChatHolder {
        public ViewGroup container;
        public TextView tvName;
        public RichTextWrapper richTextWrapper;
    }

    private void setMaxWidth(int width){
        maxWidth = width;

    }

    private ChatHolder onLayout(ViewHolder holder, boolean isMine) {
        ChatHolder layout;
        // Hides one bubble and shows the other, then returns the holder that is visible.
        if (isMine) {
            holder.leftHolder.container.setVisibility(View.GONE);
            holder.rightHolder.container.setVisibility(View.VISIBLE);
            layout = holder.rightHolder;
        } else {
            holder.leftHolder.container.setVisibility(View.VISIBLE);
            holder.rightHolder.container.setVisibility(View.GONE);
            layout = holder.leftHolder;
        }
        return layout;
    }

    private void showName(TextView view,String name){
    }

    private void showMessage(RichTextWrapper wrapper, String message) {
        // Voice messages are replaced by a tip string rather than shown raw.
        if (MediaMessageChecker.isVoiceMessage(message)) {
            message = mContext.getString(R.string.str_tips_voice_message);
        }

        // Emoji-only text gets no padding, and other text gets 20 px on the left and right.
        if (EmojiOnlyChecker.isEmojiOnly(message)) {
            wrapper.getTextView().setPadding(0, 0, 0, 0);
        } else {
            wrapper.getTextView().setPadding(20,0,20,0);
        }

        // Text of 500 characters or more is passed to RichTextUtils.truncate with a limit of 500.
        wrapper.setText(message.length() >= 500 ? RichTextUtils.truncate(message, 500) : message);
    }

    private void show(View view,boolean isShow){
        if (view != null){
            view.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Callback for bubble clicks. It receives the clicked container, its row position and the
     * bound message.
     */
    public interface SendUid{
        void backData(View view,int positon,ChannelOneChat0neMessage oneChat0neMessage);
    }
}
