/*
 * Shows a received CpRoomLikeMsg notice as text. When showActions is set, the owner's nick
 * followed by 的房间 is colored and made clickable, and a tap enters the voice room with roomId. The
 * avatar is bound to cpUid for legacy-format messages and to the message sender otherwise.
 */
package com.duowan.makefriends.im.chat.ui.chatitem;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.voiceroom.IVoiceRoomProvider;
import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.im.R;
import com.duowan.makefriends.im.chat.ChatConstant;
import com.duowan.makefriends.im.chat.ui.base.BaseReceivedHolder;
import com.duowan.makefriends.im.msg.extend.uimsg.BaseUIMsg;
import com.duowan.makefriends.im.msg.extend.uimsg.CpRoomLikeMsg;

public class CpRoomLikeHolder extends BaseReceivedHolder {

    @BindView(R.id.im_push_url_text_content)
    TextView mContentTv;

    @Override
    public void updateItem(BaseAdapterData data, int position) {
        // Throws ClassCastException if the adapter gives this holder anything other than a
        // CpRoomLikeMsg.
        CpRoomLikeMsg uiMsg = (CpRoomLikeMsg) data;
        bindMessage(uiMsg, position);
    }

    @Override
    public void updateItem(BaseUIMsg data, int position) {
        bindMessage((CpRoomLikeMsg) data, position);
    }

    public CpRoomLikeHolder(View rootView, BaseRecyclerAdapter adapter) {
        super(rootView, adapter);
        ButterKnife.bind(this, rootView);
    }

    public void bindMessage(final CpRoomLikeMsg data, int position) {
        // The base update already binds the avatar to message.uid (unless it is 104). The
        // bindUserInfo call at the end rebinds it to the chosen uid.
        super.updateItem(data, position);
        SpannableString spannableString = new SpannableString(data.displayMessage);
        if(data.showActions) {
            // The span range assumes displayMessage contains the nick followed by 的房间. Example:
            // with the nick "AB" at index 3, linkStr is "AB的房间" (length 5), so the span covers 3
            // to 8.
            int start = data.displayMessage.indexOf(data.roomOwnerNick);
            String linkStr = data.roomOwnerNick + "的房间";
            int end = start + linkStr.length();
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3094f2")), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // roomId is parsed with Long.valueOf, so a non-numeric id throws when the link
                    // is tapped.
                    Transfer.getImpl(IVoiceRoomProvider.class).entryRoom((IFragmentSupport)CpRoomLikeHolder.this.getAttachedFragment(), Long.valueOf(data.roomId), false);
                }
            }, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        // Gives the text view the same delete/copy long-press menu as the root view.
        setOnLongClickListener(mContentTv);
        // Required for the ClickableSpan to receive taps.
        mContentTv.setMovementMethod(LinkMovementMethod.getInstance());
        mContentTv.setText(spannableString);
        // Rebinding here sets boundUid to the chosen uid, so the observer from the base update
        // ignores later changes for message.uid.
        if (data.legacyFormat) {
            // cpUid is parsed with Long.parseLong, so a non-numeric value throws here.
            holderDelegate.bindUserInfo(this, portrait, Long.parseLong(data.cpUid));
        } else {
            holderDelegate.bindUserInfo(this, portrait, data.message.uid);
        }
    }

    @Override
    public int getItemViewId() {
        return ChatConstant.ChatImItemViewId.cpRoomLike;
    }
}
