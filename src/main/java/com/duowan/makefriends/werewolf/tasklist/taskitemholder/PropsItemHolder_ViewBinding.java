/*
 * Connects the annotated view fields of PropsItemHolder to the inflated row for ButterKnife. The
 * constructor looks each view up by id and assigns it to the holder. unbind clears every assigned
 * field and drops the holder reference, so each binding can be unbound exactly once.
 */
package com.duowan.makefriends.werewolf.tasklist.taskitemholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class PropsItemHolder_ViewBinding<T extends PropsItemHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PropsItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType throw if an id is missing from the source layout
    // or has the wrong view type, and the quoted field name appears in the error message.
    target.mParent = Utils.findRequiredView(source, R.id.item_privilege_list_parent, "field 'mParent'");
    target.mPropsName = Utils.findRequiredViewAsType(source, R.id.item_reward_name, "field 'mPropsName'", TextView.class);
    target.mPropsImg = Utils.findRequiredViewAsType(source, R.id.item_reward_img, "field 'mPropsImg'", ImageView.class);
    target.mPropsLevel = Utils.findRequiredViewAsType(source, R.id.item_reward_level, "field 'mPropsLevel'", ImageView.class);
    target.mProsLimit = Utils.findRequiredViewAsType(source, R.id.item_reward_time_limit, "field 'mProsLimit'", ImageView.class);
    target.viewNoOpenGuide = Utils.findRequiredView(source, R.id.view_no_open_guide, "field 'viewNoOpenGuide'");
    target.mPropsTime = Utils.findRequiredViewAsType(source, R.id.ww_reward_limit_time, "field 'mPropsTime'", TextView.class);
    target.ivPriExperience = Utils.findRequiredViewAsType(source, R.id.iv_pri_experience, "field 'ivPriExperience'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mParent = null;
    target.mPropsName = null;
    target.mPropsImg = null;
    target.mPropsLevel = null;
    target.mProsLimit = null;
    target.viewNoOpenGuide = null;
    target.mPropsTime = null;
    target.ivPriExperience = null;

    this.target = null;
  }
}
