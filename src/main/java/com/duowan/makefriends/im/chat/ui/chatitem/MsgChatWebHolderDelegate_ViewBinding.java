/*
 * Binds the four views of MsgChatWebHolderDelegate by resource id and releases them in unbind;
 * ButterKnife.bind(this, itemView) in the delegate creates this binding. mContentView is bound as
 * a plain View and the others with a type check. A missing view makes the constructor throw.
 */
package com.duowan.makefriends.im.chat.ui.chatitem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.framework.ui.widget.BdImageView;
import com.duowan.makefriends.im.R;

public class MsgChatWebHolderDelegate_ViewBinding implements Unbinder {
  private MsgChatWebHolderDelegate target;

  @UiThread
  public MsgChatWebHolderDelegate_ViewBinding(MsgChatWebHolderDelegate target, View source) {
    this.target = target;

    target.mIvMsgWebIcon = Utils.findRequiredViewAsType(source, R.id.iv_msg_web_icon, "field 'mIvMsgWebIcon'", BdImageView.class);
    target.mTvMsgWebText = Utils.findRequiredViewAsType(source, R.id.tv_msg_web_text, "field 'mTvMsgWebText'", TextView.class);
    target.mTvMsgWebMore = Utils.findRequiredViewAsType(source, R.id.tv_msg_web_more, "field 'mTvMsgWebMore'", TextView.class);
    target.mContentView = Utils.findRequiredView(source, R.id.view_msg_web_content, "field 'mContentView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgChatWebHolderDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind hits the check above and throws.
    this.target = null;

    target.mIvMsgWebIcon = null;
    target.mTvMsgWebText = null;
    target.mTvMsgWebMore = null;
    target.mContentView = null;
  }
}
