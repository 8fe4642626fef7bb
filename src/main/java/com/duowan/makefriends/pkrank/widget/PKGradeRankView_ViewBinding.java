/*
 * Binds PKGradeRankView's annotated fields to views found in a source view and routes clicks on
 * the my-rank area, the portrait and the show-off view to target.onClick through
 * DebouncingOnClickListener. unbind reverses this by nulling the fields and clearing those three
 * listeners, and it can succeed only once.
 */
package com.duowan.makefriends.pkrank.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.vl.VLListView;
import com.duowan.makefriends.werewolf.widget.WerewolfEmptyView;

public class PKGradeRankView_ViewBinding<T extends PKGradeRankView> implements Unbinder {

    /**
     * Non-null from construction until unbind; unbind uses null here to detect a second call.
     */
    protected T target;
    /**
     * These three references are kept only so unbind can remove the click listeners it set.
     */
    private View myRankAreaView;
    private View myPortraitView;
    private View showOffView;

    @UiThread
    public PKGradeRankView_ViewBinding(T target, View source) {
        this.target = target;
        View view;
        // Throws if the id is missing or has the wrong type; the string names the field in that
        // error message.
        target.mListRank = Utils.findRequiredViewAsType(source, R.id.list_rank, "field 'mListRank'", VLListView.class);
        target.mViewReqStatus = Utils.findRequiredViewAsType(source, R.id.req_status, "field 'mViewReqStatus'", WerewolfEmptyView.class);
        target.mViewDataArea = Utils.findRequiredView(source, R.id.data_area, "field 'mViewDataArea'");
        // One lookup serves both the field assignment and the click binding for my_rank_area.
        view = Utils.findRequiredView(source, R.id.my_rank_area, "field 'mMyRankArea' and method 'onClick'");
        target.mMyRankArea = view;
        myRankAreaView = view;
        // All three listeners forward to the same target.onClick, which tells the views apart by
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_portrait, "field 'mMyPortrait' and method 'onClick'");
        // The portrait was already found as a plain View, so it is cast here instead of being
        // looked up a second time.
        target.mMyPortrait = Utils.castView(view, R.id.my_portrait, "field 'mMyPortrait'", ImageView.class);
        myPortraitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mMyNickName = Utils.findRequiredViewAsType(source, R.id.my_nick_name, "field 'mMyNickName'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
        target.mMyRank = Utils.findRequiredViewAsType(source, R.id.my_rank, "field 'mMyRank'", TextView.class);
        target.mTabMaskLine = Utils.findRequiredView(source, R.id.tab_mask_line, "field 'mTabMaskLine'");
        view = Utils.findRequiredView(source, R.id.showoff, "field 'mShowOff' and method 'onClick'");
        target.mShowOff = view;
        showOffView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * Calling this a second time throws IllegalStateException because target has already been
     * cleared.
     */
    @CallSuper
@Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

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

        // Clearing the listeners means the bound views no longer hold references to the target
        // through them.
        myRankAreaView.setOnClickListener(null);
        myRankAreaView = null;
        myPortraitView.setOnClickListener(null);
        myPortraitView = null;
        showOffView.setOnClickListener(null);
        showOffView = null;

        this.target = null;
    }
}
