/*
 * Fills the six view fields of a WinPointNotifyMessageHolder from its row by id and clears them
 * again on unbind. The holder's constructor calls ButterKnife.bind, which creates this binding, so
 * the fields are set before any bindMessage runs.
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

public class WinPointNotifyMessageHolder_ViewBinding implements Unbinder {
  private WinPointNotifyMessageHolder target;

  @UiThread
  public WinPointNotifyMessageHolder_ViewBinding(WinPointNotifyMessageHolder target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent from source or names a view of another type; the error
    // message includes the quoted field name.
    target.winpointTitle = Utils.findRequiredViewAsType(source, R.id.ww_item_game_winpoint_title, "field 'winpointTitle'", TextView.class);
    target.winpointPic = Utils.findRequiredViewAsType(source, R.id.ww_item_game_winpoint_pic, "field 'winpointPic'", ImageView.class);
    target.winpointName = Utils.findRequiredViewAsType(source, R.id.ww_item_game_winpoint_name, "field 'winpointName'", TextView.class);
    target.winpointGrade = Utils.findRequiredViewAsType(source, R.id.ww_item_game_winpoint_grade, "field 'winpointGrade'", TextView.class);
    target.winpoint = Utils.findRequiredViewAsType(source, R.id.ww_item_game_winpoint_tv, "field 'winpoint'", TextView.class);
    target.winpointTime = Utils.findRequiredViewAsType(source, R.id.ww_item_game_winpoint_time, "field 'winpointTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WinPointNotifyMessageHolder target = this.target;
    // Guards against a second unbind: after the first one, target is null and this throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.winpointTitle = null;
    target.winpointPic = null;
    target.winpointName = null;
    target.winpointGrade = null;
    target.winpoint = null;
    target.winpointTime = null;
  }
}
