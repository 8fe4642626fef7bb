/*
 * Binds the guide screen's views for ButterKnife. The constructor looks up the two containers and
 * both buttons by id, and Utils throws if any required view is missing. It routes both buttons'
 * clicks through debouncing listeners into the target's onClick. The button views are kept in
 * fields so unbind can detach their listeners. unbind also clears the target's view fields and the
 * target reference, so a second call throws IllegalStateException.
 */
package com.duowan.makefriends.prelogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class GuideLoginActivity_ViewBinding<T extends GuideLoginActivity> implements Unbinder {
  protected T target;

  private View viewBtnStartGame;

  private View viewBtnProtocol;

  @UiThread
  public GuideLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.llGuideBottom = Utils.findRequiredViewAsType(source, R.id.ll_guide_bottom, "field 'llGuideBottom'", LinearLayout.class);
    target.svgaContainer = Utils.findRequiredViewAsType(source, R.id.svga_container, "field 'svgaContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_start_game, "method 'onClick'");
    viewBtnStartGame = view;
    // Debouncing drops rapid repeat clicks before they reach onClick, which switches on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_protocol, "method 'onClick'");
    viewBtnProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llGuideBottom = null;
    target.svgaContainer = null;

    viewBtnStartGame.setOnClickListener(null);
    viewBtnStartGame = null;
    viewBtnProtocol.setOnClickListener(null);
    viewBtnProtocol = null;

    this.target = null;
  }
}
