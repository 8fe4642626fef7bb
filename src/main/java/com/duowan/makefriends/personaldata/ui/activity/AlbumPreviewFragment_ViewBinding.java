/*
 * Connects AlbumPreviewFragment's views to the layout under source. It looks up each required view
 * by id, casts it into the matching fragment field, and wires the delete, like and close buttons
 * to the fragment's click methods through debouncing listeners. unbind reverses this once,
 * clearing the fields and removing the listeners.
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

public class AlbumPreviewFragment_ViewBinding implements Unbinder {
  private AlbumPreviewFragment target;

  /**
   * The clicked views are kept so unbind can detach their listeners.
   */
  private View leftBtnView;
  private View likeView;
  private View closeBtnView;

  @UiThread
  public AlbumPreviewFragment_ViewBinding(final AlbumPreviewFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description names the
    // field and method that need it.
    view = Utils.findRequiredView(source, R.id.left_btn, "field 'leftBtn' and method 'onLiftBtnClick'");
    target.leftBtn = Utils.castView(view, R.id.left_btn, "field 'leftBtn'", ImageView.class);
    leftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLiftBtnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ww_person_like, "field 'mLikeTv' and method 'onRightBtnClick'");
    target.mLikeTv = Utils.castView(view, R.id.ww_person_like, "field 'mLikeTv'", CheckedTextView.class);
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRightBtnClick(clicked);
      }
    });
    target.previewView = Utils.findRequiredViewAsType(source, R.id.preview_view, "field 'previewView'", PicturePreviewView.class);
    // The close button has no field in the fragment; only its view is kept, for unbinding.
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'onExitClick'");
    closeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onExitClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumPreviewFragment target = this.target;
    // Calling unbind a second time fails here, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftBtn = null;
    target.mLikeTv = null;
    target.previewView = null;

    // Removing the listeners stops clicks from reaching the fragment after unbinding.
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
  }
}
