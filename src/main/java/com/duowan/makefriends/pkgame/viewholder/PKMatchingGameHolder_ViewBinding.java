/*
 * Fills PKMatchingGameHolder's four view fields (icon, tag, name and selected mark) from the item
 * layout on construction, with each lookup throwing if the id is absent or the view has another
 * type, and sets them all to null in unbind.
 */
package com.duowan.makefriends.pkgame.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.room.widget.roundedimageview.RoundedImageView;

public class PKMatchingGameHolder_ViewBinding<T extends PKMatchingGameHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PKMatchingGameHolder_ViewBinding(T target, View source) {
    this.target = target;

    // gameIcon must be a RoundedImageView, the only type among the four that is not a platform
    // view.
    target.gameIcon = Utils.findRequiredViewAsType(source, R.id.item_pk_matching_game_icon, "field 'gameIcon'", RoundedImageView.class);
    target.gameTag = Utils.findRequiredViewAsType(source, R.id.item_pk_matching_game_tag, "field 'gameTag'", ImageView.class);
    target.gameName = Utils.findRequiredViewAsType(source, R.id.item_pk_matching_game_name, "field 'gameName'", TextView.class);
    target.isSelect = Utils.findRequiredViewAsType(source, R.id.item_pk_matching_game_selected, "field 'isSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gameIcon = null;
    target.gameTag = null;
    target.gameName = null;
    target.isSelect = null;

    this.target = null;
  }
}
