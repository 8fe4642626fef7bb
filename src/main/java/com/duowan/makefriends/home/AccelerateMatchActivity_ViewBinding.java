/*
 * Connects the activity's fields and click handlers to its layout. The constructor looks up each
 * required view by id and stores it in the matching activity field. It also attaches debounced
 * listeners that call onViewClicked, onUploadHeadBtnClicked and onTagsBtnClicked. The three
 * clickable views are kept so unbind can detach their listeners, and unbind clears every field
 * once.
 */
package com.duowan.makefriends.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class AccelerateMatchActivity_ViewBinding<T extends AccelerateMatchActivity> implements Unbinder {
  /**
   * The activity being bound; it is null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Views that carry click listeners, kept only so unbind can clear those listeners.
   */
  private View view2131493839;

  private View view2131493848;

  private View view2131493851;

  /**
   * Each required lookup fails with a message naming the field when the id is missing or the view
   * has another type. A layout change that drops a view therefore fails here, not later in the
   * activity.
   */
  @UiThread
  public AccelerateMatchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.accelecteMatchCount = Utils.findRequiredViewAsType(source, R.id.accelecte_match_count, "field 'accelecteMatchCount'", TextView.class);
    target.accelerateMatchTime = Utils.findRequiredViewAsType(source, R.id.accelerate_match_time, "field 'accelerateMatchTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.accelecte_match_back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.accelecte_match_back, "field 'back'", ImageView.class);
    view2131493839 = view;
    // The debouncing listener drops clicks that come in quick succession before delegating to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.accelecte_match_title, "field 'title'", RelativeLayout.class);
    target.openStatus = Utils.findRequiredViewAsType(source, R.id.accelecte_match_open_status, "field 'openStatus'", ImageView.class);
    target.openStatusContainer = Utils.findRequiredViewAsType(source, R.id.accelecte_match_open_status_container, "field 'openStatusContainer'", LinearLayout.class);
    target.finishContainer = Utils.findRequiredViewAsType(source, R.id.accelerate_match_finish_container, "field 'finishContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.accelerate_match_upload_head_btn, "field 'uploadHeadBtn' and method 'onUploadHeadBtnClicked'");
    target.uploadHeadBtn = Utils.castView(view, R.id.accelerate_match_upload_head_btn, "field 'uploadHeadBtn'", ImageView.class);
    view2131493848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onUploadHeadBtnClicked();
      }
    });
    target.uploadHeadStatus = Utils.findRequiredViewAsType(source, R.id.accelerate_match_upload_head_status, "field 'uploadHeadStatus'", ImageView.class);
    target.tags = Utils.findRequiredViewAsType(source, R.id.accelerate_match_tags, "field 'tags'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.accelerate_match_tags_btn, "field 'tagsBtn' and method 'onTagsBtnClicked'");
    target.tagsBtn = Utils.castView(view, R.id.accelerate_match_tags_btn, "field 'tagsBtn'", ImageView.class);
    view2131493851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onTagsBtnClicked();
      }
    });
    target.tagsStatus = Utils.findRequiredViewAsType(source, R.id.accelerate_match_tags_status, "field 'tagsStatus'", ImageView.class);
  }

  /**
   * Clears the activity fields first, then the listeners, then the target; calling it a second
   * time throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.accelecteMatchCount = null;
    target.accelerateMatchTime = null;
    target.back = null;
    target.title = null;
    target.openStatus = null;
    target.openStatusContainer = null;
    target.finishContainer = null;
    target.uploadHeadBtn = null;
    target.uploadHeadStatus = null;
    target.tags = null;
    target.tagsBtn = null;
    target.tagsStatus = null;

    view2131493839.setOnClickListener(null);
    view2131493839 = null;
    view2131493848.setOnClickListener(null);
    view2131493848 = null;
    view2131493851.setOnClickListener(null);
    view2131493851 = null;

    this.target = null;
  }
}
