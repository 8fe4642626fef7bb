/*
 * Connects a VrGamePanelView to its layout: the constructor assigns the game grid and three text
 * views from the source view. It also gives the panel root, the close button and the content root
 * each a debouncing click listener that calls the target's onClick. unbind() clears the fields and
 * all three listeners, and may run only once.
 */
package com.duowan.makefriends.voiceroom.gameroom.ui.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.framework.ui.widget.multigridpage.MultiGridPagerView;
import com.yy.duowan.voiceroom.R;

public class VrGamePanelView_ViewBinding implements Unbinder {
  private VrGamePanelView target;

  private View panelRootView;

  private View panelCloseView;

  private View contentRootView;

  @UiThread
  public VrGamePanelView_ViewBinding(final VrGamePanelView target, View source) {
    this.target = target;

    View view;
    target.mMultiGridPagerView = Utils.findRequiredViewAsType(source, R.id.vr_games, "field 'mMultiGridPagerView'", MultiGridPagerView.class);
    target.mCostTip = Utils.findRequiredViewAsType(source, R.id.vr_play_game_coast, "field 'mCostTip'", TextView.class);
    target.mAwardTip = Utils.findRequiredViewAsType(source, R.id.vr_play_game_award, "field 'mAwardTip'", TextView.class);
    target.mMyBeanCount = Utils.findRequiredViewAsType(source, R.id.vr_myBean, "field 'mMyBeanCount'", TextView.class);
    // findRequiredView throws if the id is absent from the source, so all three clickable views
    // must exist in the layout.
    view = Utils.findRequiredView(source, R.id.vr_game_panel_root, "method 'onClick'");
    // These references exist only so unbind() can remove the listeners; the target keeps no field
    // for them.
    panelRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vr_game_panel_close, "method 'onClick'");
    panelCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The content root receives a listener even though onClick takes no action for its id.
    view = Utils.findRequiredView(source, R.id.vr_game_panel_content_root, "method 'onClick'");
    contentRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VrGamePanelView target = this.target;
    // Called a second time, unbind() fails here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMultiGridPagerView = null;
    target.mCostTip = null;
    target.mAwardTip = null;
    target.mMyBeanCount = null;

    panelRootView.setOnClickListener(null);
    panelRootView = null;
    panelCloseView.setOnClickListener(null);
    panelCloseView = null;
    contentRootView.setOnClickListener(null);
    contentRootView = null;
  }
}
