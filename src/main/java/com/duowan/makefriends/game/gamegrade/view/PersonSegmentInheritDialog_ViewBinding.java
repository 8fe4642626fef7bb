/*
 * Connects the dialog to its layout: each annotated field is looked up by id in the given root
 * view and cast to its declared type, and clicks on the receive button are routed to
 * onRecGiftClick. unbind() undoes this exactly once by clearing every field and removing the click
 * listener.
 */
package com.duowan.makefriends.game.gamegrade.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.game.R;
import com.opensource.svgaplayer.SVGAImageView;

public class PersonSegmentInheritDialog_ViewBinding implements Unbinder {
    private PersonSegmentInheritDialog target;

    private View recGiftView;

    @UiThread
    public PersonSegmentInheritDialog_ViewBinding(PersonSegmentInheritDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception that quotes the field description when the id
        // is missing or the view has another type, so a layout that drops one of these views fails
        // at bind time.
        target.mSegTip1 = Utils.findRequiredViewAsType(source, R.id.segment_inherit_tip1, "field 'mSegTip1'", TextView.class);
        target.mSegTip2 = Utils.findRequiredViewAsType(source, R.id.segment_inherit_tip2, "field 'mSegTip2'", TextView.class);
        target.mStarsBridgeView = Utils.findRequiredViewAsType(source, R.id.seg_inherit_star_bridge, "field 'mStarsBridgeView'", GradeStarsBridgeView.class);
        target.mKingStarView = Utils.findRequiredViewAsType(source, R.id.seg_inherit_king_star, "field 'mKingStarView'", TextView.class);
        target.mSegIconView = Utils.findRequiredViewAsType(source, R.id.set_inherit_image, "field 'mSegIconView'", ImageView.class);
        target.mSegNameView = Utils.findRequiredViewAsType(source, R.id.seg_inherit_name, "field 'mSegNameView'", TextView.class);
        target.mGiftContainer = Utils.findRequiredViewAsType(source, R.id.seg_inherit_gift_container, "field 'mGiftContainer'", LinearLayout.class);
        target.mLightAnimView = Utils.findRequiredViewAsType(source, R.id.segment_light_anim, "field 'mLightAnimView'", ImageView.class);
        target.mStarAnimView = Utils.findRequiredViewAsType(source, R.id.segment_star_anim, "field 'mStarAnimView'", ImageView.class);
        target.mHaloAnimView = Utils.findRequiredViewAsType(source, R.id.segment_halo_anim, "field 'mHaloAnimView'", ImageView.class);
        target.mSegSvga = Utils.findRequiredViewAsType(source, R.id.segment_svga, "field 'mSegSvga'", SVGAImageView.class);

        target.mTitleContainer = Utils.findRequiredViewAsType(source, R.id.segment_inherit_title, "field 'mTitleContainer'", LinearLayout.class);
        target.mBottomContainer = Utils.findRequiredViewAsType(source, R.id.segment_inherit_bottom_content, "field 'mBottomContainer'", LinearLayout.class);

        // The click only needs the view itself, so it is looked up untyped and kept in a field so
        // that unbind can remove the listener.
        recGiftView = Utils.findRequiredView(source, R.id.seg_inherit_rec_gift, "method 'onRecGiftClick'");
        // The debouncing listener collapses rapid repeated taps, so a fast double tap does not
        // call onRecGiftClick twice.
        recGiftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onRecGiftClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first makes unbind one-shot: a second call finds null and throws.
        PersonSegmentInheritDialog target = this.target;
        if (target == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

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

        // The listener refers to the dialog through target, so removing it drops that last
        // reference.
        recGiftView.setOnClickListener(null);
        recGiftView = null;
    }
}
