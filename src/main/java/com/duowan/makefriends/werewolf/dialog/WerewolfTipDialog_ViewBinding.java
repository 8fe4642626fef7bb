/*
 * Assigns the tip dialog's title, text and content-container fields from a source view and sends
 * clicks on both the close and confirm views to the same onCloseClick, so either button dismisses
 * the dialog. The two clickable views are kept so that unbind can remove their listeners. Unbind
 * nulls the dialog's fields and throws if it is called a second time.
 */
package com.duowan.makefriends.werewolf.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class WerewolfTipDialog_ViewBinding<T extends WerewolfTipDialog> implements Unbinder {
  protected T target;

  private View closeView;

  private View confirmView;

  @UiThread
  public WerewolfTipDialog_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    target.mTextContentView = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'mTextContentView'", TextView.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.content_root, "field 'mContentLayout'", FrameLayout.class);
    // Each id gets its own listener object, but both call the same handler.
    closeView = Utils.findRequiredView(source, R.id.close, "method 'onCloseClick'");
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickSource) {
        target.onCloseClick();
      }
    });
    confirmView = Utils.findRequiredView(source, R.id.confirm, "method 'onCloseClick'");
    confirmView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickSource) {
        target.onCloseClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleView = null;
    target.mTextContentView = null;
    target.mContentLayout = null;

    closeView.setOnClickListener(null);
    closeView = null;

    confirmView.setOnClickListener(null);
    confirmView = null;

    this.target = null;
  }
}
