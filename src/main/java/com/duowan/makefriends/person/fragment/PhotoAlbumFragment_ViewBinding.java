/*
 * Binds the photo fragment's views from an inflated layout into its fields by resource id, and
 * routes clicks on the upload, cancel and delete views to the fragment's onClick through
 * debouncing listeners. unbind reverses all of this, clearing the fields and listeners, and may
 * run only once.
 */
package com.duowan.makefriends.person.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.widget.EmptyView;

public class PhotoAlbumFragment_ViewBinding<T extends PhotoAlbumFragment> implements Unbinder {
  protected T target;

  /**
   * The three clickable views are kept so unbind can detach their listeners.
   */
  private View uploadTVView;

  private View editCancelTVView;

  private View deleteTVView;

  @UiThread
  public PhotoAlbumFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.photoContainerRV = Utils.findRequiredViewAsType(source, R.id.ww_photo_container, "field 'photoContainerRV'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.ww_photo_emptyview, "field 'emptyView'", EmptyView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ww_photo_upload_tv, "field 'uploadTV' and method 'onClick'");
    target.uploadTV = Utils.castView(view, R.id.ww_photo_upload_tv, "field 'uploadTV'", TextView.class);
    uploadTVView = view;
    // The debouncing listener drops a click that comes right after another, so rapid taps reach
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editBar = Utils.findRequiredView(source, R.id.ww_photo_edit_bar, "field 'editBar'");
    view = Utils.findRequiredView(source, R.id.ww_photo_edit_cancel_tv, "field 'editCancelTV' and method 'onClick'");
    target.editCancelTV = Utils.castView(view, R.id.ww_photo_edit_cancel_tv, "field 'editCancelTV'", TextView.class);
    editCancelTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ww_photo_delete_tv, "field 'deleteTV' and method 'onClick'");
    target.deleteTV = Utils.castView(view, R.id.ww_photo_delete_tv, "field 'deleteTV'", CheckedTextView.class);
    deleteTVView = view;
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
    T target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.photoContainerRV = null;
    target.emptyView = null;
    target.uploadTV = null;
    target.editBar = null;
    target.editCancelTV = null;
    target.deleteTV = null;

    // Clearing listeners drops the anonymous classes' reference to the fragment, so the views no
    // longer hold it.
    uploadTVView.setOnClickListener(null);
    uploadTVView = null;
    editCancelTVView.setOnClickListener(null);
    editCancelTVView = null;
    deleteTVView.setOnClickListener(null);
    deleteTVView = null;

    this.target = null;
  }
}
