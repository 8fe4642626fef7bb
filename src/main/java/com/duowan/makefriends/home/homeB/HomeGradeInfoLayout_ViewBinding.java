/*
 * Binds the fields of HomeGradeInfoLayout to views in its inflated layout and wires its clicks.
 * The constructor finds each required view by id, casts it to the field's type and stores it in
 * the target; the avatar, name and help views also get a DebouncingOnClickListener that forwards
 * to target.onViewClicked. The three clickable views are kept in fields so unbind can detach their
 * listeners. unbind clears every bound field and can run only once.
 */
package com.duowan.makefriends.home.homeB;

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
import com.duowan.makefriends.person.widget.PersonCircleImageView;

public class HomeGradeInfoLayout_ViewBinding<T extends HomeGradeInfoLayout> implements Unbinder {
    /**
     * Cleared by unbind, which uses its null value to detect a second call.
     */
    protected T target;

    private View view2131494940;

    private View view2131495208;

    private View view2131495633;

    @UiThread
    public HomeGradeInfoLayout_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string is used by Utils if the view is missing or has the wrong type,
        // naming the field and method that needed it.
        view = Utils.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'onViewClicked'");
        target.ivHeader = Utils.castView(view, R.id.iv_header, "field 'ivHeader'", PersonCircleImageView.class);
        view2131494940 = view;
        // Each clickable view forwards to the same onViewClicked, which tells them apart by view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onViewClicked'");
        target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
        view2131495208 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler are found and cast in one call, with no listener attached.
        target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
        target.tvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tvStar'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_help, "field 'ivHelp' and method 'onViewClicked'");
        target.ivHelp = Utils.castView(view, R.id.iv_help, "field 'ivHelp'", ImageView.class);
        view2131495633 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivSplit = Utils.findRequiredViewAsType(source, R.id.iv_split, "field 'ivSplit'", ImageView.class);
        target.tvGameChooseTip = Utils.findRequiredViewAsType(source, R.id.tv_game_choose_tip, "field 'tvGameChooseTip'", TextView.class);
        target.entranceLayout = Utils.findRequiredViewAsType(source, R.id.ll_entrance, "field 'entranceLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivHeader = null;
        target.tvName = null;
        target.ivLevel = null;
        target.tvLevel = null;
        target.tvStar = null;
        target.ivHelp = null;
        target.ivSplit = null;
        target.tvGameChooseTip = null;
        target.entranceLayout = null;

        // Listeners are removed before the view references are dropped, so the views stop calling
        // into the target.
        view2131494940.setOnClickListener(null);
        view2131494940 = null;
        view2131495208.setOnClickListener(null);
        view2131495208 = null;
        view2131495633.setOnClickListener(null);
        view2131495633 = null;

        this.target = null;
    }
}
