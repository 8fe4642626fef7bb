/*
 * Connects a RedPackageDialog to its inflated layout. The constructor looks up the three required
 * views by id, puts them in the dialog's fields and sends clicks on the action image to onClick
 * through a debouncing listener. unbind undoes this by clearing the fields and the listener. It
 * may run only once, because a second call finds target null and throws.
 */
package com.duowan.makefriends.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.duowan.makefriends.R;

public class RedPackageDialog_ViewBinding<T extends RedPackageDialog> implements Unbinder {
    protected T target;

    private View ivActionView;

    @UiThread
    public RedPackageDialog_ViewBinding(T target, View source) {
        this.target = target;

        target.tvMoneyCount = Utils.findRequiredViewAsType(source, R.id.tv_money_count, "field 'tvMoneyCount'", TextView.class);
        target.tvFriendDownloadAndMoneyToAccount = Utils.findRequiredViewAsType(source, R.id.tv_friend_download_and_money_to_account, "field 'tvFriendDownloadAndMoneyToAccount'", TextView.class);

        // One lookup serves both the ivAction field and the click handler, so the view is kept in
        // ivActionView for unbind to detach its listener.
        View view = Utils.findRequiredView(source, R.id.iv_action, "field 'ivAction' and method 'onClick'");
        target.ivAction = Utils.castView(view, R.id.iv_action, "field 'ivAction'", ImageView.class);
        ivActionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });

    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvMoneyCount = null;
        target.tvFriendDownloadAndMoneyToAccount = null;
        target.ivAction = null;

        ivActionView.setOnClickListener(null);
        ivActionView = null;

        this.target = null;
    }
}
