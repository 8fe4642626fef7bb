/*
 * Binds ChatFragment's annotated fields to the views in its layout. It routes clicks on the title,
 * the dismiss overlay and the back area to onClicked through debouncing listeners. The constructor
 * looks up each required view by id, and unbind reverses this by nulling the fields and detaching
 * the three click listeners. unbind may run only once.
 */
package com.duowan.makefriends.im.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.framework.ui.widget.MFTitle;
import com.duowan.makefriends.im.R;
import com.duowan.makefriends.im.chat.ui.customview.ChatLinkMicView;
import com.duowan.makefriends.im.chat.ui.input.InputView;

public class ChatFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private ChatFragment target;

  /**
   * The click-bound views are kept so unbind can detach their listeners.
   */
  private View chatTitleView;

  private View dismissView;

  private View backClickAreaView;

  @UiThread
  public ChatFragment_ViewBinding(final ChatFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.im_chat_title, "field 'mChatTitle' and method 'onClicked'");
    target.mChatTitle = Utils.castView(view, R.id.im_chat_title, "field 'mChatTitle'", MFTitle.class);
    chatTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_dismiss_view, "field 'mDisMissView' and method 'onClicked'");
    target.mDisMissView = view;
    dismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.mInputView = Utils.findRequiredViewAsType(source, R.id.im_chat_inputView, "field 'mInputView'", InputView.class);
    target.mNickTv = Utils.findRequiredViewAsType(source, R.id.im_chat_title_nick, "field 'mNickTv'", TextView.class);
    target.mSubTitle = Utils.findRequiredViewAsType(source, R.id.im_chat_title_from, "field 'mSubTitle'", TextView.class);
    target.mChatLinkMicView = Utils.findRequiredViewAsType(source, R.id.im_chat_mic_view, "field 'mChatLinkMicView'", ChatLinkMicView.class);
    target.mChatContent = Utils.findRequiredView(source, R.id.im_chat_content, "field 'mChatContent'");
    // The back area has no field in the fragment; it is held here only so its listener can be
    // cleared.
    view = Utils.findRequiredView(source, R.id.back_click_area, "method 'onClicked'");
    backClickAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChatTitle = null;
    target.mDisMissView = null;
    target.mInputView = null;
    target.mNickTv = null;
    target.mSubTitle = null;
    target.mChatLinkMicView = null;
    target.mChatContent = null;

    chatTitleView.setOnClickListener(null);
    chatTitleView = null;
    dismissView.setOnClickListener(null);
    dismissView = null;
    backClickAreaView.setOnClickListener(null);
    backClickAreaView = null;
  }
}
