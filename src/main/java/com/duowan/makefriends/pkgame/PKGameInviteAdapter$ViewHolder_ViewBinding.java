/*
 * Binds the seven view fields of an invite-list row holder to the views in a row layout, and
 * clears them again. The constructor looks up each view by id and type and keeps the holder as
 * target. unbind nulls the same fields and then the target, so a second unbind call throws an
 * IllegalStateException.
 */
package com.duowan.makefriends.pkgame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.person.widget.PersonCircleImageView;

public class PKGameInviteAdapter$ViewHolder_ViewBinding<T extends PKGameInviteAdapter.ViewHolder>
  implements Unbinder
{
  protected T target;

  @UiThread
  public PKGameInviteAdapter$ViewHolder_ViewBinding(T target, View view)
  {
    this.target = target;
    // Each lookup is required. A missing view, or one of another type, fails here at bind time,
    // and the quoted field name goes into that failure message.
    target.pkgameInviteHead = Utils.findRequiredViewAsType(view, R.id.pkgame_invite_head, "field 'pkgameInviteHead'", TextView.class);
    target.pkgameInviteHeadFl = Utils.findRequiredViewAsType(view, R.id.pkgame_invite_head_fl, "field 'pkgameInviteHeadFl'", FrameLayout.class);
    target.pkgameInvitePortait = Utils.findRequiredViewAsType(view, R.id.pkgame_invite_portait, "field 'pkgameInvitePortait'", PersonCircleImageView.class);
    target.pkgameInviteOnlinestate = Utils.findRequiredViewAsType(view, R.id.pkgame_invite_onlinestate, "field 'pkgameInviteOnlinestate'", ImageView.class);
    target.pkgameInviteName = Utils.findRequiredViewAsType(view, R.id.pkgame_invite_name, "field 'pkgameInviteName'", TextView.class);
    target.pkgameInviteRecord = Utils.findRequiredViewAsType(view, R.id.pkgame_invite_record, "field 'pkgameInviteRecord'", TextView.class);
    target.pkgameInviteBtn = Utils.findRequiredViewAsType(view, R.id.pkgame_invite_btn, "field 'pkgameInviteBtn'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    T t = this.target;
    // A null target means an earlier unbind already cleared this binding, so a double unbind fails
    // loudly instead of passing silently.
    if (t == null)
      throw new IllegalStateException("Bindings already cleared.");
    t.pkgameInviteHead = null;
    t.pkgameInviteHeadFl = null;
    t.pkgameInvitePortait = null;
    t.pkgameInviteOnlinestate = null;
    t.pkgameInviteName = null;
    t.pkgameInviteRecord = null;
    t.pkgameInviteBtn = null;
    this.target = null;
  }
}
