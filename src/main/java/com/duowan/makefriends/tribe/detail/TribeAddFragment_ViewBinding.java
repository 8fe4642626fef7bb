/*
 * Connects TribeAddFragment's annotated fields and click handler to the views of its inflated
 * layout, and undoes that link. The constructor looks up each required id, casts the view to the
 * field's type, and installs debounced click listeners on the create-tribe and more views that
 * forward to onViewClicked. It keeps those two views so that unbind can remove the listeners.
 * unbind nulls every bound field and then drops the target, so a second call throws.
 */
package com.duowan.makefriends.tribe.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class TribeAddFragment_ViewBinding<T extends TribeAddFragment> implements Unbinder {
    /**
     * Null after unbind; unbind checks this to detect a repeated call.
     */
    protected T target;
    private View createTribeView;
    private View moreView;

    @UiThread
    public TribeAddFragment_ViewBinding(final T target, View view) {
        this.target = target;
        target.etMainInput = Utils.findRequiredViewAsType(view, R.id.et_main_input, "field 'etMainInput'", TextView.class);
        target.searchLayout = Utils.findRequiredViewAsType(view, R.id.search_layout, "field 'searchLayout'", RelativeLayout.class);
        View view1;
        // Fetched uncast first so the same view can serve both as the field and as the click
        // source; a missing id throws with this description.
        view1 = Utils.findRequiredView(view, R.id.tv_create_tribe, "field 'tvCreateTribe' and method 'onViewClicked'");
        target.tvCreateTribe = Utils.castView(view1, R.id.tv_create_tribe, "field 'tvCreateTribe'", TextView.class);
        createTribeView = view1;
        // The debouncing listener ignores clicks that arrive before the main thread re-enables it,
        // so rapid repeated taps reach onViewClicked once per pass.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.ll_more, "field 'llMore' and method 'onViewClicked'");
        target.llMore = Utils.castView(view1, R.id.ll_more, "field 'llMore'", LinearLayout.class);
        moreView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recommendList = Utils.findRequiredViewAsType(view, R.id.recommend_list, "field 'recommendList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the check and the clearing work on the same reference.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.etMainInput = null;
        target.searchLayout = null;
        target.tvCreateTribe = null;
        target.llMore = null;
        target.recommendList = null;
        // Removing the listeners stops the views from holding the fragment through the anonymous
        // classes.
        createTribeView.setOnClickListener(null);
        createTribeView = null;
        moreView.setOnClickListener(null);
        moreView = null;
        this.target = null;
    }
}
