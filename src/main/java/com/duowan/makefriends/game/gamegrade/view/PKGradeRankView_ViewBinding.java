/*
 * Connects PKGradeRankView's annotated fields and click handlers to views in its inflated layout,
 * and releases them later. The constructor looks up each id under source, throwing if an id is
 * missing or has the wrong type. It wires the rank area, portrait and show-off views to toMyRank,
 * clickMe and showOff. Those three views are kept so unbind can remove their listeners; unbind may
 * run only once.
 */
package com.duowan.makefriends.game.gamegrade.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.framework.ui.widget.EmptyView;
import com.duowan.makefriends.framework.ui.widget.personcircleimageview.PersonCircleImageView;
import com.duowan.makefriends.game.R;

public class PKGradeRankView_ViewBinding implements Unbinder {
    private PKGradeRankView target;
    /**
     * These hold the views that carry click listeners, so unbind can detach them.
     */
    private View view;
    private View view2;
    private View view3;

    @UiThread
    public PKGradeRankView_ViewBinding(final PKGradeRankView target, View source) {
        this.target = target;
        target.mListRank = Utils.findRequiredViewAsType(source, R.id.list_rank, "field 'mListRank'", RecyclerView.class);
        target.mViewReqStatus = Utils.findRequiredViewAsType(source, R.id.req_status, "field 'mViewReqStatus'", EmptyView.class);
        target.mViewDataArea = Utils.findRequiredView(source, R.id.data_area, "field 'mViewDataArea'");
        view = Utils.findRequiredView(source, R.id.my_rank_area, "field 'mMyRankArea' and method 'toMyRank'");
        target.mMyRankArea = view;
        // ButterKnife's debouncing listener ignores rapid repeat clicks, so toMyRank is not run
        // several times from one tap burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toMyRank();
            }
        });
        view2 = Utils.findRequiredView(source, R.id.my_portrait, "field 'mMyPortrait' and method 'clickMe'");
        // The portrait is first found as a plain View so the same reference serves both the
        // listener and the typed field.
        target.mMyPortrait = Utils.castView(view2, R.id.my_portrait, "field 'mMyPortrait'", PersonCircleImageView.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMe();
            }
        });
        target.mMyNickName = Utils.findRequiredViewAsType(source, R.id.my_nick_name, "field 'mMyNickName'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
        target.mMyRank = Utils.findRequiredViewAsType(source, R.id.my_rank, "field 'mMyRank'", TextView.class);
        target.mTabMaskLine = Utils.findRequiredView(source, R.id.tab_mask_line, "field 'mTabMaskLine'");
        view3 = Utils.findRequiredView(source, R.id.showoff, "field 'mShowOff' and method 'showOff'");
        target.mShowOff = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showOff();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // A second call finds target already null and throws; clearing the fields lets the binding
        // and the view drop their layout references.
        PKGradeRankView target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mListRank = null;
        target.mViewReqStatus = null;
        target.mViewDataArea = null;
        target.mMyRankArea = null;
        target.mMyPortrait = null;
        target.mMyNickName = null;
        target.mTitle = null;
        target.mContent = null;
        target.mMyRank = null;
        target.mTabMaskLine = null;
        target.mShowOff = null;
        // Removing the listeners breaks the path from the views back to the target through the
        // anonymous listeners.
        view.setOnClickListener(null);
        view = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
    }
}
