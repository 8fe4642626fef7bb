/*
 * Connects AlbumPreviewActivity's layout to the activity. It fills the leftBtn, mLikeTv and
 * previewView fields and routes clicks on left_btn, ww_person_like and close_btn to
 * onLiftBtnClick, onRightBtnClick and onExitClick through debounced listeners. The clickable views
 * are kept here so unbind can clear their listeners.
 */
package com.duowan.makefriends.personaldata.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.framework.ui.widget.picturepreview.PicturePreviewView;
import com.duowan.makefriends.personaldata.R;

public class AlbumPreviewActivity_ViewBinding<T extends AlbumPreviewActivity> implements Unbinder {
  protected T target;

  private View leftBtnView;

  private View likeView;

  private View closeBtnView;

  @UiThread
  public AlbumPreviewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The same view serves as both field and click source. castView checks that it is an
    // ImageView, and findRequiredView fails if the id is missing.
    view = Utils.findRequiredView(source, R.id.left_btn, "field 'leftBtn' and method 'onLiftBtnClick'");
    target.leftBtn = Utils.castView(view, R.id.left_btn, "field 'leftBtn'", ImageView.class);
    leftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLiftBtnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ww_person_like, "field 'mLikeTv' and method 'onRightBtnClick'");
    target.mLikeTv = Utils.castView(view, R.id.ww_person_like, "field 'mLikeTv'", CheckedTextView.class);
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightBtnClick(p0);
      }
    });
    // preview_view is bound only as a field and gets no click listener.
    target.previewView = Utils.findRequiredViewAsType(source, R.id.preview_view, "field 'previewView'", PicturePreviewView.class);
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'onExitClick'");
    closeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExitClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clears the activity's fields and each listener, then target. A second unbind throws because
    // target is already null. Subclasses that override this must call it, as CallSuper marks.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.leftBtn = null;
    target.mLikeTv = null;
    target.previewView = null;
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;

    this.target = null;
  }
}
