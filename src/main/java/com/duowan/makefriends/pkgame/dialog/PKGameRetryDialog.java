/*
 * Asks the player to accept or refuse a play-again request and shows the requester's portrait and
 * nickname. showDialog creates it on the activity the application provides, and calls setNotify
 * before show so onCreate can read mNotify. onCreate binds the views, registers for base-info
 * notifications and fills in whatever NativeMapModel returns right away. Info fetched later
 * arrives through onUserBaseInfoFetchedNotification. The observer is removed when the window
 * detaches.
 */
package com.duowan.makefriends.pkgame.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialog;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.Logger;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class PKGameRetryDialog extends SafeDialog implements NativeMapModelCallback.UserBaseInfoFetchedNotification {
    private static final String TAG = "PKGameRetryDialog";
    @BindView(R.id.pk_retry_portrait)
    PersonCircleImageView mPortrait;
    @BindView(R.id.pk_retry_name)
    TextView mNameView;

    /**
     * The request being answered. It must be set before show, because onCreate reads it only once;
     * if it is null, no portrait or name is filled.
     */
    Types.SPKPlayAgainNotify mNotify;

    public PKGameRetryDialog(@NonNull final Context context) {
        super(context, R.style.ww_style_werewolf_common_dialog);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ww_dialog_pk_retry_req);
        ButterKnife.bind(this);

        // Registering before the lookup means info fetched after this point still reaches
        // setBaseInfo.
        NotificationCenter.INSTANCE.addObserver(this);
        if (mNotify != null) {
            // A null result is ignored by setBaseInfo; the notification path can still fill the
            // views later.
            setBaseInfo(NativeMapModel.getUserBaseInfo(mNotify.uid));
        }
    }

    private void setBaseInfo(final Types.SPersonBaseInfo info) {
        // Notifications can carry any user's info, so anything not about the requester is dropped.
        // For example, info with uid 42 while mNotify.uid is 7 changes nothing.
        if (info == null || mNotify == null || info.uid != mNotify.uid) {
            return;
        }

        Image.loadPortrait(info.portrait, mPortrait);
        mNameView.setText(info.nickname);
    }

    @OnClick({R.id.pk_retry_refuse, R.id.pk_retry_agree})
    void onOptClick(View v) {
        switch (v.getId()) {
            case R.id.pk_retry_refuse:
                if (mNotify == null) {
                    Logger.log(this, "[onOptClick] refuse, null notify");
                }

                break;
            case R.id.pk_retry_agree:
                if (mNotify == null) {
                    Logger.log(this, "[onOptClick] agree, null notify");
                }

                break;
        }

        dismiss();
    }

    public void setNotify(final Types.SPKPlayAgainNotify notify) {
        mNotify = notify;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Pairs with addObserver in onCreate, so the dialog stops getting notifications once it
        // leaves the window.
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    public static void showDialog(final Types.SPKPlayAgainNotify notify) {
        // With no activity available, the request is only logged and no dialog appears.
        MakeFriendsApplication app = (MakeFriendsApplication) MakeFriendsApplication.instance();
        Activity act = app.getActivityForDialog();

        if (act != null) {
            PKGameRetryDialog dialog = new PKGameRetryDialog(act);
            dialog.setNotify(notify);
            dialog.show();
        } else {
            Logger.log(TAG, "[showDialog] null act");
        }
    }

    @Override
    public void onUserBaseInfoFetchedNotification(final Types.SPersonBaseInfo sPersonBaseInfo) {
        setBaseInfo(sPersonBaseInfo);
    }
}
