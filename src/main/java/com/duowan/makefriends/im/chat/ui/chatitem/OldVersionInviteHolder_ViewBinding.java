/*
 * Connects an OldVersionInviteHolder to the views of its row: the constructor looks up four views
 * by id and stores them in the holder's fields, and unbind clears them again.
 */
package com.duowan.makefriends.im.chat.ui.chatitem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.im.R;
import com.duowan.makefriends.im.chat.richtext.RichTextView;

public class OldVersionInviteHolder_ViewBinding implements Unbinder {
  private OldVersionInviteHolder target;

  @UiThread
  public OldVersionInviteHolder_ViewBinding(OldVersionInviteHolder target, View source) {
    this.target = target;

    // Each lookup requires the id to exist in source with the given view type; if it does not, the
    // error names the quoted field.
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon_logo_iv, "field 'mIcon'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.room_invite_title, "field 'mTitle'", TextView.class);
    target.mSubTitle = Utils.findRequiredViewAsType(source, R.id.room_invite_subtitle, "field 'mSubTitle'", TextView.class);
    target.mTip = Utils.findRequiredViewAsType(source, R.id.room_invite_tip, "field 'mTip'", RichTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OldVersionInviteHolder target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mTitle = null;
    target.mSubTitle = null;
    target.mTip = null;
  }
}
