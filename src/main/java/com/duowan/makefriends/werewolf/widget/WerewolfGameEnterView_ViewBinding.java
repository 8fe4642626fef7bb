/*
 * Binds a WerewolfGameEnterView's name label and icon view by id from the given source view.
 * Lookup fails at once if either id is missing from the layout. unbind clears both fields, so each
 * binding can be released only once.
 */
package com.duowan.makefriends.werewolf.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class WerewolfGameEnterView_ViewBinding<T extends WerewolfGameEnterView> implements Unbinder {
  protected T target;

  @UiThread
  public WerewolfGameEnterView_ViewBinding(T target, View source) {
    this.target = target;

    target.mGameEnterGameName = Utils.findRequiredViewAsType(source, R.id.game_enter_game_name, "field 'mGameEnterGameName'", TextView.class);
    target.mGameEnterGameIcon = Utils.findRequiredView(source, R.id.game_enter_game_icon, "field 'mGameEnterGameIcon'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGameEnterGameName = null;
    target.mGameEnterGameIcon = null;

    this.target = null;
  }
}
