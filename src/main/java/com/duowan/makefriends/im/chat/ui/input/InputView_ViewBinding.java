/*
 * Wires an InputView's child views into its fields from a source view, and routes taps on the send
 * button to the target's onClicked through a debouncing listener. The constructor fills every
 * field, and unbind reverses this by nulling them and detaching the click listener. unbind may run
 * only once, because a second call finds target already null and throws. The send view is also
 * kept in its own field so unbind can still reach it after the target's fields are cleared.
 */
package com.duowan.makefriends.im.chat.ui.input;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.framework.ui.widget.FixEditTextView;
import com.duowan.makefriends.framework.ui.widget.multigridpage.MultiGroupPagerView;
import com.duowan.makefriends.im.R;
import com.duowan.makefriends.im.chat.ui.customview.FastInputView;

public class InputView_ViewBinding implements Unbinder {
  private InputView target;

  private View sendButton;

  @UiThread
  public InputView_ViewBinding(InputView target, View source) {
    this.target = target;

    target.mFastInput = Utils.findRequiredViewAsType(source, R.id.fast_input, "field 'mFastInput'", FastInputView.class);
    target.mSendInput = Utils.findRequiredViewAsType(source, R.id.im_msg_input, "field 'mSendInput'", FixEditTextView.class);
    // The same required view becomes both the mSendIv field and the click source. If the id is
    // absent, the lookup fails and the error uses the description string.
    View view = Utils.findRequiredView(source, R.id.im_msg_input_send, "field 'mSendIv' and method 'onClicked'");
    target.mSendIv = view;
    sendButton = view;
    // The debouncing base class drops rapid repeat taps before doClick forwards the view to the
    // target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicked(clickedView);
      }
    });
    target.mEmotionsView = Utils.findRequiredViewAsType(source, R.id.im_emotions, "field 'mEmotionsView'", MultiGroupPagerView.class);
    target.mGamesView = Utils.findRequiredViewAsType(source, R.id.im_games, "field 'mGamesView'", MultiGroupPagerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind call hits the check above instead of touching
    // views that are already released.
    this.target = null;

    target.mFastInput = null;
    target.mSendInput = null;
    target.mSendIv = null;
    target.mEmotionsView = null;
    target.mGamesView = null;

    sendButton.setOnClickListener(null);
    sendButton = null;
  }
}
