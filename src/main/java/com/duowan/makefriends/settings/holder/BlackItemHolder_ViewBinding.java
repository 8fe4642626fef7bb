/*
 * Butter Knife binding for a blacklist row. On the UI thread it looks up the portrait, nickname,
 * time text and two divider lines inside the row's view and stores them in the holder's fields.
 * unbind later clears those fields so the holder no longer holds the views.
 */
package com.duowan.makefriends.settings.holder;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.framework.ui.widget.personcircleimageview.PersonCircleImageView;
import com.duowan.makefriends.settings.R;

public final class BlackItemHolder_ViewBinding implements Unbinder {
  private BlackItemHolder target;

  @UiThread
  public BlackItemHolder_ViewBinding(BlackItemHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mPortrait = Utils.findRequiredViewAsType(source, R.id.iv_black_portrait, "field 'mPortrait'", PersonCircleImageView.class);
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.tv_black_nick, "field 'mNickName'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_black_time, "field 'mTime'", TextView.class);
    // The divider lines are bound as plain View, so no type is checked for them.
    target.mBottomLine = Utils.findRequiredView(source, R.id.view_black_bottom_line, "field 'mBottomLine'");
    target.mTopLine = Utils.findRequiredView(source, R.id.top_line, "field 'mTopLine'");
  }

  @Override
  public void unbind() {
    BlackItemHolder target = this.target;
    // target is read and nulled before the fields are cleared, so a second unbind throws instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPortrait = null;
    target.mNickName = null;
    target.mTime = null;
    target.mBottomLine = null;
    target.mTopLine = null;
  }
}
