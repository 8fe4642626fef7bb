/*
 * ButterKnife binder that SmallInfoCardDialog's ButterKnife.bind call relies on: it writes the
 * dialog's @BindView fields from the inflated view and routes the three @OnClick ids to the
 * dialog's onClick. The constructor does all lookups and keeps each clickable view, and unbind
 * reverses exactly that work. It can unbind only once.
 */
package com.duowan.makefriends.prelogin.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.ui.widget.NoVerScrollGridView;
import com.duowan.makefriends.person.widget.PersonCircleImageView;

public class SmallInfoCardDialog_ViewBinding<T extends SmallInfoCardDialog> implements Unbinder {
    /**
     * Cleared by unbind; a null target marks the binding as already released.
     */
    protected T target;

    /**
     * Clickable views are kept only so that unbind can detach their listeners.
     */
    private View addFriendBtnView;
    private View playWithView;
    private View smallCardCloseView;

    @UiThread
    public SmallInfoCardDialog_ViewBinding(final T target, View source) {
        this.target = target;

        // A required lookup fails when the id is missing from the layout; the quoted text names
        // the field in that error.
        target.smallCardHead = Utils.findRequiredViewAsType(source, R.id.small_card_head, "field 'smallCardHead'", PersonCircleImageView.class);
        target.smallCardName = Utils.findRequiredViewAsType(source, R.id.small_card_name, "field 'smallCardName'", TextView.class);
        target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", ImageView.class);
        target.smallCardAge = Utils.findRequiredViewAsType(source, R.id.small_card_age, "field 'smallCardAge'", TextView.class);
        target.smallCardGame = Utils.findRequiredViewAsType(source, R.id.small_card_photo, "field 'smallCardGame'", NoVerScrollGridView.class);
        View view;
        // One lookup serves both the field and the click handler for the add-friend button.
        view = Utils.findRequiredView(source, R.id.add_friend_btn, "field 'addFriendBtn' and method 'onClick'");
        target.addFriendBtn = Utils.castView(view, R.id.add_friend_btn, "field 'addFriendBtn'", ImageView.class);
        addFriendBtnView = view;
        // Each click listener is a DebouncingOnClickListener that forwards to the dialog's single
        // onClick, which then switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.play_with, "method 'onClick'");
        playWithView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
        view = Utils.findRequiredView(source, R.id.small_card_close, "method 'onClick'");
        smallCardCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onClick(source);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails with IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.smallCardHead = null;
        target.smallCardName = null;
        target.sex = null;
        target.smallCardAge = null;
        target.smallCardGame = null;
        target.addFriendBtn = null;

        // Listeners are removed so the views no longer call into the dialog after unbinding.
        addFriendBtnView.setOnClickListener(null);
        addFriendBtnView = null;
        playWithView.setOnClickListener(null);
        playWithView = null;
        smallCardCloseView.setOnClickListener(null);
        smallCardCloseView = null;

        this.target = null;
    }
}
