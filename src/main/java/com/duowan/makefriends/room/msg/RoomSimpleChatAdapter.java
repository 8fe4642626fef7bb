/*
 * Feeds a room's chat ListView from its own copy of the message list, using two row layouts, one
 * for gift messages and one for everything else. Each layout's views are cached in a holder kept
 * in the row's tag. Gift rows look up sender and receiver nicknames and the gift icon through the
 * app models. Text rows apply room theme colours, the nickname and level tag, a background chosen
 * by sender, image-message previews that open a multi-photo viewer, HTML and smiley rendering, and
 * an icon for true-words messages. addItem appends without notifying, while refreshItems replaces
 * the list and notifies.
 */
package com.duowan.makefriends.room.msg;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.InputLengthUtil;
import com.duowan.makefriends.gift.GiftModel;
import com.duowan.makefriends.gift.bean.Gift;
import com.duowan.makefriends.msg.bean.SmileFace;
import com.duowan.makefriends.msg.richtext.RichTexts;
import com.duowan.makefriends.msg.util.MsgUtil;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.widget.LevelTagView;
import com.duowan.makefriends.photo.PhotoUtil;
import com.duowan.makefriends.room.RoomModel;
import com.duowan.makefriends.room.model.RoomTheme;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.SmallRoomUserModel;
import nativemap.java.Types;

/**
 * Description: 房间消息列表适配器，普通房间使用
 */
public class RoomSimpleChatAdapter extends BaseAdapter {
    /**
     * 聊天消息
     */
    private ArrayList<RoomMessage> chatMsgList = new ArrayList<>();
    /**
     * Used only to inflate new rows; bound text and resources come from the row's own context.
     */
    Context mContext;

    /**
     * Copies the given messages, so later changes to the caller's list do not reach the adapter; a
     * null list throws NullPointerException.
     */
    public RoomSimpleChatAdapter(Context mContext, List<RoomMessage> msgList) {
        super();
        this.mContext = mContext;
        chatMsgList.addAll(msgList);
    }

