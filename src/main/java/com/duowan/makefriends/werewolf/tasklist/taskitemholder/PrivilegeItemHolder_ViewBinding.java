/*
 * Fills PrivilegeItemHolder's seven view fields from a row view by resource id, and nulls them all
 * on unbind.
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

public class PrivilegeItemHolder_ViewBinding<T extends PrivilegeItemHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PrivilegeItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.itemRewardImg = Utils.findRequiredViewAsType(source, R.id.item_reward_img, "field 'itemRewardImg'", ImageView.class);
    target.itemRewardName = Utils.findRequiredViewAsType(source, R.id.item_reward_name, "field 'itemRewardName'", TextView.class);
    target.itemRewardLevel = Utils.findRequiredViewAsType(source, R.id.item_reward_level, "field 'itemRewardLevel'", ImageView.class);
    target.itemRewardTimeLimit = Utils.findRequiredViewAsType(source, R.id.item_reward_time_limit, "field 'itemRewardTimeLimit'", ImageView.class);
    target.wwRewardLimitTime = Utils.findRequiredViewAsType(source, R.id.ww_reward_limit_time, "field 'wwRewardLimitTime'", TextView.class);
    target.viewNoOpenGuide = Utils.findRequiredView(source, R.id.view_no_open_guide, "field 'viewNoOpenGuide'");
    target.ivPriExperience = Utils.findRequiredViewAsType(source, R.id.iv_pri_experience, "field 'ivPriExperience'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemRewardImg = null;
    target.itemRewardName = null;
    target.itemRewardLevel = null;
    target.itemRewardTimeLimit = null;
    target.wwRewardLimitTime = null;
    target.viewNoOpenGuide = null;
    target.ivPriExperience = null;

    this.target = null;
  }
}
