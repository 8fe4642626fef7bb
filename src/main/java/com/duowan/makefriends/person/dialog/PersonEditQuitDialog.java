/*
 * Shows a two-button confirm dialog when leaving a profile editing page and reports the choice
 * through a Boolean callback: true for the positive button, false for the negative one. The
 * constructor stores the callback and the page type, onCreate binds the views and picks the title
 * from that type, and each click delivers the answer before dismissing. showDialog is the usual
 * entry point and builds the dialog on the activity the application supplies for dialogs.
 */
package com.duowan.makefriends.person.dialog;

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
import com.duowan.makefriends.animplayer.common.ICallBackTemplate;
import com.yy.mobile.util.log.LogFacade;

public class PersonEditQuitDialog extends SafeDialog {
    public static final int TYPE_PERSON_EDIT_PAGE = 0;
    public static final int TYPE_PERSON_LABEL_PAGE = 1;
    private static final String TAG = "PersonEditQuitDialog";
    @BindView(R.id.tv_title)
    protected TextView title;

    @BindView(R.id.tv_negative)
    protected TextView cancel;

    @BindView(R.id.tv_positive)
    protected TextView confirm;

    /**
     * Starts as the empty callback, and setCallback replaces null with it too, so onClick can call
     * it without a null check.
     */
    private ICallBackTemplate.IP1<Boolean> mCallback = ICallBackTemplate.emptyCallBackP1;
    private int from;

    public PersonEditQuitDialog(@NonNull Context context, ICallBackTemplate.IP1<Boolean> callBack, int from) {
        super(context,R.style.ww_style_transparent_bg_dialog);
        // Touching outside does not close the dialog, but the back key still can, and then the
        // callback is not called at all.
        setCanceledOnTouchOutside(false);
        setCallback(callBack);
        this.from = from;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_dialog_person_info_quit);
        // Must run after setContentView so the title view exists and is bound before the branch
        // below sets its text.
        ButterKnife.bind(this);
        // Any value other than TYPE_PERSON_EDIT_PAGE, not only TYPE_PERSON_LABEL_PAGE, gets the
        // label page title.
        if(from == TYPE_PERSON_EDIT_PAGE) {
            title.setText(R.string.ww_person_quit_save);
        }else {
            title.setText(R.string.ww_person_label_quit_save);
        }
    }

    @OnClick({R.id.tv_negative, R.id.tv_positive})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_negative:
                mCallback.onCallBack(false);
                dismiss();
                break;

            case R.id.tv_positive:
                mCallback.onCallBack(true);

                dismiss();
                break;
        }
    }

    private void setCallback(final ICallBackTemplate.IP1<Boolean> callBack) {
        if (callBack == null) {
            mCallback = ICallBackTemplate.emptyCallBackP1;
        } else {
            mCallback = callBack;
        }
    }

    public static void showDialog(ICallBackTemplate.IP1<Boolean> callBack, int from) {
        Activity activity = MakeFriendsApplication.instance().getActivityForDialog();
        // With no activity nothing is shown and the callback is never invoked.
        if (activity != null) {
            PersonEditQuitDialog dialog = new PersonEditQuitDialog(activity, callBack, from);
            dialog.show();
        } else {
            LogFacade.error(TAG, "[showDialog] null act");
        }

    }
}
