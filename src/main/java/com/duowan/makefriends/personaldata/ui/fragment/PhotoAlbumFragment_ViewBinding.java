/*
 * Connects PhotoAlbumFragment's annotated fields to views from its inflated layout and wires its
 * three click handlers through debouncing listeners. The constructor looks up each view by id and
 * fails if a required one is missing. unbind reverses this exactly once, clearing the fragment's
 * view fields and the listeners set here.
 */
package com.duowan.makefriends.personaldata.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.framework.ui.widget.EmptyView;
import com.duowan.makefriends.personaldata.R;

public class PhotoAlbumFragment_ViewBinding implements Unbinder {
  private PhotoAlbumFragment target;

  /**
   * Kept so that unbind can detach the listener; the same applies to deleteView and cancelView.
   */
  private View uploadView;

  private View deleteView;

  private View cancelView;

  /**
   * Each required lookup throws if its id is absent from source, and the description string names
   * the field or method involved in that error.
   */
  @UiThread
  public PhotoAlbumFragment_ViewBinding(final PhotoAlbumFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ww_photo_container, "field 'recyclerView'", RecyclerView.class);
    target.editViewHolder = Utils.findRequiredView(source, R.id.ww_photo_edit_bar, "field 'editViewHolder'");
    view = Utils.findRequiredView(source, R.id.ww_photo_upload_tv, "field 'uploadBtn' and method 'doUploadPic'");
    target.uploadBtn = view;
    uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doUploadPic(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ww_photo_delete_tv, "field 'checkedTextView' and method 'onDeleteClick'");
    // The delete view is both a bound field and a click target, so it is looked up once and then
    // cast to CheckedTextView.
    target.checkedTextView = Utils.castView(view, R.id.ww_photo_delete_tv, "field 'checkedTextView'", CheckedTextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteClick(v);
      }
    });
    target.emptyBgView = Utils.findRequiredViewAsType(source, R.id.empty_bg, "field 'emptyBgView'", EmptyView.class);
    view = Utils.findRequiredView(source, R.id.ww_photo_edit_cancel_tv, "method 'onCancelClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick(v);
      }
    });
  }

  /**
   * Clears target first, so a second call hits the null check and throws instead of touching views
   * that are already released.
   */
  @Override
  @CallSuper
  public void unbind() {
    PhotoAlbumFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.editViewHolder = null;
    target.uploadBtn = null;
    target.checkedTextView = null;
    target.emptyBgView = null;

    uploadView.setOnClickListener(null);
    uploadView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
