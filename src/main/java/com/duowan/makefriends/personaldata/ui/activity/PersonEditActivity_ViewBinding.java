/*
 * Connects PersonEditActivity's annotated fields and click handlers to the views of an inflated
 * layout. The constructor looks up each required view by id, stores it in the activity and
 * attaches listeners that call the activity's handler methods; unbind undoes all of it. The
 * add-label and label-area views are both fields and click targets routed to showEditLabel. The
 * gender, birthday, head and album rows are held only here, so that their listeners can be removed
 * later.
 */
package com.duowan.makefriends.personaldata.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.framework.ui.widget.MFTitle;
import com.duowan.makefriends.framework.ui.widget.layout.label.LabelFlowLayout;
import com.duowan.makefriends.framework.ui.widget.personcircleimageview.PersonCircleImageView;
import com.duowan.makefriends.personaldata.R;

public class PersonEditActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind then finds it null and throws.
   */
  private PersonEditActivity target;

  private View genderView;

  private View addLabelView;

  private View birthView;

  private View labelLayoutView;

  private View albumView;

  private View headView;

  @UiThread
  public PersonEditActivity_ViewBinding(final PersonEditActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the id is missing or the
    // view has the wrong type.
    target.title = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'title'", MFTitle.class);
    target.birthTv = Utils.findRequiredViewAsType(source, R.id.edit_person_birth, "field 'birthTv'", TextView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'nickName'", EditText.class);
    target.genderTv = Utils.findRequiredViewAsType(source, R.id.edit_person_gender, "field 'genderTv'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.person_edit_head, "field 'avatar'", PersonCircleImageView.class);
    target.signature = Utils.findRequiredViewAsType(source, R.id.edit_signature, "field 'signature'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_label, "field 'addLabelHolder' and method 'showEditLabel'");
    target.addLabelHolder = view;
    addLabelView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so one tap cannot
    // open the label editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showEditLabel(v);
      }
    });
    // The same handler serves both label views, matching the two ids in the activity's
    // showEditLabel annotation.
    view = Utils.findRequiredView(source, R.id.label_layout, "field 'labelHolder' and method 'showEditLabel'");
    target.labelHolder = view;
    labelLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showEditLabel(v);
      }
    });
    target.labelFlowLayout = Utils.findRequiredViewAsType(source, R.id.label_flow_layout, "field 'labelFlowLayout'", LabelFlowLayout.class);
    target.completePercent = Utils.findRequiredViewAsType(source, R.id.personinfo_complete_percent, "field 'completePercent'", TextView.class);
    // Gender, birthday, head and album rows are only click targets, so they are kept in this
    // class's fields rather than the activity's.
    view = Utils.findRequiredView(source, R.id.view_person_gender, "method 'showEditGender'");
    genderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showEditGender(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_person_birth, "method 'showEditBirth'");
    birthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showEditBirth(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_person_head, "method 'showEditHead'");
    headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showEditHead(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_album, "method 'showEditAlbum'");
    albumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showEditAlbum(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonEditActivity target = this.target;
    // Stops a repeated unbind from dereferencing views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases the views so they are not reachable after teardown.
    target.title = null;
    target.birthTv = null;
    target.nickName = null;
    target.genderTv = null;
    target.avatar = null;
    target.signature = null;
    target.addLabelHolder = null;
    target.labelHolder = null;
    target.labelFlowLayout = null;
    target.completePercent = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the activity reachable.
    addLabelView.setOnClickListener(null);
    addLabelView = null;
    labelLayoutView.setOnClickListener(null);
    labelLayoutView = null;
    genderView.setOnClickListener(null);
    genderView = null;
    birthView.setOnClickListener(null);
    birthView = null;
    headView.setOnClickListener(null);
    headView = null;
    albumView.setOnClickListener(null);
    albumView = null;
  }
}
