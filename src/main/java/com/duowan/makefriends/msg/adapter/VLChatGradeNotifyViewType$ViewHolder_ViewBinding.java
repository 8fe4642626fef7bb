/*
 * Butter Knife binding that fills the seven view fields of the grade notification holder from a
 * row view and clears them on unbind. The constructor resolves each id through
 * findRequiredViewAsType, which throws if a view is missing or has the wrong type. unbind nulls
 * every field and then the stored target, so the holder releases its views and a second unbind
 * fails.
 */
package com.duowan.makefriends.msg.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class VLChatGradeNotifyViewType$ViewHolder_ViewBinding<T extends VLChatGradeNotifyViewType.ViewHolder> implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards.
   */
  protected T target;

  @UiThread
  public VLChatGradeNotifyViewType$ViewHolder_ViewBinding(T target, View source) {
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
  @CallSuper public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, because the target is cleared at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gradeTitle = null;
    target.gradePic = null;
    target.gradeName = null;
    target.gradeGrade1 = null;
    target.gradeStar = null;
    target.gradeGrade2 = null;
    target.gradeTime = null;

    // Dropping the target makes any later unbind fail at the check above.
    this.target = null;
  }
}
