/*
 * Fills in a web card's icon and text and decides where a tap on its content goes. Type 25
 * messages open the machine services screen. Other messages report a push click, then open the URL
 * through scheme routing when ISchemeRoute recognises it, or otherwise in a web page.
 */
package com.duowan.makefriends.im.chat.ui.chatitem;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.feedback.IFeedback;
import com.duowan.makefriends.common.provider.home.ISchemeRoute;
import com.duowan.makefriends.common.provider.home.data.SchemeEntry;
import com.duowan.makefriends.common.provider.push.IPush;
import com.duowan.makefriends.common.provider.web.IWeb;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.ui.widget.BdImageView;
import com.duowan.makefriends.im.R;
import com.duowan.makefriends.im.msg.extend.uimsg.UrlMessage;

public class MsgChatWebHolderDelegate {

    @BindView(R.id.iv_msg_web_icon)
    BdImageView mIvMsgWebIcon;
    @BindView(R.id.tv_msg_web_text)
    TextView mTvMsgWebText;
    @BindView(R.id.tv_msg_web_more)
    TextView mTvMsgWebMore;
    @BindView(R.id.view_msg_web_content)
    View mContentView;

    /**
     * Used only as the owner for icon loads; navigation uses the view's context instead.
     */
    Fragment fragment;

    public MsgChatWebHolderDelegate(View itemView, Fragment fragment) {
        ButterKnife.bind(this, itemView);
        this.fragment = fragment;
    }

    public void bindMessage(final UrlMessage message) {
        Images.with(fragment)
                .load(message.logo)
                .into(mIvMsgWebIcon);
        mTvMsgWebText.setText(message.text);
        // A new listener is set on each bind, so a tap always acts on the message this recycled
        // view currently shows.
        mContentView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Navigation needs an IFragmentSupport context; with any other context the tap
                // does nothing.
                if (mContentView.getContext() instanceof IFragmentSupport) {
                    IFragmentSupport fragment = (IFragmentSupport)mContentView.getContext();
                    // 25: feedback web chat message
                    if (message.message.msgType == 25) {
                        // This branch skips the push click report.
                        Transfer.getImpl(IFeedback.class).showMachineServicesActivity(fragment, message.url);
                    } else {
                        Transfer.getImpl(IPush.class).reportClick(message.pushId, message.url);
                        if (Transfer.getImpl(ISchemeRoute.class).isSchemeType(message.url)) {
                            Transfer.getImpl(ISchemeRoute.class).jump(fragment, SchemeEntry.PUSH, message.url);
                        } else {
                            Transfer.getImpl(IWeb.class).toWebPage(fragment, message.url, "");
                        }
                    }
                }
            }
        });
    }
}
