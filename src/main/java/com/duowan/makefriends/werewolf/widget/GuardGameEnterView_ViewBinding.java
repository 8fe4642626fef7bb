/*
 * Connects GuardGameEnterView's three annotated fields to views found by id in a source view, and
 * clears them again on unbind. The constructor does the lookup and keeps the target, and unbind
 * nulls the fields and the target so it can only succeed once.
 */
package com.duowan.makefriends.werewolf.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class GuardGameEnterView_ViewBinding<T extends GuardGameEnterView> implements Unbinder {
  protected T target;

  @UiThread
  public GuardGameEnterView_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing, naming the field in its message, so a layout
    // without these ids fails here rather than later.
    target.mIcon = Utils.findRequiredView(source, R.id.icon, "field 'mIcon'");
    target.mGameName = Utils.findRequiredViewAsType(source, R.id.game_name, "field 'mGameName'", TextView.class);
    target.mGameIntroduce = Utils.findRequiredViewAsType(source, R.id.ts_game_introduce, "field 'mGameIntroduce'", TextSwitcher.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIcon = null;
    target.mGameName = null;
    target.mGameIntroduce = null;

    this.target = null;
  }
}
