/*
 * Binds SameGameHolder's nine view fields from a row view and routes clicks on the portrait and on
 * the row container to the holder's single onClick method through debouncing listeners. The
 * constructor keeps the two clickable views so that unbind can detach their listeners as well as
 * null the fields and the target. A second unbind throws because the target is already null.
 */
package com.duowan.makefriends.werewolf.onlinefriends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.person.widget.PersonCircleImageView;

public class SameGameHolder_ViewBinding<T extends SameGameHolder> implements Unbinder {


    @UiThread
    public SameGameHolder_ViewBinding(final T target, View source) {
        this.target = target;

        // One local is reused for both clickable views: it is first found as a plain View, then
        // cast to the field type, and the raw View gets the listener.
        View view;
        view = Utils.findRequiredView(source, R.id.ww_online_friends_portrait, "field 'portraitIV' and method 'onClick'");
        target.portraitIV = Utils.castView(view, R.id.ww_online_friends_portrait, "field 'portraitIV'", PersonCircleImageView.class);
        // Stored so unbind can remove this listener later.
        portraitClickView = view;
        // ButterKnife's debouncing listener ignores further clicks until the main thread has run
        // past the current one, so a quick double tap triggers onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both listeners call the same onClick, which switches on the clicked view's id.
                target.onClick(v);
            }
        });
        target.gameTypeTV = Utils.findRequiredViewAsType(source, R.id.ww_online_friends_gametype, "field 'gameTypeTV'", TextView.class);
        target.totalCountTV = Utils.findRequiredViewAsType(source, R.id.ww_online_friends_totalcount, "field 'totalCountTV'", TextView.class);
        target.wincountTV = Utils.findRequiredViewAsType(source, R.id.ww_online_friends_wincount, "field 'wincountTV'", TextView.class);
        target.nameTV = Utils.findRequiredViewAsType(source, R.id.ww_online_friends_name, "field 'nameTV'", TextView.class);
        target.playTimeTV = Utils.findRequiredViewAsType(source, R.id.ww_online_friends_playtime, "field 'playTimeTV'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ww_online_friends_item, "field 'itemView' and method 'onClick'");
        target.itemView = Utils.castView(view, R.id.ww_online_friends_item, "field 'itemView'", RelativeLayout.class);
        // Stored for the same reason as the portrait view, for unbind.
        this.itemClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The divider and win-count separator are plain Views with no cast.
        target.view = Utils.findRequiredView(source, R.id.ww_online_friends_line, "field 'view'");
        target.winCountLine = Utils.findRequiredView(source, R.id.ww_online_friends_wincount_line, "field 'winCountLine'");


    }

    /**
     * Clears the bound fields of the target and removes the click listeners.
     *
     * @throws IllegalStateException If called more than once.
     */
    @Override
    @CallSuper
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.portraitIV = null;
        target.gameTypeTV = null;
        target.totalCountTV = null;
        target.wincountTV = null;
        target.nameTV = null;
        target.playTimeTV = null;
        target.itemView = null;
        target.view = null;
        target.winCountLine = null;

        // The anonymous listeners capture the target, so clearing them means the views no longer
        // reach the holder.
        portraitClickView.setOnClickListener(null);
        portraitClickView = null;
        itemClickView.setOnClickListener(null);
        itemClickView = null;

        target = null;
    }

    /**
     * The target for this binder, cleared by {@link #unbind}.
     */
    protected T target;

    /**
     * Both fields are set only in the constructor and are nulled in unbind.
     */
    private View portraitClickView;
    private View itemClickView;

}
