/*
 * Builds one row of the account list from the account_item layout and binds a LoginAccount to it:
 * portrait image, name and a remove icon. Tapping the icon reports a statistic event and then
 * passes the bound position to AccountListPresenter.removeAccount. The holder is stored as the row
 * view's tag.
 */
package com.yy.mobile.ui.login;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.bizmodel.login.LoginAccount;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.CircleImageView;
import com.yy.mobile.image.ImageConfig;
import com.yy.mobile.imageloader.YyImageLoader;
import com.garvato.core.CoreManager2;
import com.garvato.core.statistic.StatisticClient;

class AccountListItemViewHolder {
    private View mView;
    private CircleImageView portraitIcon;
    private TextView usernameTextView;
    private ImageView removeIcon;

    public View getView() {
        return mView;
    }

    AccountListItemViewHolder(@NonNull Context context, View contentView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The row inflates against parent so it gets proper layout params, but with attachToRoot
        // false, because the list adapter attaches the returned view itself.
        View view = inflater.inflate(R.layout.account_item, parent, false);
        portraitIcon = (CircleImageView) view.findViewById(R.id.account_item_portrait);
        usernameTextView = (TextView) view.findViewById(R.id.account_item_username);
        removeIcon = (ImageView) view.findViewById(R.id.account_item_remove);
        mView = view;
        // Storing the holder as the tag lets any code holding the row view get back to its holder.
        mView.setTag(this);
    }

    /**
     * The click listener captures the position given at bind time, and each bind replaces the
     * listener, so the row always acts on the position it was last bound with.
     */
    void bindData(LoginAccount account, final int position, final AccountListPresenter presenter) {
        YyImageLoader.displayImageDeprecatedSized(account.iconUrl, portraitIcon, ImageConfig.defaultImageConfig(), R.drawable.default_portrait, R.drawable.default_portrait_140_140);
        usernameTextView.setText(account.name);
        removeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event is reported with the current user id and these two codes before the
                // presenter is asked to remove anything.
                CoreManager2.getCore(StatisticClient.class)
                        .reportEvent(LoginUtil.getCurrentUserId(),
                                "51405", "0012");
                // This does not delete the account directly. The presenter looks it up and asks
                // the view to show a removal alert.
                presenter.removeAccount(position);
            }
        });
    }
}
