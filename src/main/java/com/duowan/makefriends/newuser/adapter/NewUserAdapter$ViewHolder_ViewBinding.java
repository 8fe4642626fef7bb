/*
 * Binds the nine view fields of NewUserAdapter.ViewHolder to views looked up by id in an inflated
 * item layout, and clears them again on unbind. The constructor does every lookup at once, so each
 * id must be present in source with the expected view type. Unbind works only once: it nulls the
 * stored target first and throws on any later call.
 */
package com.duowan.makefriends.newuser.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.duowan.makefriends.common.provider.home.view.DownloadingProgressBarAuto;
import com.duowan.makefriends.framework.ui.widget.marquee.MarqueeAllView;
import com.duowan.makefriends.framework.ui.widget.roundedimageview.RoundedImageView;
import com.duowan.makefriends.newuser.R;
import com.opensource.svgaplayer.SVGAImageView;

public class NewUserAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind can clear the same holder; set to null as unbinding starts, which marks
     * this binding as spent.
     */
    private NewUserAdapter.ViewHolder target;

    @UiThread
    public NewUserAdapter$ViewHolder_ViewBinding(NewUserAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each Butter Knife lookup fails if the id is absent from source or the view is not of the
        // given class; the quoted field name appears in that failure message.
        target.gameContainer = Utils.findRequiredViewAsType(source, R.id.game_container, "field 'gameContainer'", ImageView.class);
        target.gameSvgaBg = Utils.findRequiredViewAsType(source, R.id.game_svga_bg, "field 'gameSvgaBg'", SVGAImageView.class);
        target.gameHeadIv = Utils.findRequiredViewAsType(source, R.id.game_head_iv, "field 'gameHeadIv'", RoundedImageView.class);
        target.gameDownloadProgress = Utils.findRequiredViewAsType(source, R.id.game_download_progress, "field 'gameDownloadProgress'", DownloadingProgressBarAuto.class);
        target.gameNameTv = Utils.findRequiredViewAsType(source, R.id.game_name_tv, "field 'gameNameTv'", TextView.class);
        target.gameNbplayerTv = Utils.findRequiredViewAsType(source, R.id.game_nbplayer_tv, "field 'gameNbplayerTv'", MarqueeAllView.class);
        target.gameStartTv = Utils.findRequiredViewAsType(source, R.id.game_start_tv, "field 'gameStartTv'", TextView.class);
        target.gameMoreTv = Utils.findRequiredViewAsType(source, R.id.game_more_tv, "field 'gameMoreTv'", TextView.class);
        target.gameContainerBg = Utils.findRequiredViewAsType(source, R.id.game_container_bg_fw_black40, "field 'gameContainerBg'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        NewUserAdapter.ViewHolder target = this.target;
        // A second unbind ends here, because the first one already nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each view field leaves the holder with no reference to the old layout's views.
        target.gameContainer = null;
        target.gameSvgaBg = null;
        target.gameHeadIv = null;
        target.gameDownloadProgress = null;
        target.gameNameTv = null;
        target.gameNbplayerTv = null;
        target.gameStartTv = null;
        target.gameMoreTv = null;
        target.gameContainerBg = null;
    }
}
