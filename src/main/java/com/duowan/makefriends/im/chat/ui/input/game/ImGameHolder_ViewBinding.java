/*
 * Looks up the four views ImGameHolder marks with @BindView from the row view and assigns them to
 * the holder's fields. unbind nulls those fields, and it may be called only once.
 */
package com.duowan.makefriends.im.chat.ui.input.game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.framework.ui.widget.progressview.CommonGameDownloadProgress;
import com.duowan.makefriends.im.R;

public class ImGameHolder_ViewBinding implements Unbinder {
  private ImGameHolder holder;

  @UiThread
  public ImGameHolder_ViewBinding(ImGameHolder holder, View source) {
    this.holder = holder;

    // findRequiredViewAsType fails if the id is missing from the row layout or has another view
    // type, so the layout and these ids must change together.
    holder.mGameBg = Utils.findRequiredViewAsType(source, R.id.im_pk_game_item_img, "field 'mGameBg'", ImageView.class);
    holder.mGameNameTv = Utils.findRequiredViewAsType(source, R.id.item_pk_game_invite_name, "field 'mGameNameTv'", TextView.class);
    holder.mDownloadingProgressBar = Utils.findRequiredViewAsType(source, R.id.im_download_progress_bar, "field 'mDownloadingProgressBar'", CommonGameDownloadProgress.class);
    holder.mMainTain = Utils.findRequiredView(source, R.id.im_game_maintain_cover, "field 'mMainTain'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ImGameHolder holder = this.holder;
    // A second unbind finds the holder reference already cleared and throws.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The holder reference is dropped before its fields are cleared, so the instance cannot be
    // unbound again.
    this.holder = null;

    holder.mGameBg = null;
    holder.mGameNameTv = null;
    holder.mDownloadingProgressBar = null;
    holder.mMainTain = null;
  }
}
