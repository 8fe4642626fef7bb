/*
 * Fills each view field of a SingleGameHolder from its item view by resource id, and clears those
 * fields again on unbind. A missing id, or a view of the wrong type, makes the constructor throw
 * rather than leave a field null. After unbind, the target reference is null, and a second call
 * throws.
 */
package com.duowan.makefriends.home.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.room.widget.circledavatarimage.CircledAvatarImageView;

public class SingleGameHolder_ViewBinding<T extends SingleGameHolder> implements Unbinder {
  /**
   * Held only until unbind; null marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public SingleGameHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.itemContent = Utils.findRequiredViewAsType(source, R.id.item_content, "field 'itemContent'", RelativeLayout.class);
    target.mSingleGameContent = Utils.findRequiredViewAsType(source, R.id.single_game_content, "field 'mSingleGameContent'", RelativeLayout.class);
    target.mSingleGameBg = Utils.findRequiredViewAsType(source, R.id.single_game_bg, "field 'mSingleGameBg'", ImageView.class);
    target.mSingleGameMyIcon = Utils.findRequiredViewAsType(source, R.id.single_game_my_icon, "field 'mSingleGameMyIcon'", RelativeLayout.class);
    target.mSingleNameGrade = Utils.findRequiredViewAsType(source, R.id.single_game_my_grade, "field 'mSingleNameGrade'", TextView.class);
    target.mSingleGameTip = Utils.findRequiredViewAsType(source, R.id.single_game_tip, "field 'mSingleGameTip'", TextView.class);
    // mSingleGameAvatar and mSingleGameDes are later re-pointed by setGameAvatar and
    // verticalRepeat to views inside the ViewSwitcher children, so the views bound here are only
    // their starting values.
    target.mSingleGameAvatar = Utils.findRequiredViewAsType(source, R.id.single_game_my_avatar, "field 'mSingleGameAvatar'", CircledAvatarImageView.class);
    target.mSingleGameDes = Utils.findRequiredViewAsType(source, R.id.single_game_my_descript, "field 'mSingleGameDes'", TextView.class);
    target.mSingleGameAmount = Utils.findRequiredViewAsType(source, R.id.single_game_amount, "field 'mSingleGameAmount'", TextView.class);
    target.title_square = Utils.findRequiredViewAsType(source, R.id.title_square, "field 'title_square'", TextView.class);
    target.greet_square = Utils.findRequiredViewAsType(source, R.id.greet_square, "field 'greet_square'", TextView.class);
    target.portrait = Utils.findRequiredViewAsType(source, R.id.portrait, "field 'portrait'", PersonCircleImageView.class);
    target.portrait1 = Utils.findRequiredViewAsType(source, R.id.portrait1, "field 'portrait1'", PersonCircleImageView.class);
    target.portrait2 = Utils.findRequiredViewAsType(source, R.id.portrait2, "field 'portrait2'", PersonCircleImageView.class);
    target.square_layout = Utils.findRequiredViewAsType(source, R.id.square_layout, "field 'square_layout'", RelativeLayout.class);
    target.viewSwitcher = Utils.findRequiredViewAsType(source, R.id.viewSwitcher, "field 'viewSwitcher'", ViewSwitcher.class);
    target.mDefaultText = Utils.findRequiredViewAsType(source, R.id.single_game_default_text, "field 'mDefaultText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field drops the holder's references into the item view tree.
    target.itemContent = null;
    target.mSingleGameContent = null;
    target.mSingleGameBg = null;
    target.mSingleGameMyIcon = null;
    target.mSingleNameGrade = null;
    target.mSingleGameTip = null;
    target.mSingleGameAvatar = null;
    target.mSingleGameDes = null;
    target.mSingleGameAmount = null;
    target.title_square = null;
    target.greet_square = null;
    target.portrait = null;
    target.portrait1 = null;
    target.portrait2 = null;
    target.square_layout = null;
    target.viewSwitcher = null;
    target.mDefaultText = null;

    // Cleared last, so the guard above catches any later call.
    this.target = null;
  }
}
