/*
 * Wires a result dialog to its layout. The constructor looks up two result views and seven buttons
 * inside the given root, and stores the buttons so they can be released later. The four share
 * buttons all forward to onShareClick with the clicked view, the save button goes to
 * onSaveToAlbumClick, and the continue and cancel buttons both go to onCloseClick. unbind is meant
 * to run once after construction: it clears the target's fields and every listener, and a second
 * call throws.
 */
package com.duowan.makefriends.pkgame.facedance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.pkgame.facedance.widget.FacedanceIMResultView;

public class FacedanceIMResultDialog_ViewBinding<T extends FacedanceIMResultDialog> implements Unbinder {
  protected T target;

  private View qqFriendShareView;

  private View qqZoneShareView;

  private View wechatFriendShareView;

  private View wechatZoneShareView;

  private View localShareView;

  private View continueView;

  private View cancelView;

  @UiThread
  public FacedanceIMResultDialog_ViewBinding(final T target, View source) {
    this.target = target;

    // Both lookups throw if the id is absent from the layout or the view is not a
    // FacedanceIMResultView; the quoted text only names the field in that error.
    target.resultView = Utils.findRequiredViewAsType(source, R.id.fd_result_content, "field 'resultView'", FacedanceIMResultView.class);
    target.shareView = Utils.findRequiredViewAsType(source, R.id.fd_result_share, "field 'shareView'", FacedanceIMResultView.class);
    View view;
    // The clicked view is passed through so the single handler can tell the four share targets
    // apart.
    view = Utils.findRequiredView(source, R.id.fd_result_share_qq_friend, "method 'onShareClick'");
    qqFriendShareView = view;
    // Butter Knife's debouncing listener drops a click that arrives before the previous one has
    // been dispatched, so a fast double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fd_result_share_qq_zone, "method 'onShareClick'");
    qqZoneShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fd_result_share_wechat_friend, "method 'onShareClick'");
    wechatFriendShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fd_result_share_wechat_zone, "method 'onShareClick'");
    wechatZoneShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fd_result_save_to_album, "method 'onSaveToAlbumClick'");
    localShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveToAlbumClick();
      }
    });
    // Continue and cancel are bound to the same close handler, so they behave identically.
    view = Utils.findRequiredView(source, R.id.fd_result_continue, "method 'onCloseClick'");
    continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fd_result_cancel, "method 'onCloseClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // Reads the field into a local so the null check and all clearing steps act on one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.resultView = null;
    target.shareView = null;

    // Listeners are removed before the references are dropped, so the anonymous listeners, which
    // capture target, cannot keep the dialog reachable through the view tree.
    qqFriendShareView.setOnClickListener(null);
    qqFriendShareView = null;
    qqZoneShareView.setOnClickListener(null);
    qqZoneShareView = null;
    wechatFriendShareView.setOnClickListener(null);
    wechatFriendShareView = null;
    wechatZoneShareView.setOnClickListener(null);
    wechatZoneShareView = null;
    localShareView.setOnClickListener(null);
    localShareView = null;
    continueView.setOnClickListener(null);
    continueView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    // Nulling target last is what makes a repeated unbind hit the check above.
    this.target = null;
  }
}
