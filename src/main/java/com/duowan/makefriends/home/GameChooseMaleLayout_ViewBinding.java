/*
 * Binds a GameChooseMaleLayout's views by id. The constructor looks up each required view in
 * source, assigns it to the target's field, and gives the two card layouts debouncing click
 * listeners that call target.onClick. unbind reverses this by nulling the fields and detaching the
 * listeners, and clears the target so a second unbind throws.
 */
package com.duowan.makefriends.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class GameChooseMaleLayout_ViewBinding<T extends GameChooseMaleLayout> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener after the target's field has been nulled.
   */
  private View pkLayoutClickView;

  private View teamworkLayoutClickView;

  @UiThread
  public GameChooseMaleLayout_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails if the id is missing from source. The description string names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.pk_layout, "field 'pkLayout' and method 'onClick'");
    target.pkLayout = view;
    pkLayoutClickView = view;
    // DebouncingOnClickListener drops a click that arrives too soon after the previous one before
    // forwarding it to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.teamwork_layout, "field 'teamworkLayout' and method 'onClick'");
    target.teamworkLayout = view;
    teamworkLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Also checks that the found view is of the given class, and fails with the description
    // otherwise.
    target.pkBg = Utils.findRequiredViewAsType(source, R.id.pk_bg, "field 'pkBg'", ImageView.class);
    target.teamworkBg = Utils.findRequiredViewAsType(source, R.id.teamwork_bg, "field 'teamworkBg'", ImageView.class);
    target.pkContent = Utils.findRequiredViewAsType(source, R.id.pk_content, "field 'pkContent'", TextView.class);
    target.twContent = Utils.findRequiredViewAsType(source, R.id.teamwork_content, "field 'twContent'", TextView.class);
    target.pkSelectedIv = Utils.findRequiredViewAsType(source, R.id.pk_selected, "field 'pkSelectedIv'", ImageView.class);
    target.teamworkSelectedIv = Utils.findRequiredViewAsType(source, R.id.teamwork_selected, "field 'teamworkSelectedIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pkLayout = null;
    target.teamworkLayout = null;
    target.pkBg = null;
    target.teamworkBg = null;
    target.pkContent = null;
    target.twContent = null;
    target.pkSelectedIv = null;
    target.teamworkSelectedIv = null;

    pkLayoutClickView.setOnClickListener(null);
    pkLayoutClickView = null;
    teamworkLayoutClickView.setOnClickListener(null);
    teamworkLayoutClickView = null;

    this.target = null;
  }
}
