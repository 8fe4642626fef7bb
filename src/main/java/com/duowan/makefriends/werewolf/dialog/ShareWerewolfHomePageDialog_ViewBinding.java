/*
 * Wires the dialog's views into its fields. The constructor looks up each id in the source view,
 * casts it to the field's type and assigns it. For the close, save and share views it also
 * installs a click listener that forwards to the dialog's onClick. Those three views are kept in
 * their own fields so unbind can remove their listeners. unbind nulls every view field, listener
 * and finally the target, so a second call throws.
 */
package com.duowan.makefriends.werewolf.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class ShareWerewolfHomePageDialog_ViewBinding<T extends ShareWerewolfHomePageDialog> implements Unbinder {
  /**
   * Cleared in unbind; a null value marks the binding as already released.
   */
  protected T target;

  private View ivShareCloseView;

  private View ivSaveView;

  private View ivShareView;

  @UiThread
  public ShareWerewolfHomePageDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the given field and method when the id
    // is absent from the layout. castView likewise throws if the found view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_share_close, "field 'ivShareClose' and method 'onClick'");
    target.ivShareClose = Utils.castView(view, R.id.iv_share_close, "field 'ivShareClose'", ImageView.class);
    ivShareCloseView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted reset runs, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers are found and cast in a single call.
    target.ivScreenShot = Utils.findRequiredViewAsType(source, R.id.iv_screen_shot, "field 'ivScreenShot'", ImageView.class);
    target.sharePortrait = Utils.findRequiredViewAsType(source, R.id.share_portrait, "field 'sharePortrait'", ImageView.class);
    target.tvShareTotal = Utils.findRequiredViewAsType(source, R.id.tv_share_total, "field 'tvShareTotal'", TextView.class);
    target.tvShareWinRate = Utils.findRequiredViewAsType(source, R.id.tv_share_win_rate, "field 'tvShareWinRate'", TextView.class);
    target.tvShareName = Utils.findRequiredViewAsType(source, R.id.tv_share_name, "field 'tvShareName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_save, "field 'ivSave' and method 'onClick'");
    target.ivSave = Utils.castView(view, R.id.iv_save, "field 'ivSave'", ImageView.class);
    ivSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llSaveOrShare = Utils.findRequiredViewAsType(source, R.id.ll_save_or_share, "field 'llSaveOrShare'", LinearLayout.class);
    target.ivShareCode = Utils.findRequiredViewAsType(source, R.id.iv_share_code, "field 'ivShareCode'", ImageView.class);
    target.ivShareHomePageLogo = Utils.findRequiredViewAsType(source, R.id.iv_share_home_page_logo, "field 'ivShareHomePageLogo'", ImageView.class);
    target.rlShareHomePageRoot = Utils.findRequiredViewAsType(source, R.id.rl_share_home_page_root, "field 'rlShareHomePageRoot'", RelativeLayout.class);
    target.ivGameModeData = Utils.findRequiredViewAsType(source, R.id.iv_game_mode_data, "field 'ivGameModeData'", ImageView.class);
    target.tvShareNameMore = Utils.findRequiredViewAsType(source, R.id.tv_share_name_more, "field 'tvShareNameMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivShareClose = null;
    target.ivScreenShot = null;
    target.sharePortrait = null;
    target.tvShareTotal = null;
    target.tvShareWinRate = null;
    target.tvShareName = null;
    target.ivSave = null;
    target.ivShare = null;
    target.llSaveOrShare = null;
    target.ivShareCode = null;
    target.ivShareHomePageLogo = null;
    target.rlShareHomePageRoot = null;
    target.ivGameModeData = null;
    target.tvShareNameMore = null;

    // Listeners are removed so the views stop holding the anonymous listeners, which capture
    // target.
    ivShareCloseView.setOnClickListener(null);
    ivShareCloseView = null;
    ivSaveView.setOnClickListener(null);
    ivSaveView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;

    this.target = null;
  }
}
