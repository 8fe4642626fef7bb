/*
 * Binds the invite dialog's views from a root view and routes their clicks. The constructor looks
 * up each required view by id and stores it on the target dialog's fields. Every clickable one
 * gets a debouncing listener that forwards the tapped view to the target's onViewClicked. The
 * private View fields keep those clickable views so unbind can detach their listeners later. Build
 * it once per inflated layout on the UI thread, then call unbind once; a second call throws,
 * because target is cleared at the end.
 */
package com.duowan.makefriends.pkgame.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class PKGameInviteDialog_ViewBinding<T extends PKGameInviteDialog> implements Unbinder {
  /**
   * Dialog that receives the bound views. It becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * These views are held only so unbind can remove their click listeners; the target's typed
   * fields are cleared separately.
   */
  private View inviteCloseView;

  private View inviteHelpView;

  private View inviteQqFriendView;

  private View inviteQqZoneView;

  private View inviteWxFriendView;

  private View inviteWxZoneView;

  private View inviteWeiboView;

  @UiThread
  public PKGameInviteDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the id is missing from source, findRequiredView throws with this description, so a layout
    // without the view breaks construction instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.pkgame_invite_close, "field 'inviteClose' and method 'onViewClicked'");
    // castView also checks the type, so a view with this id that is not an ImageView fails here.
    target.inviteClose = Utils.castView(view, R.id.pkgame_invite_close, "field 'inviteClose'", ImageView.class);
    inviteCloseView = view;
    // The debouncing listener drops taps that arrive before the previous one has been handled, so
    // a quick double tap reaches onViewClicked once. Every listener passes the tapped view itself
    // to the shared handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The container is only bound, never given a click listener. So it has no private View field,
    // and unbind just nulls the target's field.
    target.inviteContainer = Utils.findRequiredViewAsType(source, R.id.pkgame_invite_container, "field 'inviteContainer'", RecyclerView.class);
    // Unlike the share buttons, the help entry is cast to LinearLayout.
    view = Utils.findRequiredView(source, R.id.pkgame_invite_help, "field 'inviteHelp' and method 'onViewClicked'");
    target.inviteHelp = Utils.castView(view, R.id.pkgame_invite_help, "field 'inviteHelp'", LinearLayout.class);
    inviteHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The five share buttons below all repeat the same pattern: look up as ImageView, remember the
    // view, forward clicks to onViewClicked.
    view = Utils.findRequiredView(source, R.id.pkgame_invite_qq_friend, "field 'inviteQqFriend' and method 'onViewClicked'");
    target.inviteQqFriend = Utils.castView(view, R.id.pkgame_invite_qq_friend, "field 'inviteQqFriend'", ImageView.class);
    inviteQqFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pkgame_invite_qq_zone, "field 'inviteQqZone' and method 'onViewClicked'");
    target.inviteQqZone = Utils.castView(view, R.id.pkgame_invite_qq_zone, "field 'inviteQqZone'", ImageView.class);
    inviteQqZoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pkgame_invite_wx_friend, "field 'inviteWxFriend' and method 'onViewClicked'");
    target.inviteWxFriend = Utils.castView(view, R.id.pkgame_invite_wx_friend, "field 'inviteWxFriend'", ImageView.class);
    inviteWxFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pkgame_invite_wx_zone, "field 'inviteWxZone' and method 'onViewClicked'");
    target.inviteWxZone = Utils.castView(view, R.id.pkgame_invite_wx_zone, "field 'inviteWxZone'", ImageView.class);
    inviteWxZoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pkgame_invite_weibo, "field 'inviteWeibo' and method 'onViewClicked'");
    target.inviteWeibo = Utils.castView(view, R.id.pkgame_invite_weibo, "field 'inviteWeibo'", ImageView.class);
    inviteWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind. The target reference is the only marker of whether bindings
    // are live.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the target's view references stops the dialog from holding views after unbinding.
    target.inviteClose = null;
    target.inviteContainer = null;
    target.inviteHelp = null;
    target.inviteQqFriend = null;
    target.inviteQqZone = null;
    target.inviteWxFriend = null;
    target.inviteWxZone = null;
    target.inviteWeibo = null;

    // Each listener is removed before its reference is dropped, so later taps on these views no
    // longer reach the target's onViewClicked.
    inviteCloseView.setOnClickListener(null);
    inviteCloseView = null;
    inviteHelpView.setOnClickListener(null);
    inviteHelpView = null;
    inviteQqFriendView.setOnClickListener(null);
    inviteQqFriendView = null;
    inviteQqZoneView.setOnClickListener(null);
    inviteQqZoneView = null;
    inviteWxFriendView.setOnClickListener(null);
    inviteWxFriendView = null;
    inviteWxZoneView.setOnClickListener(null);
    inviteWxZoneView = null;
    inviteWeiboView.setOnClickListener(null);
    inviteWeiboView = null;

    // Cleared last, so any further unbind throws.
    this.target = null;
  }
}
