/*
 * Looks up the rank row's seven views by id, assigns them to the holder, and nulls them on unbind.
 * contentArea is taken as a plain View, and the others must match the listed classes. A missing id
 * or a wrong type makes the lookup fail, so the layout must contain all seven. A second unbind
 * throws IllegalStateException since target is already null.
 */
package com.duowan.makefriends.game.gamegrade.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.framework.ui.widget.personcircleimageview.PersonCircleImageView;
import com.duowan.makefriends.game.R;

public class GameRankListHolder_ViewBinding implements Unbinder {
  private GameRankListHolder target;

  @UiThread
  public GameRankListHolder_ViewBinding(GameRankListHolder target, View source) {
    this.target = target;

    target.contentArea = Utils.findRequiredView(source, R.id.content_area, "field 'contentArea'");
    target.rank = Utils.findRequiredViewAsType(source, R.id.rank_icon, "field 'rank'", TextView.class);
    target.portrait = Utils.findRequiredViewAsType(source, R.id.portrait, "field 'portrait'", PersonCircleImageView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickName'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameRankListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the guard above.
    this.target = null;

    target.contentArea = null;
    target.rank = null;
    target.portrait = null;
    target.nickName = null;
    target.sex = null;
    target.title = null;
    target.content = null;
  }
}
