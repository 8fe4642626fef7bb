/*
 * Connects an ImageAndTextShareDialog to its inflated view for ButterKnife. The constructor looks
 * up the image and text views and writes them into the dialog's fields. It then wires the four
 * share buttons to onShareBtnClick and the cancel button to onCancelBtnClick. Each button is kept
 * in a private field so that unbind can remove its listener later. unbind works once per instance:
 * it clears the dialog's view fields, removes every click listener and drops the stored buttons.
 */
package com.duowan.makefriends.quickshare.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.quickshare.R;

public class ImageAndTextShareDialog_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind. unbind uses null here to detect a second call.
   */
  private ImageAndTextShareDialog target;

  @UiThread
  public ImageAndTextShareDialog_ViewBinding(ImageAndTextShareDialog target, View source) {
    this.target = target;

    // Fails if the id is missing from the layout or the view has another type. The quoted text
    // names the member in that error.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.share_iv, "field 'imageView'", ImageView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.qq_zone_btn, "method 'onShareBtnClick'");
    qqZoneBtn = view;
    // A debouncing listener ignores further clicks until the main thread re-enables it, so a fast
    // double tap reaches onShareBtnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareBtnClick(v);
      }
    });
    // The shared local view is reused for each button, so only the private fields keep a reference
    // to each one.
    view = Utils.findRequiredView(source, R.id.wx_zone_btn, "method 'onShareBtnClick'");
    wxZoneBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_friend_btn, "method 'onShareBtnClick'");
    qqFriendBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_friend_btn, "method 'onShareBtnClick'");
    wxFriendBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShareBtnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onCancelBtnClick'");
    cancelBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageAndTextShareDialog target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.contentTv = null;

    // Removing each listener cuts the path from the button views back to the dialog through the
    // anonymous listeners.
    qqZoneBtn.setOnClickListener(null);
    qqZoneBtn = null;
    wxZoneBtn.setOnClickListener(null);
    wxZoneBtn = null;
    qqFriendBtn.setOnClickListener(null);
    qqFriendBtn = null;
    wxFriendBtn.setOnClickListener(null);
    wxFriendBtn = null;
    cancelBtn.setOnClickListener(null);
    cancelBtn = null;
  }

  /**
   * These button fields exist only so that unbind can reach the buttons.
   */
  private View qqZoneBtn;

  private View wxZoneBtn;

  private View qqFriendBtn;

  private View wxFriendBtn;

  private View cancelBtn;
}
