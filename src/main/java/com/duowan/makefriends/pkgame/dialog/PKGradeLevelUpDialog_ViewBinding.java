/*
 * Wires the dialog's view fields and click handlers to views found under a source view, and undoes
 * that on unbind. The constructor looks up every required view by id and assigns it into the
 * target's fields. The five share buttons all call onShareClick with the clicked view, which tells
 * the channels apart, while the save and close buttons call their own handlers. References to the
 * clickable views are kept so unbind can detach their listeners.
 */
package com.duowan.makefriends.pkgame.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.pkgame.widget.GradeStarsBridgeView;
import com.duowan.makefriends.pkgame.widget.PKGradeLevelUpShareView;
import com.opensource.svgaplayer.SVGAImageView;

public class PKGradeLevelUpDialog_ViewBinding<T extends PKGradeLevelUpDialog> implements Unbinder {
    /**
     * Set to null by unbind, which uses that null to detect a second call.
     */
    protected T target;

    /**
     * Held only so unbind can remove the listeners set on these views.
     */
    private View qqZoneShareView;
    private View wechatZoneShareView;
    private View qqFriendShareView;
    private View wechatFriendShareView;
    private View weiboShareView;
    private View saveLocalView;
    private View closeView;

    /**
     * Must run on the UI thread after the layout holding these ids is set, since a missing or
     * wrongly typed view makes the lookup throw. The description string names the field or method
     * in that error.
     */
    @UiThread
    public PKGradeLevelUpDialog_ViewBinding(final T target, View source) {
        this.target = target;

        target.mStarBridgeView = Utils.findRequiredViewAsType(source, R.id.level_up_star_bridge, "field 'mStarBridgeView'", GradeStarsBridgeView.class);
        target.mKingStarView = Utils.findRequiredViewAsType(source, R.id.level_up_king_star, "field 'mKingStarView'", TextView.class);
        target.mLevelUpSvga = Utils.findRequiredViewAsType(source, R.id.level_up_svga, "field 'mLevelUpSvga'", SVGAImageView.class);
        target.mGradeIcon = Utils.findRequiredViewAsType(source, R.id.level_up_grade_icon, "field 'mGradeIcon'", ImageView.class);
        target.mGradeNameView = Utils.findRequiredViewAsType(source, R.id.level_up_name, "field 'mGradeNameView'", TextView.class);
        target.mLightAnimView = Utils.findRequiredViewAsType(source, R.id.level_up_light_anim, "field 'mLightAnimView'", ImageView.class);
        target.mStarAnimView = Utils.findRequiredViewAsType(source, R.id.level_up_star_anim, "field 'mStarAnimView'", ImageView.class);
        target.mHaloAnimView = Utils.findRequiredViewAsType(source, R.id.level_up_halo_anim, "field 'mHaloAnimView'", ImageView.class);
        target.mGradeShareView = Utils.findRequiredViewAsType(source, R.id.grade_level_up_share_view, "field 'mGradeShareView'", PKGradeLevelUpShareView.class);

        qqZoneShareView = Utils.findRequiredView(source, R.id.level_up_share_qq_zone, "method 'onShareClick'");
        // ButterKnife's debouncing listener ignores a click that arrives before the previous one
        // has been handled, so a quick double tap triggers a single share.
        qqZoneShareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onShareClick(view);
            }
        });

        wechatZoneShareView = Utils.findRequiredView(source, R.id.level_up_share_wechat_zone, "method 'onShareClick'");
        wechatZoneShareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onShareClick(view);
            }
        });

        qqFriendShareView = Utils.findRequiredView(source, R.id.level_up_share_qq_friend, "method 'onShareClick'");
        qqFriendShareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onShareClick(view);
            }
        });

        wechatFriendShareView = Utils.findRequiredView(source, R.id.level_up_share_wechat_friend, "method 'onShareClick'");
        wechatFriendShareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onShareClick(view);
            }
        });

        weiboShareView = Utils.findRequiredView(source, R.id.level_up_share_weibo, "method 'onShareClick'");
        weiboShareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onShareClick(view);
            }
        });

        // The save and close handlers take no view, so these listeners drop the clicked view.
        saveLocalView = Utils.findRequiredView(source, R.id.level_up_share_local, "method 'onSaveLocalClick'");
        saveLocalView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSaveLocalClick();
            }
        });

        closeView = Utils.findRequiredView(source, R.id.btn_close, "method 'onCloseClick'");
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCloseClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mStarBridgeView = null;
        target.mKingStarView = null;
        target.mLevelUpSvga = null;
        target.mGradeIcon = null;
        target.mGradeNameView = null;
        target.mLightAnimView = null;
        target.mStarAnimView = null;
        target.mHaloAnimView = null;
        target.mGradeShareView = null;

        // Each anonymous listener holds the target, so removing the listeners stops the views from
        // keeping the dialog reachable.
        qqZoneShareView.setOnClickListener(null);
        qqZoneShareView = null;
        wechatZoneShareView.setOnClickListener(null);
        wechatZoneShareView = null;
        qqFriendShareView.setOnClickListener(null);
        qqFriendShareView = null;
        wechatFriendShareView.setOnClickListener(null);
        wechatFriendShareView = null;
        weiboShareView.setOnClickListener(null);
        weiboShareView = null;
        saveLocalView.setOnClickListener(null);
        saveLocalView = null;
        closeView.setOnClickListener(null);
        closeView = null;

        this.target = null;
    }
}
