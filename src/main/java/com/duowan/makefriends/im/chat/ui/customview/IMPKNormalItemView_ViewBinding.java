/*
 * Binds IMPKNormalItemView's six annotated view fields from the inflated layout and nulls them all
 * on unbind. Each lookup fails if its id is absent or the view has another type, so the layout
 * must contain all six. unbind can run only once: a second call throws because target was cleared
 * by the first.
 */
package com.duowan.makefriends.im.chat.ui.customview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.framework.ui.widget.progressview.CommonGameDownloadProgress;
import com.duowan.makefriends.im.R;

public class IMPKNormalItemView_ViewBinding implements Unbinder {
  private IMPKNormalItemView target;

  @UiThread
  public IMPKNormalItemView_ViewBinding(IMPKNormalItemView target, View source) {
    this.target = target;

    target.gameInfoView = Utils.findRequiredViewAsType(source, R.id.pk_game_image, "field 'gameInfoView'", PKGameViewImage.class);
    target.gameOptContainer = Utils.findRequiredViewAsType(source, R.id.pk_game_opt_container, "field 'gameOptContainer'", RelativeLayout.class);
    target.leftOptView = Utils.findRequiredViewAsType(source, R.id.pk_game_opt_left, "field 'leftOptView'", TextView.class);
    target.rightOptView = Utils.findRequiredViewAsType(source, R.id.pk_game_opt_right, "field 'rightOptView'", TextView.class);
    target.gameStatusView = Utils.findRequiredViewAsType(source, R.id.pk_game_status, "field 'gameStatusView'", TextView.class);
    target.downloadProgress = Utils.findRequiredViewAsType(source, R.id.pk_game_download_progress_bar, "field 'downloadProgress'", CommonGameDownloadProgress.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IMPKNormalItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw, while the field nulling below still runs
    // through the local copy.
    this.target = null;

    target.gameInfoView = null;
    target.gameOptContainer = null;
    target.leftOptView = null;
    target.rightOptView = null;
    target.gameStatusView = null;
    target.downloadProgress = null;
  }
}
