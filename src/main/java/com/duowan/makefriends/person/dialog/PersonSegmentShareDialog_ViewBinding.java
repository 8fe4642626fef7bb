/*
 * Binds a PersonSegmentShareDialog to its layout. It stores the share view in the dialog's field
 * and attaches a debouncing click listener to each of seven buttons. Five share buttons go to
 * onShareClick, the close button to onCloseClick, and the local button to onShareClick and then
 * onSaveLocalClick, in that order. Each button is kept in its own field so that unbind can remove
 * exactly those listeners, after which the binding cannot be used again.
 */
package com.duowan.makefriends.person.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;
import com.duowan.makefriends.person.widget.PersonSegmentShareView;

public class PersonSegmentShareDialog_ViewBinding<T extends PersonSegmentShareDialog> implements Unbinder {
    protected T target;
    /**
     * References to the bound buttons, held only so that unbind can clear their listeners.
     */
    private View qqZoneView;
    private View wechatZoneView;
    private View qqFriendView;
    private View wechatFriendView;
    private View weiboView;
    private View localView;
    private View closeView;

    @UiThread
    public PersonSegmentShareDialog_ViewBinding(final T target, View view) {
        this.target = target;
        // Fails at bind time with the quoted field description if the layout lacks this id or the
        // view is not a PersonSegmentShareView.
        target.mSegShareView = Utils.findRequiredViewAsType(view, R.id.segment_share_view, "field 'mSegShareView'", PersonSegmentShareView.class);
        qqZoneView = Utils.findRequiredView(view, R.id.segment_share_qq_zone, "method 'onShareClick'");
        qqZoneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The clicked view is passed through because onShareClick picks the share type
                // from its id.
                target.onShareClick(clickedView);
            }
        });
        wechatZoneView = Utils.findRequiredView(view, R.id.segment_share_wechat_zone, "method 'onShareClick'");
        wechatZoneView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onShareClick(clickedView);
            }
        });
        qqFriendView = Utils.findRequiredView(view, R.id.segment_share_qq_friend, "method 'onShareClick'");
        qqFriendView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onShareClick(clickedView);
            }
        });
        wechatFriendView = Utils.findRequiredView(view, R.id.segment_share_wechat_friend, "method 'onShareClick'");
        wechatFriendView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onShareClick(clickedView);
            }
        });
        weiboView = Utils.findRequiredView(view, R.id.segment_share_weibo, "method 'onShareClick'");
        weiboView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onShareClick(clickedView);
            }
        });
        // One view serves two handlers, so its description names both.
        localView = Utils.findRequiredView(view, R.id.segment_share_local, "method 'onShareClick' and method 'onSaveLocalClick'");
        localView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // onShareClick runs first; for this id it sets no type or channel and acts only
                // when the image path is empty. onSaveLocalClick then records the statistics and
                // saves.
                target.onShareClick(clickedView);
                target.onSaveLocalClick();
            }
        });
        closeView = Utils.findRequiredView(view, R.id.segment_share_close, "method 'onCloseClick'");
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onCloseClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mSegShareView = null;
        // Each listener captures the dialog, so it is removed before its view reference is
        // dropped.
        qqZoneView.setOnClickListener(null);
        qqZoneView = null;
        wechatZoneView.setOnClickListener(null);
        wechatZoneView = null;
        qqFriendView.setOnClickListener(null);
        qqFriendView = null;
        wechatFriendView.setOnClickListener(null);
        wechatFriendView = null;
        weiboView.setOnClickListener(null);
        weiboView = null;
        localView.setOnClickListener(null);
        localView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        this.target = null;
    }
}
