/*
 * Renders gift messages as VLListView rows: a "sender gave receiver" line, a count and a gift
 * icon. Both names are looked up in PersonModel and shortened with InputLengthUtil.getShort and a
 * limit of 5. The names are placed into a string resource and coloured by position. The icon comes
 * from GiftModel by gift id.
 */
package com.duowan.makefriends.room.msg;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.InputLengthUtil;
import com.duowan.makefriends.gift.GiftModel;
import com.duowan.makefriends.gift.bean.Gift;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.vl.VLListView;

import nativemap.java.Types;

public class RoomGiftListType implements VLListView.VLListViewType<RoomGiftMessage> {

    /**
     * Named like the chat holder, but caches this gift row's logo, text and count views.
     */
    private static final class RoomChatHolder {
        private ImageView giftLogo;
        private TextView msgContent;
        private TextView giftCount;
    }

    @Override
    public View onViewCreate(VLListView vlListView, int position, LayoutInflater inflater, RoomGiftMessage data, Object tag) {
        View view = inflater.inflate(R.layout.ww_item_room_gift_msg, null);
        RoomChatHolder msg = new RoomChatHolder();
        msg.giftLogo = (ImageView) view.findViewById(R.id.iv_gift_msg_logo);
        msg.msgContent = (TextView) view.findViewById(R.id.msgContent);
        msg.giftCount = (TextView) view.findViewById(R.id.tv_room_gift_count);
        view.setTag(msg);
        return view;
    }

    @Override
    public void onViewUpdate(VLListView vlListView, int position, View view, RoomGiftMessage data, Object tag) {
        RoomChatHolder msg = (RoomChatHolder) view.getTag();
        // Stays empty when no base info exists for the receiver, which makes its coloured span
        // zero-length below.
        String recvName = "";
        Types.SPersonBaseInfo info = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(data.getReceiveUid());
        if (info != null) {
            recvName = InputLengthUtil.getShort(info.nickname, 5);
        }

        String sendName = "";
        Types.SPersonBaseInfo sSendInfo = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(data.getPeerUid());
        if (sSendInfo != null) {
            sendName = InputLengthUtil.getShort(sSendInfo.nickname, 5);
        }

        // Lengths are measured after shortening, because the spans below must cover exactly the
        // names as they appear in the formatted text.
        int sendLength = sendName.length();
        int recvLength = recvName.length();
        String content = view.getContext().getString(R.string.ww_room_send_gift_to, sendName, recvName);

        SpannableString sp = new SpannableString(content);
        // Assumes the formatted string starts with the sender name and ends with the receiver
        // name. With sendName "Anna", content of length 20 and recvName "Bo", the coloured ranges
        // are [0,4) and [18,20).
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffff4359")), 0, sendLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffff4359")), content.length() - recvLength, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        msg.msgContent.setText(sp);
        // A count of 3 shows as "3×".
        msg.giftCount.setText(data.getCount() + "×");

        Gift gift = MakeFriendsApplication.instance().getModel(GiftModel.class).getGiftInfo(data.getGiftId());
        // The icon loads only when GiftModel knows the gift id; otherwise no load is started.
        if (gift != null) {
            Image.load(gift.getIcon(), msg.giftLogo);
        }
    }
}