    @Override
    public int getCount() {
        return chatMsgList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position; row data is reached through getItems or chatMsgList
        // directly.
        return null;
    }
    /**
     * Hands out the live backing list, not a copy; changes made through it reach the ListView only
     * after notifyDataSetChanged.
     */
    public List<RoomMessage> getItems(){
        return  chatMsgList;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the values getItemViewType can return, 0 and 1, so that recycled views only
        // go to rows of the same layout.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Gift messages get type 1 and all others type 0; a position past the end also falls back
        // to 0.
        return chatMsgList != null && chatMsgList.size() > position && (chatMsgList.get(position) instanceof RoomGiftMessage) ?
                1 : 0;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final RoomMessage msgListBean = chatMsgList.get(position);
        // Casting the recycled view's tag to RoomChatHolder is valid only because getItemViewType
        // gives gift rows their own type, so the ListView never passes a text-row view here.
        if (msgListBean instanceof RoomGiftMessage) {
            RoomChatHolder giftHolder = null;
            if (convertView == null) {
                giftHolder = new RoomChatHolder();
                convertView = View.inflate(mContext, R.layout.ww_item_roon_simple_gift_msg, null);
                giftHolder.giftLogo = (ImageView) convertView.findViewById(R.id.iv_gift_msg_logo);
                giftHolder.msgContent = (TextView) convertView.findViewById(R.id.msgContent);
                giftHolder.giftCount = (TextView) convertView.findViewById(R.id.tv_room_gift_count);
                convertView.setTag(giftHolder);
            } else {
                giftHolder = (RoomChatHolder) convertView.getTag();
            }
            RoomGiftMessage giftMessage = (RoomGiftMessage) msgListBean;
            // Both nicknames stay empty when no profile is found, and otherwise are cut by
            // getShort to a limit of 5.
            String receiverNickName = "";
            Types.SPersonBaseInfo receiver = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(giftMessage.getReceiveUid());
            if (receiver != null) {
                receiverNickName = InputLengthUtil.getShort(receiver.nickname, 5);
            }

            String senderNickName = "";
            Types.SPersonBaseInfo sender = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(giftMessage.getPeerUid());
            if (sender != null) {
                senderNickName = InputLengthUtil.getShort(sender.nickname, 5);
            }
            // The two lengths colour the sender at the start and the receiver at the end of the
            // formatted text, which relies on ww_room_send_gift_to beginning with the sender and
            // ending with the receiver. For example, with "Ann sends a gift to Bob" (23 chars),
            // the spans cover [0,3) and [20,23).
            int sl = senderNickName.length();
            int rl = receiverNickName.length();
            String str = convertView.getContext().getString(R.string.ww_room_send_gift_to, senderNickName, receiverNickName);
            SpannableString spanStr = new SpannableString(str);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ffff4359"));
            spanStr.setSpan(span, 0, sl , Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // A fresh span object is needed because calling setSpan again with the same object
            // only moves its range.
            span = new ForegroundColorSpan(Color.parseColor("#ffff4359"));
            spanStr.setSpan(span, str.length() - rl, str.length() , Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            giftHolder.msgContent.setText(spanStr);

            // Shows the count followed by a multiplication sign, so a count of 3 shows as "3×".
            giftHolder.giftCount.setText(giftMessage.getCount() + "×");
            Gift gift = MakeFriendsApplication.instance().getModel(GiftModel.class).getGiftInfo(giftMessage.getGiftId());
            // The icon is loaded only when the gift model knows this gift id.
            if (gift != null) {
                Image.load(gift.getIcon(), giftHolder.giftLogo);
            }
        } else {
            ViewHolder chatHolder = null;
            if (convertView == null) {
                chatHolder = new ViewHolder();
                convertView = View.inflate(mContext, R.layout.ww_room_chatmsg_simple_item, null);
                chatHolder.txtName = convertView.findViewById(R.id.nickName);
                chatHolder.txtMsg =  convertView.findViewById(R.id.msgContent);
                chatHolder.level = convertView.findViewById(R.id.ltv_level);
                convertView.setTag(chatHolder);
            } else {
                chatHolder = (ViewHolder) convertView.getTag();
            }
            final Context context = convertView.getContext();
            // With a theme, its nick and text colour strings are used, with the resource colours
            // passed as fallback. Without a theme, the resource colours are used directly.
            RoomTheme roomTheme = RoomModel.instance().getRoomTheme();
            if (roomTheme != null){
                chatHolder.txtName.setTextColor(RoomTheme.string2Color(roomTheme.chat_nick_color, context.getResources().getColor(R.color.ww_sub_text_color)));
                chatHolder.txtMsg.setTextColor(RoomTheme.string2Color(roomTheme.chat_text_color,context.getResources().getColor(R.color.ww_room_msg_color)));
            }else {
                chatHolder.txtName.setTextColor(context.getResources().getColor(R.color.ww_sub_text_color));
                chatHolder.txtMsg.setTextColor(context.getResources().getColor(R.color.ww_room_msg_color));
            }

            Types.SUserGrownInfo grownInfo = null;
            // Only messages with a positive peer uid show a nickname and look up grown info. For
            // others, grownInfo stays null and is passed to hasLevelMarkPrivilege as null.
            if (msgListBean.getPeerUid() > 0) {
                chatHolder.txtName.setText(msgListBean.getSenderNickName());
                chatHolder.txtName.setVisibility(View.VISIBLE);
                grownInfo = SmallRoomUserModel.getUserGrownInfo(msgListBean.getPeerUid());
            } else {
                chatHolder.txtName.setVisibility(View.GONE);
            }

            if (PersonModel.hasLevelMarkPrivilege(grownInfo)) {
                chatHolder.level.setLevel(grownInfo);
                chatHolder.level.setVisibility(View.VISIBLE);
            } else {
                chatHolder.level.setVisibility(View.GONE);
            }

            // Messages from other users and from the current user get different bubble
            // backgrounds.
            if (!msgListBean.isSendByMe()) {
                chatHolder.txtMsg.setBackgroundResource(R.drawable.ww_room_chat_content_simple_otherbg);
            } else {
                chatHolder.txtMsg.setBackgroundResource(R.drawable.ww_room_chat_content_simple_selftbg);
            }
            // An image message whose tagged content is a URL is shown as a placeholder line naming
            // the sender instead of its text. A name over 5 characters is cut to its first 5, so
            // "Alexander" is passed to ww_short_name as "Alexa".
            if (MsgUtil.isImageMessage(msgListBean.getMsgText())) {
                RichTexts.TaggedInfo info = MsgUtil.getImageInfo(msgListBean.getMsgText());
                if (MsgUtil.isUrl(info.content)) {
                    String senderName = msgListBean.getSenderNickName();
                    if (!FP.empty(senderName) && senderName.length() > 5) {
                        senderName = context.getString(R.string.ww_short_name, senderName.substring(0, 5));
                    }
                    chatHolder.txtMsg.setText(context.getString(R.string.ww_room_chat_img, senderName));
                    chatHolder.txtName.setVisibility(View.GONE);
                    // On click, every URL image message in the list is collected in list order,
                    // and selectIndex records where this one falls. For example, with [image A,
                    // text, image B (this row)], the viewer gets [A, B] and selectIndex 1.
                    chatHolder.txtMsg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int selectIndex = 0;
                            ArrayList<String> strings = new ArrayList<>();
                            for (RoomMessage msg : chatMsgList) {
                                if (MsgUtil.isImageMessage(msg.getMsgText())) {
                                    RichTexts.TaggedInfo info = MsgUtil.getImageInfo(msg.getMsgText());
                                    if (MsgUtil.isUrl(info.content)) {//添加到可以预览的列表
                                        if (msg == msgListBean) {
                                            selectIndex = strings.size();
                                        }
                                        strings.add(info.content);
                                    }
                                }
                            }
                            PhotoUtil.visitMultiPhotoViewer(context, strings, selectIndex);
                        }
                    });
                    // Returns early, skipping the text formatting and true-words icon steps below.
                    return convertView;
                }
            } else {
                // Clears any listener left from an image row, because rows are recycled.
                chatHolder.txtMsg.setOnClickListener(null);
            }
            if (msgListBean.isUseHtml()) {
                String msg = msgListBean.getMsgText();
                // Looks for the gift marker and then a one-flower or one-bundle marker after it.
                // Both must be found, with the gift marker not at index 0, to trigger colouring.
                int format_startIndex = msg.indexOf(convertView.getContext().getString(R.string.ww_present_gift));
                int format_endIndex = msg.indexOf(convertView.getContext().getString(R.string.ww_one_flower));
                if (format_endIndex < 0) {
                    format_endIndex = msg.indexOf(convertView.getContext().getString(R.string.ww_one_bundle_flower));
                }
                if (format_startIndex > 0 && format_endIndex > format_startIndex) {
                    SpannableString span = new SpannableString(msg);
                    ForegroundColorSpan msgColorSpan = new ForegroundColorSpan(Color.parseColor("#ff0bc1f0"));
                    // Colours the text before the gift marker, then resumes two characters after
                    // it up to the flower marker. For example, start 4 and end 10 give spans [0,4)
                    // and [6,10).
                    span.setSpan(msgColorSpan, 0, format_startIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    msgColorSpan = new ForegroundColorSpan(Color.parseColor("#ff0bc1f0"));
                    span.setSpan(msgColorSpan, format_startIndex + 2, format_endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    chatHolder.txtMsg.setText(span);
                } else {
                    // Without both markers the text is parsed as HTML, then smiley spans are
                    // added.
                    chatHolder.txtMsg.setText(SmileFace.addSmileySpans(Html.fromHtml(msgListBean.getMsgText()), context));
                }
            } else {
                // Plain messages skip HTML parsing and only get smiley spans.
                chatHolder.txtMsg.setText(SmileFace.addSmileySpans(msgListBean.getMsgText(), context));
            }

            // setCompoundDrawables draws nothing unless bounds are set, so they are set to the
            // drawable's intrinsic size. Other types clear the drawable because the view may be
            // recycled from a true-words row.
            if (msgListBean.getType() == Types.TMsgType.EMsgTypeTrueWords.getValue()) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.ww_room_true_words_icon);
                drawable.setBounds(new Rect(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()));
                chatHolder.txtMsg.setCompoundDrawables(drawable, null, null, null);
            } else {
                chatHolder.txtMsg.setCompoundDrawables(null, null, null, null);
            }
        }
        return convertView;
    }

    public void addItem(RoomMessage roomMessage) {
        // Does not call notifyDataSetChanged; the caller must do so before the new row appears.
        chatMsgList.add(roomMessage);
    }

    /**
     * A null list is ignored and keeps the current messages; otherwise the list is replaced and
     * the view refreshed.
     */
    public void refreshItems(List<RoomMessage> msgList) {
        if (msgList != null) {
            chatMsgList.clear();
            chatMsgList.addAll(msgList);
            notifyDataSetChanged();
        }
    }

    /**
     * Caches the nickname, message and level views of a text row inside the row's tag.
     */
    static class ViewHolder {
        TextView txtName, txtMsg;
        LevelTagView level;
    }


    /**
     * Caches the text, count and icon views of a gift row, found once when the row is inflated.
     */
    private static final class RoomChatHolder {
        private TextView msgContent;
        private TextView giftCount;
        private ImageView giftLogo;
    }

}
