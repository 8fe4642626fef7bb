/*
 * Connects PKGradeLevelUpDialog to its layout. The constructor looks up each required view in
 * source by id and assigns nine fields. It attaches debouncing click listeners to seven views,
 * which call onShareClick, onSaveLocalClick or onCloseClick. unbind undoes all of this, nulling
 * the fields and removing the listeners. It may run once per binding; a second call throws
 * IllegalStateException.
 */
package com.duowan.makefriends.game.gameresult.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.game.R;
import com.duowan.makefriends.game.gamegrade.view.GradeStarsBridgeView;
import com.opensource.svgaplayer.SVGAImageView;

public class PKGradeLevelUpDialog_ViewBinding implements Unbinder {
    /**
     * Kept until unbind; a null value means the bindings have already been cleared.
     */
    private PKGradeLevelUpDialog target;

    /**
     * These click views are kept only so unbind can remove their listeners.
     */
    private View shareQqZoneView;
    private View shareWechatZoneView;
    private View shareQqFriendView;
    private View shareWechatFriendView;
    private View shareWeiboView;
    private View shareLocalView;
    private View closeView;

    @UiThread
    public PKGradeLevelUpDialog_ViewBinding(final PKGradeLevelUpDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent from source or the view has a
        // different type, and the quoted description names the field in that error.
        target.mStarBridgeView = Utils.findRequiredViewAsType(source, R.id.level_up_star_bridge, "field 'mStarBridgeView'", GradeStarsBridgeView.class);
        target.mKingStarView = Utils.findRequiredViewAsType(source, R.id.level_up_king_star, "field 'mKingStarView'", TextView.class);
        target.mLevelUpSvga = Utils.findRequiredViewAsType(source, R.id.level_up_svga, "field 'mLevelUpSvga'", SVGAImageView.class);
        target.mGradeIcon = Utils.findRequiredViewAsType(source, R.id.level_up_grade_icon, "field 'mGradeIcon'", ImageView.class);
        target.mGradeNameView = Utils.findRequiredViewAsType(source, R.id.level_up_name, "field 'mGradeNameView'", TextView.class);
        target.mLightAnimView = Utils.findRequiredViewAsType(source, R.id.level_up_light_anim, "field 'mLightAnimView'", ImageView.class);
        target.mStarAnimView = Utils.findRequiredViewAsType(source, R.id.level_up_star_anim, "field 'mStarAnimView'", ImageView.class);
        target.mHaloAnimView = Utils.findRequiredViewAsType(source, R.id.level_up_halo_anim, "field 'mHaloAnimView'", ImageView.class);
        target.mGradeShareView = Utils.findRequiredViewAsType(source, R.id.grade_level_up_share_view, "field 'mGradeShareView'", PKGradeLevelUpShareView.class);

        // All five share views call onShareClick with the tapped view, whose id decides the
        // target. The debouncing listener drops a repeat click that arrives before it resets, so a
        // quick double tap makes one call.
        shareQqZoneView = Utils.findRequiredView(source, R.id.level_up_share_qq_zone, "method 'onShareClick'");
        shareQqZoneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShareClick(v);
            }
        });

        shareWechatZoneView = Utils.findRequiredView(source, R.id.level_up_share_wechat_zone, "method 'onShareClick'");
        shareWechatZoneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShareClick(v);
            }
        });

        shareQqFriendView = Utils.findRequiredView(source, R.id.level_up_share_qq_friend, "method 'onShareClick'");
        shareQqFriendView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShareClick(v);
            }
        });

        shareWechatFriendView = Utils.findRequiredView(source, R.id.level_up_share_wechat_friend, "method 'onShareClick'");
        shareWechatFriendView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShareClick(v);
            }
        });

        shareWeiboView = Utils.findRequiredView(source, R.id.level_up_share_weibo, "method 'onShareClick'");
        shareWeiboView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShareClick(v);
            }
        });

        // The save and close handlers take no view argument, since only one view leads to each.
        shareLocalView = Utils.findRequiredView(source, R.id.level_up_share_local, "method 'onSaveLocalClick'");
        shareLocalView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSaveLocalClick();
            }
        });

        closeView = Utils.findRequiredView(source, R.id.btn_close, "method 'onCloseClick'");
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the field be cleared first and marks the binding as used, so a
        // repeated call fails at the null check above.
        PKGradeLevelUpDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        // After this, dialog code that reads these fields sees null.
        target.mStarBridgeView = null;
        target.mKingStarView = null;
        target.mLevelUpSvga = null;
        target.mGradeIcon = null;
        target.mGradeNameView = null;
        target.mLightAnimView = null;
        target.mStarAnimView = null;
        target.mHaloAnimView = null;
        target.mGradeShareView = null;

        // Removing each listener before dropping the reference means the views no longer call back
        // into the dialog.
        shareQqZoneView.setOnClickListener(null);
        shareQqZoneView = null;
        shareWechatZoneView.setOnClickListener(null);
        shareWechatZoneView = null;
        shareQqFriendView.setOnClickListener(null);
        shareQqFriendView = null;
        shareWechatFriendView.setOnClickListener(null);
        shareWechatFriendView = null;
        shareWeiboView.setOnClickListener(null);
        shareWeiboView = null;
        shareLocalView.setOnClickListener(null);
        shareLocalView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
