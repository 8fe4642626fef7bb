/*
 * Assigns each of GradeNotifyMessageHolder's seven view fields from the item layout and nulls them
 * again in unbind. Construction fails if any id is missing or the view has another type.
 * ButterKnife.bind in the holder's constructor is what creates this binding, and no click
 * listeners are attached here because the holder sets its own in bindMessage.
 */
package com.duowan.makefriends.im.chat.ui.chatitem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.im.R;

public class GradeNotifyMessageHolder_ViewBinding implements Unbinder {
  private GradeNotifyMessageHolder target;

  @UiThread
  public GradeNotifyMessageHolder_ViewBinding(GradeNotifyMessageHolder target, View source) {
    this.target = target;

    target.gradeTitle = Utils.findRequiredViewAsType(source, R.id.ww_item_game_grade_title, "field 'gradeTitle'", TextView.class);
    target.gradePic = Utils.findRequiredViewAsType(source, R.id.ww_item_game_grade_pic, "field 'gradePic'", ImageView.class);
    target.gradeName = Utils.findRequiredViewAsType(source, R.id.ww_item_game_grade_name, "field 'gradeName'", TextView.class);
    target.gradeGrade1 = Utils.findRequiredViewAsType(source, R.id.ww_item_game_grade_grade1, "field 'gradeGrade1'", TextView.class);
    target.gradeStar = Utils.findRequiredViewAsType(source, R.id.ww_item_game_grade_star, "field 'gradeStar'", TextView.class);
    target.gradeGrade2 = Utils.findRequiredViewAsType(source, R.id.ww_item_game_grade_grade2, "field 'gradeGrade2'", TextView.class);
    target.gradeTime = Utils.findRequiredViewAsType(source, R.id.ww_item_game_grade_time, "field 'gradeTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GradeNotifyMessageHolder target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the item views.
    target.gradeTitle = null;
    target.gradePic = null;
    target.gradeName = null;
    target.gradeGrade1 = null;
    target.gradeStar = null;
    target.gradeGrade2 = null;
    target.gradeTime = null;
  }
}
