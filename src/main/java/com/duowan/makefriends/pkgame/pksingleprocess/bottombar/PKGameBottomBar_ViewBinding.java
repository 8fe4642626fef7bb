package com.duowan.makefriends.pkgame.pksingleprocess.bottombar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.percentlayout.PercentFrameLayout;

/**
 * Binds the mic and speaker ImageViews, with their click handlers, plus the template container
 * onto target. unbind() undoes all of this.
 */
public class PKGameBottomBar_ViewBinding<T extends PKGameBottomBar> implements Unbinder {
  protected T target;

  private View wwPkMicStatusView;

  private View wwPkSpeakerStatusView;

  @UiThread
  public PKGameBottomBar_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ww_pk_mic_status, "field 'wwPkMicStatus' and method 'onViewClicked'");
    target.wwPkMicStatus = Utils.castView(view, R.id.ww_pk_mic_status, "field 'wwPkMicStatus'", ImageView.class);
    // The clickable views are kept here so unbind() can remove their listeners after the target's
    // fields are nulled.
    wwPkMicStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ww_pk_speaker_status, "field 'wwPkSpeakerStatus' and method 'onViewClicked'");
    target.wwPkSpeakerStatus = Utils.castView(view, R.id.ww_pk_speaker_status, "field 'wwPkSpeakerStatus'", ImageView.class);
    wwPkSpeakerStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTemplateContainer = Utils.findRequiredViewAsType(source, R.id.ww_pk_bottom_template_container, "field 'mTemplateContainer'", PercentFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() call throws here, because the target reference was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wwPkMicStatus = null;
    target.wwPkSpeakerStatus = null;
    target.mTemplateContainer = null;

    // Removing the listeners drops the anonymous handlers that reference target.
    wwPkMicStatusView.setOnClickListener(null);
    wwPkMicStatusView = null;
    wwPkSpeakerStatusView.setOnClickListener(null);
    wwPkSpeakerStatusView = null;

    this.target = null;
  }
}
