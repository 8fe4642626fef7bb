package com.duowan.makefriends.person.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.a;
import butterknife.internal.c;

import com.duowan.makefriends.R;
import com.duowan.makefriends.pkgame.widget.GradeStarsBridgeView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Fills the inherit dialog's view fields from the given root view and routes taps on the gift
 * button to target.onRecGiftClick().
 */
public class PersonSegmentInheritDialog_ViewBinding<T extends PersonSegmentInheritDialog> implements Unbinder {
    protected T target;
    private View recGiftView;

    @UiThread
    public PersonSegmentInheritDialog_ViewBinding(final T target, View view) {
        this.target = target;
        target.mSegTip1 = c.cb(view, R.id.segment_inherit_tip1, "field 'mSegTip1'", TextView.class);
        target.mSegTip2 = c.cb(view, R.id.segment_inherit_tip2, "field 'mSegTip2'", TextView.class);
        target.mStarsBridgeView = c.cb(view, R.id.seg_inherit_star_bridge, "field 'mStarsBridgeView'", GradeStarsBridgeView.class);
        target.mKingStarView = c.cb(view, R.id.seg_inherit_king_star, "field 'mKingStarView'", TextView.class);
        target.mSegIconView = c.cb(view, R.id.set_inherit_image, "field 'mSegIconView'", ImageView.class);
        target.mSegNameView = c.cb(view, R.id.seg_inherit_name, "field 'mSegNameView'", TextView.class);
        target.mGiftContainer = c.cb(view, R.id.seg_inherit_gift_container, "field 'mGiftContainer'", LinearLayout.class);
        target.mLightAnimView = c.cb(view, R.id.segment_light_anim, "field 'mLightAnimView'", ImageView.class);
        target.mStarAnimView = c.cb(view, R.id.segment_star_anim, "field 'mStarAnimView'", ImageView.class);
        target.mHaloAnimView = c.cb(view, R.id.segment_halo_anim, "field 'mHaloAnimView'", ImageView.class);
        target.mSegSvga = c.cb(view, R.id.segment_svga, "field 'mSegSvga'", SVGAImageView.class);
        target.mTitleContainer = c.cb(view, R.id.segment_inherit_title, "field 'mTitleContainer'", LinearLayout.class);
        target.mBottomContainer = c.cb(view, R.id.segment_inherit_bottom_content, "field 'mBottomContainer'", LinearLayout.class);
        // The gift view is kept in a field only so bi() can remove its listener later.
        recGiftView = c.ca(view, R.id.seg_inherit_rec_gift, "method 'onRecGiftClick'");
        // The listener captures the constructor's target, not this.target, so clearing this.target
        // alone would not stop clicks from reaching the dialog; bi() removes the listener for that
        // reason.
        recGiftView.setOnClickListener(new a() {
            @Override
            public void bk(View clickedView) {
                target.onRecGiftClick();
            }
        });
    }

    /**
     * Nulls every field set in the constructor and detaches the gift listener. A second call
     * throws IllegalStateException because this.target is already null.
     */
    @Override
    @CallSuper
    public void bi() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mSegTip1 = null;
        target.mSegTip2 = null;
        target.mStarsBridgeView = null;
        target.mKingStarView = null;
        target.mSegIconView = null;
        target.mSegNameView = null;
        target.mGiftContainer = null;
        target.mLightAnimView = null;
        target.mStarAnimView = null;
        target.mHaloAnimView = null;
        target.mSegSvga = null;
        target.mTitleContainer = null;
        target.mBottomContainer = null;
        recGiftView.setOnClickListener(null);
        recGiftView = null;
        this.target = null;
    }
}
