/*
 * Wires the unlock dialog's views from an inflated layout into the dialog's fields, and routes
 * taps on seven of those views to the dialog's single onClick method. The constructor looks up
 * every view by resource id and fails at once if a view is missing or has the wrong type. Each
 * clicked view is also kept in a private field, so that unbind can detach its listener after the
 * dialog's own fields have been cleared. The constructor runs once, and unbind may then be called
 * only once.
 */
package com.duowan.makefriends.pkgame.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.opensource.svgaplayer.SVGAImageView;

public class PKGameUnlockDialog_ViewBinding<T extends PKGameUnlockDialog> implements Unbinder {
  /**
   * Set by the constructor and nulled as the last step of unbind; unbind uses a null value to
   * detect a second call.
   */
  protected T target;

  /**
   * These seven fields hold the views that got click listeners, independent of the target's
   * fields, so unbind can still reach them to remove the listeners.
   */
  private View gameName1Click;
  private View gameName2Click;
  private View gamePlay1Click;
  private View gamePlay2Click;
  private View gameInfoLayout1Click;
  private View gameInfoLayout2Click;
  private View closeClick;

  /**
   * Must be called on the UI thread with source as the root view that contains every id below; a
   * missing id stops construction with an exception instead of leaving a null field.
   */
  @UiThread
  public PKGameUnlockDialog_ViewBinding(final T target, View source) {
    this.target = target;

    target.topIv = Utils.findRequiredViewAsType(source, R.id.top_image_view, "field 'topIv'", ImageView.class);
    target.levelTv = Utils.findRequiredViewAsType(source, R.id.level_tv, "field 'levelTv'", TextView.class);
    target.unlockTextLayout = Utils.findRequiredViewAsType(source, R.id.unlock_text_layout, "field 'unlockTextLayout'", LinearLayout.class);
    target.gameUnlockCount1 = Utils.findRequiredViewAsType(source, R.id.game_unlock_count_1, "field 'gameUnlockCount1'", TextView.class);
    target.gameUnlockCount2 = Utils.findRequiredViewAsType(source, R.id.game_unlock_count_2, "field 'gameUnlockCount2'", TextView.class);
    target.gameIcon1 = Utils.findRequiredViewAsType(source, R.id.game_icon_1, "field 'gameIcon1'", ImageView.class);
    target.gameIcon2 = Utils.findRequiredViewAsType(source, R.id.game_icon_2, "field 'gameIcon2'", ImageView.class);
    // The untyped lookup is kept in view so that the same instance becomes both the typed field,
    // through castView, and the holder of the click listener; the description string names the
    // field and the method for the error message.
    View view = Utils.findRequiredView(source, R.id.game_name_1, "field 'gameName1' and method 'onClick'");
    target.gameName1 = Utils.castView(view, R.id.game_name_1, "field 'gameName1'", TextView.class);
    gameName1Click = view;
    // ButterKnife's debouncing listener suppresses rapid repeated clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven clickable views forward to this same target.onClick, so that method must tell
        // them apart by the id of v.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_name_2, "field 'gameName2' and method 'onClick'");
    target.gameName2 = Utils.castView(view, R.id.game_name_2, "field 'gameName2'", TextView.class);
    gameName2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_play_1, "field 'gamePlay1' and method 'onClick'");
    target.gamePlay1 = Utils.castView(view, R.id.game_play_1, "field 'gamePlay1'", TextView.class);
    gamePlay1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_play_2, "field 'gamePlay2' and method 'onClick'");
    target.gamePlay2 = Utils.castView(view, R.id.game_play_2, "field 'gamePlay2'", TextView.class);
    gamePlay2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_info_layout_1, "field 'gameInfoLayout1' and method 'onClick'");
    target.gameInfoLayout1 = Utils.castView(view, R.id.game_info_layout_1, "field 'gameInfoLayout1'", LinearLayout.class);
    gameInfoLayout1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_info_layout_2, "field 'gameInfoLayout2' and method 'onClick'");
    target.gameInfoLayout2 = Utils.castView(view, R.id.game_info_layout_2, "field 'gameInfoLayout2'", LinearLayout.class);
    gameInfoLayout2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iconLayout1 = Utils.findRequiredViewAsType(source, R.id.game_icon_layout_1, "field 'iconLayout1'", FrameLayout.class);
    target.iconLayout2 = Utils.findRequiredViewAsType(source, R.id.game_icon_layout_2, "field 'iconLayout2'", FrameLayout.class);
    // The mask views are bound as plain View, so no cast or type check applies to them.
    target.maskView1 = Utils.findRequiredView(source, R.id.game_mask_1, "field 'maskView1'");
    target.maskView2 = Utils.findRequiredView(source, R.id.game_mask_2, "field 'maskView2'");
    target.svgaImageView1 = Utils.findRequiredViewAsType(source, R.id.svga_1, "field 'svgaImageView1'", SVGAImageView.class);
    target.svgaImageView2 = Utils.findRequiredViewAsType(source, R.id.svga_2, "field 'svgaImageView2'", SVGAImageView.class);
    target.haloSvga1 = Utils.findRequiredViewAsType(source, R.id.halo_svga_1, "field 'haloSvga1'", SVGAImageView.class);
    target.haloSvga2 = Utils.findRequiredViewAsType(source, R.id.halo_svga_2, "field 'haloSvga2'", SVGAImageView.class);
    // The view with id close fills closeIv and is the last view to get a click listener.
    view = Utils.findRequiredView(source, R.id.close, "field 'closeIv' and method 'onClick'");
    target.closeIv = Utils.castView(view, R.id.close, "field 'closeIv'", ImageView.class);
    closeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every bound field stops the dialog object from holding on to its views after
    // teardown.
    target.topIv = null;
    target.levelTv = null;
    target.unlockTextLayout = null;
    target.gameUnlockCount1 = null;
    target.gameUnlockCount2 = null;
    target.gameIcon1 = null;
    target.gameIcon2 = null;
    target.gameName1 = null;
    target.gameName2 = null;
    target.gamePlay1 = null;
    target.gamePlay2 = null;
    target.gameInfoLayout1 = null;
    target.gameInfoLayout2 = null;
    target.iconLayout1 = null;
    target.iconLayout2 = null;
    target.maskView1 = null;
    target.maskView2 = null;
    target.svgaImageView1 = null;
    target.svgaImageView2 = null;
    target.haloSvga1 = null;
    target.haloSvga2 = null;
    target.closeIv = null;

    // Each anonymous listener captures target, so removing it keeps the views from referencing the
    // dialog; these fields are non-null here because the constructor sets them all.
    gameName1Click.setOnClickListener(null);
    gameName1Click = null;
    gameName2Click.setOnClickListener(null);
    gameName2Click = null;
    gamePlay1Click.setOnClickListener(null);
    gamePlay1Click = null;
    gamePlay2Click.setOnClickListener(null);
    gamePlay2Click = null;
    gameInfoLayout1Click.setOnClickListener(null);
    gameInfoLayout1Click = null;
    gameInfoLayout2Click.setOnClickListener(null);
    gameInfoLayout2Click = null;
    closeClick.setOnClickListener(null);
    closeClick = null;

    // Done last, so that a call that failed part way through is not treated as already cleared.
    this.target = null;
  }
}
