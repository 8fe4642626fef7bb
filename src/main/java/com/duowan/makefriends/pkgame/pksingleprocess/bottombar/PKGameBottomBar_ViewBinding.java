package com.duowan.makefriends.pkgame.pksingleprocess.bottombar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.a;
import butterknife.internal.c;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.percentlayout.PercentFrameLayout;

/**
 * Binds the mic and speaker ImageViews, with their click handlers, plus the template container
 * onto target. bi() undoes all of this.
 */
public class PKGameBottomBar_ViewBinding<T extends PKGameBottomBar> implements Unbinder {
  protected T target;

  private View wwPkMicStatusView;

  private View wwPkSpeakerStatusView;

  @UiThread
  public PKGameBottomBar_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = c.ca(source, R.id.ww_pk_mic_status, "field 'wwPkMicStatus' and method 'onViewClicked'");
    target.wwPkMicStatus = c.cc(view, R.id.ww_pk_mic_status, "field 'wwPkMicStatus'", ImageView.class);
    // The clickable views are kept here so bi() can remove their listeners after the target's
    // fields are nulled.
    wwPkMicStatusView = view;
    view.setOnClickListener(new a() {
      @Override
      public void bk(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = c.ca(source, R.id.ww_pk_speaker_status, "field 'wwPkSpeakerStatus' and method 'onViewClicked'");
    target.wwPkSpeakerStatus = c.cc(view, R.id.ww_pk_speaker_status, "field 'wwPkSpeakerStatus'", ImageView.class);
    wwPkSpeakerStatusView = view;
    view.setOnClickListener(new a() {
      @Override
      public void bk(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTemplateContainer = c.cb(source, R.id.ww_pk_bottom_template_container, "field 'mTemplateContainer'", PercentFrameLayout.class);
  }

  @Override
  @CallSuper
  public void bi() {
    T target = this.target;
    // A second bi() call throws here, because the target reference was cleared by the first.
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
