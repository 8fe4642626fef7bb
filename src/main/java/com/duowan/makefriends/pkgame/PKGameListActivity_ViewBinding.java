/*
 * Binds the game-list activity's title bar, grid and quick-PK image to their views, and clears
 * them on unbind. Each lookup is required, so a missing or mistyped view fails when the binding is
 * built. A second unbind throws, because the first one nulls the target.
 */
package com.duowan.makefriends.pkgame;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFTitle;

public class PKGameListActivity_ViewBinding<T extends PKGameListActivity>
  implements Unbinder
{
  protected T target;

  @UiThread
  public PKGameListActivity_ViewBinding(T target, View view)
  {
    this.target = target;
    target.mfTitle = Utils.findRequiredViewAsType(view, R.id.mf_title, "field 'mfTitle'", MFTitle.class);
    target.recyclerView = Utils.findRequiredViewAsType(view, R.id.game_list, "field 'recyclerView'", RecyclerView.class);
    target.pkImageView = Utils.findRequiredViewAsType(view, R.id.pk, "field 'pkImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    T t = this.target;
    // A null target means unbind already ran once.
    if (t == null)
      throw new IllegalStateException("Bindings already cleared.");
    t.mfTitle = null;
    t.recyclerView = null;
    t.pkImageView = null;
    this.target = null;
  }
}
