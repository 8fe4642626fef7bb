/*
 * Shows an invite card and opens a download page in the in-app web view when the card is tapped.
 * Binding copies the icon, title, subtitle and notice from the message into four views. The click
 * listener is set once in the constructor and reads the holder's current data at tap time, so it
 * follows whichever message was bound last. The page it opens depends on the message's voice-room
 * flag and on whether the test-server setting is on.
 */
package com.duowan.makefriends.im.chat.ui.chatitem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.setting.ISetting;
import com.duowan.makefriends.common.provider.web.IWeb;
import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.duowan.makefriends.framework.adapter.BaseRecyclerAdapter;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.im.R;
import com.duowan.makefriends.im.chat.ChatConstant;
import com.duowan.makefriends.im.chat.richtext.RichTextView;
import com.duowan.makefriends.im.chat.ui.base.BaseMsgHolder;
import com.duowan.makefriends.im.msg.extend.uimsg.BaseUIMsg;
import com.duowan.makefriends.im.msg.extend.uimsg.OldVersionInviteMessage;

public class OldVersionInviteHolder extends BaseMsgHolder {

    /**
     * These four view fields are filled by OldVersionInviteHolder_ViewBinding, not by code in this
     * class.
     */
    @BindView(R.id.icon_logo_iv)
    ImageView mIcon;
    @BindView(R.id.room_invite_title)
    TextView mTitle;
    @BindView(R.id.room_invite_subtitle)
    TextView mSubTitle;
    @BindView(R.id.room_invite_tip)
    RichTextView mTip;

    @Override
    public void updateItem(BaseAdapterData baseAdapterData, int i) {
        bindMessage((OldVersionInviteMessage) baseAdapterData, i);
    }

    @Override
    public void updateItem(BaseUIMsg baseUIMsg, int i) {
        bindMessage((OldVersionInviteMessage) baseUIMsg, i);
    }

    public OldVersionInviteHolder(View itemView, BaseRecyclerAdapter adapter) {
        super(itemView, adapter);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Voice-room invites and other invites open two different pages; both pick their
                // host with the same test/production switch below.
                if (((OldVersionInviteMessage)data).isVoiceRoom) {
                    String path = "https://page%s.app.example/downloadpage/xh.html";
                    // The %s slot in the template takes "-test" on the test server and an empty
                    // string otherwise, so only the host prefix differs between environments.
                    if (Transfer.getImpl(ISetting.class).isTestServer()) {
                        path = String.format(path, "-test");
                    } else {
                        path = String.format(path, "");
                    }
                    // getContext() is cast to IFragmentSupport here; a context of any other type
                    // throws ClassCastException on tap.
                    Transfer.getImpl(IWeb.class).toWebPage((IFragmentSupport) getContext(), path, "");
                } else {
                    String path = "https://page%s.app.example/downloadpage/kxd.html";
                    if (Transfer.getImpl(ISetting.class).isTestServer()) {
                        path = String.format(path, "-test");
                    } else {
                        path = String.format(path, "");
                    }
                    Transfer.getImpl(IWeb.class).toWebPage((IFragmentSupport) getContext(), path, "");
                }

            }
        });
    }

    public void bindMessage(OldVersionInviteMessage data, int position) {
        super.updateItem(data, position);
        mIcon.setImageResource(data.iconRes);
        mTitle.setText(data.title);
        mSubTitle.setText(data.subtitle);
        mTip.setText(data.notice);
    }

    @Override
    public int getItemViewId() {
        return ChatConstant.ChatImItemViewId.chatRoomInvite;
    }
}
