/*
 * Wires TribeDetailFragment's annotated view fields to the inflated detail layout and detaches
 * them again. The constructor resolves each id as a required view of the declared type, so a
 * layout that lacks any of these ids throws during binding. The push toggle also gets a debounced
 * click listener that calls onPushEnableClick. unbind nulls all bound fields, removes that
 * listener, and drops the target, so a second unbind throws.
 */
package com.duowan.makefriends.tribe.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.tribe.widget.TribeMemberBar;

public class TribeDetailFragment_ViewBinding<T extends TribeDetailFragment> implements Unbinder {
    /**
     * Null once unbind has run; the next unbind call checks this and throws.
     */
    protected T target;
    /**
     * Kept only so that unbind can clear the listener installed on the toggle.
     */
    private View pushEnableToggleView;

    @UiThread
    public TribeDetailFragment_ViewBinding(final T target, View view) {
        this.target = target;
        target.ivBackground = Utils.findRequiredViewAsType(view, R.id.iv_background, "field 'ivBackground'", ImageView.class);
        target.ivHeader = Utils.findRequiredViewAsType(view, R.id.iv_header, "field 'ivHeader'", PersonCircleImageView.class);
        target.tvTribeName = Utils.findRequiredViewAsType(view, R.id.tv_tribe_name, "field 'tvTribeName'", TextView.class);
        target.tvId = Utils.findRequiredViewAsType(view, R.id.tv_id, "field 'tvId'", TextView.class);
        target.tvLocation = Utils.findRequiredViewAsType(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
        target.tvRank = Utils.findRequiredViewAsType(view, R.id.tv_rank, "field 'tvRank'", TextView.class);
        target.llRank = Utils.findRequiredViewAsType(view, R.id.ll_rank, "field 'llRank'", LinearLayout.class);
        target.tvDescription = Utils.findRequiredViewAsType(view, R.id.tv_description, "field 'tvDescription'", TextView.class);
        target.memberBar = Utils.findRequiredViewAsType(view, R.id.member_bar, "field 'memberBar'", TribeMemberBar.class);
        target.ivBack = Utils.findRequiredViewAsType(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.ivTools = Utils.findRequiredViewAsType(view, R.id.iv_tools, "field 'ivTools'", ImageView.class);
        target.ivInvalidTip = Utils.findRequiredViewAsType(view, R.id.iv_invalid_tip, "field 'ivInvalidTip'", ImageView.class);
        View view1;
        // Fetched uncast first so it can be both cast into mPushEnableBtn and given the click
        // listener.
        view1 = Utils.findRequiredView(view, R.id.push_enable_toggle, "field 'mPushEnableBtn' and method 'onPushEnableClick'");
        target.mPushEnableBtn = Utils.castView(view1, R.id.push_enable_toggle, "field 'mPushEnableBtn'", ToggleButton.class);
        pushEnableToggleView = view1;
        // The debounce drops clicks that arrive before the main thread re-enables the listener, so
        // rapid repeated clicks call onPushEnableClick at most once per pass.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPushEnableClick();
            }
        });
        // No cast is needed, because the field is declared as a plain View.
        target.mPushEnableItem = Utils.findRequiredView(view, R.id.push_enable_item, "field 'mPushEnableItem'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.ivBackground = null;
        target.ivHeader = null;
        target.tvTribeName = null;
        target.tvId = null;
        target.tvLocation = null;
        target.tvRank = null;
        target.llRank = null;
        target.tvDescription = null;
        target.memberBar = null;
        target.ivBack = null;
        target.ivTools = null;
        target.ivInvalidTip = null;
        target.mPushEnableBtn = null;
        target.mPushEnableItem = null;
        // Removing the listener drops the anonymous class's reference to the fragment.
        pushEnableToggleView.setOnClickListener(null);
        pushEnableToggleView = null;
        this.target = null;
    }
}
