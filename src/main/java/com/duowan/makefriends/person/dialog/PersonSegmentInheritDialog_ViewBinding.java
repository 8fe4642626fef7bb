/*
 * Connects a PersonSegmentInheritDialog to its layout. The constructor looks up thirteen required
 * child views by id and stores each in a field of the dialog, then wires the gift-receive button
 * to the dialog's onRecGiftClick through a debouncing listener. unbind reverses all of it,
 * clearing every stored field and the button listener, and may run only once per binding.
 */
package com.duowan.makefriends.person.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.pkgame.widget.GradeStarsBridgeView;
import com.opensource.svgaplayer.SVGAImageView;

public class PersonSegmentInheritDialog_ViewBinding<T extends PersonSegmentInheritDialog> implements Unbinder {
    protected T target;
    /**
     * Kept so that unbind can detach the click listener from the same view it was set on.
     */
    private View recGiftView;

    @UiThread
    public PersonSegmentInheritDialog_ViewBinding(final T target, View view) {
        this.target = target;
        // Each lookup searches the given root view for the id and casts the result to the stated
        // type. The quoted description names the field in the error raised when the view is absent
        // or of another type, so a layout missing any of these ids fails here rather than later.
        target.mSegTip1 = Utils.findRequiredViewAsType(view, R.id.segment_inherit_tip1, "field 'mSegTip1'", TextView.class);
        target.mSegTip2 = Utils.findRequiredViewAsType(view, R.id.segment_inherit_tip2, "field 'mSegTip2'", TextView.class);
        target.mStarsBridgeView = Utils.findRequiredViewAsType(view, R.id.seg_inherit_star_bridge, "field 'mStarsBridgeView'", GradeStarsBridgeView.class);
        target.mKingStarView = Utils.findRequiredViewAsType(view, R.id.seg_inherit_king_star, "field 'mKingStarView'", TextView.class);
        target.mSegIconView = Utils.findRequiredViewAsType(view, R.id.set_inherit_image, "field 'mSegIconView'", ImageView.class);
        target.mSegNameView = Utils.findRequiredViewAsType(view, R.id.seg_inherit_name, "field 'mSegNameView'", TextView.class);
        target.mGiftContainer = Utils.findRequiredViewAsType(view, R.id.seg_inherit_gift_container, "field 'mGiftContainer'", LinearLayout.class);
        target.mLightAnimView = Utils.findRequiredViewAsType(view, R.id.segment_light_anim, "field 'mLightAnimView'", ImageView.class);
        target.mStarAnimView = Utils.findRequiredViewAsType(view, R.id.segment_star_anim, "field 'mStarAnimView'", ImageView.class);
        target.mHaloAnimView = Utils.findRequiredViewAsType(view, R.id.segment_halo_anim, "field 'mHaloAnimView'", ImageView.class);
        target.mSegSvga = Utils.findRequiredViewAsType(view, R.id.segment_svga, "field 'mSegSvga'", SVGAImageView.class);
        target.mTitleContainer = Utils.findRequiredViewAsType(view, R.id.segment_inherit_title, "field 'mTitleContainer'", LinearLayout.class);
        target.mBottomContainer = Utils.findRequiredViewAsType(view, R.id.segment_inherit_bottom_content, "field 'mBottomContainer'", LinearLayout.class);
        // Looked up as a plain View because only its click is used. The listener captures the
        // target, which is why the constructor parameter is final.
        recGiftView = Utils.findRequiredView(view, R.id.seg_inherit_rec_gift, "method 'onRecGiftClick'");
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a double tap runs onRecGiftClick once.
        recGiftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onRecGiftClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails loudly, because target was nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the dialog's view fields lets the views be collected even while the dialog
        // object lives on.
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
        // The listener holds the target, so it is removed before the view reference is dropped;
        // otherwise the view would keep the dialog reachable.
        recGiftView.setOnClickListener(null);
        recGiftView = null;
        this.target = null;
    }
}
