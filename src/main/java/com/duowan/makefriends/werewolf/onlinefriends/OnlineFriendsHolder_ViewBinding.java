/*
 * Connects an OnlineFriendsHolder to its row layout. The constructor looks up each bound view by
 * id, stores it in the holder's fields and attaches debounced click listeners to the portrait and
 * the row, both of which forward to the holder's onClick. unbind undoes this by nulling the
 * holder's fields and detaching those two listeners, and it may be called only once.
 */
package com.duowan.makefriends.werewolf.onlinefriends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.person.widget.PersonCircleImageView;

public class OnlineFriendsHolder_ViewBinding<T extends OnlineFriendsHolder> implements Unbinder {
  protected T target;

  /**
   * Keeps the portrait view so unbind can remove its click listener; view2131496221 does the same
   * for the row view.
   */
  private View view2131496222;

  private View view2131496221;

  @UiThread
  public OnlineFriendsHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and castView throws when the
    // view has another type, so a layout mismatch shows up at bind time.
    view = Utils.findRequiredView(source, R.id.ww_online_friends_portrait, "field 'portraitIV' and method 'onClick'");
    target.portraitIV = Utils.castView(view, R.id.ww_online_friends_portrait, "field 'portraitIV'", PersonCircleImageView.class);
    view2131496222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gameTypeTV = Utils.findRequiredViewAsType(source, R.id.ww_online_friends_gametype, "field 'gameTypeTV'", TextView.class);
    target.totalCountTV = Utils.findRequiredViewAsType(source, R.id.ww_online_friends_totalcount, "field 'totalCountTV'", TextView.class);
    target.wincountTV = Utils.findRequiredViewAsType(source, R.id.ww_online_friends_wincount, "field 'wincountTV'", TextView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.ww_online_friends_name, "field 'nameTV'", TextView.class);
    target.playTimeTV = Utils.findRequiredViewAsType(source, R.id.ww_online_friends_playtime, "field 'playTimeTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ww_online_friends_item, "field 'itemView' and method 'onClick'");
    target.itemView = Utils.castView(view, R.id.ww_online_friends_item, "field 'itemView'", RelativeLayout.class);
    view2131496221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.view = Utils.findRequiredView(source, R.id.ww_online_friends_line, "field 'view'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.portraitIV = null;
    target.gameTypeTV = null;
    target.totalCountTV = null;
    target.wincountTV = null;
    target.nameTV = null;
    target.playTimeTV = null;
    target.itemView = null;
    target.view = null;

    // Listeners are cleared on the views themselves so the views stop holding the holder through
    // the anonymous listener classes.
    view2131496222.setOnClickListener(null);
    view2131496222 = null;
    view2131496221.setOnClickListener(null);
    view2131496221 = null;
  }
}
