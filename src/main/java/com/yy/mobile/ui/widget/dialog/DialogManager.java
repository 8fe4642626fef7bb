/*
 * Keeps one Android dialog per manager and swaps what it shows. Most show methods first check
 * through checkActivityValid that the host context can still show a dialog, then hide or dismiss
 * whatever is up, then show a dialog and fill its window with a layout. The mDialog field is the
 * shared state: several show methods replace it with a new builder dialog, a ReportMenuDialog or a
 * BottomMenuDialog, while showPicLoginDialog reuses the current instance so that
 * refreshPicLoginDialog can later update the same window. Generic dialogs go through showDialog,
 * which passes the shown dialog to a DialogConfigurator; every progress overload ends there with a
 * ProgressDialogConfigurator.
 */
package com.yy.mobile.ui.widget.dialog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.duowan.mobile.R;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.ui.utils.dialog.DialogConfigurator;
import com.yy.mobile.ui.utils.dialog.ProgressDialogConfigurator;
import com.yy.mobile.util.log.LogFacade;
import com.garvato.core.auth.IAuthClient;
import com.garvato.core.CoreManager3;

import java.util.ArrayList;
import java.util.List;

public class DialogManager {
    /**
     * The one dialog this manager controls. Several show methods replace it, and the click
     * listeners read this field when they run, so they act on whatever dialog is current at that
     * moment.
     */
    private Dialog mDialog;

    /**
     * Kept for the life of the manager; each create() call returns a fresh AlertDialog bound to
     * the same context.
     */
    private AlertDialog.Builder mBuilder;

    private Context mContext;

    /**
     * Defaults used by the shows that rely on the stored cancel settings; both are true unless the
     * constructor or a setter changes them.
     */
    private boolean mCanceledOnClickBackKey = true;
    private boolean mCanceledOnClickOutside = true;
    /**
     * When true, showDialog builds a fresh AlertDialog on every call; when false it reuses
     * mDialog, along with anything a previous configurator set on it.
     */
    private boolean mReCreate = true;

    /**
     * Divisor for the percentage in setProgress; 0 means no total is known, and setProgress then
     * leaves the text unchanged.
     */
    private int mProgressMax = 0;
    private String mTip;

    public interface PicLoginDialogListener {
        public void onChangePic(Dialog dialog);

        public void onConfirm(Dialog dialog, EditText input);

        public void onCancel();
    }

    public interface YY1931UploadDialogListener {
        public void onImage();

        public void onVideo();

        public void onAudioTake();
    }

    public interface OkDialogListener {
        public void onOk();
    }

    public DialogManager(Context context) {
        mContext = context;
        // Creates an initial dialog that is not shown, so methods that call mDialog.isShowing()
        // have an instance from the start.
        mBuilder = new AlertDialog.Builder(context);
        mDialog = mBuilder.create();
    }

    public DialogManager(Context context, boolean canceledOnClickBackKey, boolean canceledOnClickOutside) {
        mContext = context;
        mBuilder = new AlertDialog.Builder(context);
        mDialog = mBuilder.create();
        mCanceledOnClickBackKey = canceledOnClickBackKey;
        mCanceledOnClickOutside = canceledOnClickOutside;
    }

    /**
     * Returns false when a dialog cannot be shown. The checks run in order: no context, dialog
     * window missing, Activity finishing, and on API 17+ Activity destroyed. isDestroyed is only
     * called behind the SDK check because it exists only from API 17. A context that is not an
     * Activity passes the last two checks.
     */
    @TargetApi(17)
    public boolean checkActivityValid() {

        if (mContext == null) {
            LogFacade.warn(this, "Fragment " + this + " not attached to Activity");
            return false;
        } else if (mDialog != null && mDialog.getWindow() == null) {
            LogFacade.warn(this, "window null");
            return false;
        } else if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            LogFacade.warn(this, "activity is finishing");
            return false;
        } else if (Build.VERSION.SDK_INT >= 17 && mContext instanceof Activity) {
            if (((Activity) mContext).isDestroyed()) {
                LogFacade.warn(this, "activity is isDestroyed");
                return false;
            }
        }
        return true;
    }

    /**
     * 关闭Dialog
     */
    public void dismissDialog() {
        if (mContext == null) {
            return;
        }

        // A dialog with no window was never attached, so there is nothing to dismiss.
        if (mDialog == null || mDialog.getWindow() == null) {
            return;
        }
        // For an Activity host, dismiss is skipped while the Activity is finishing.
        if (mContext instanceof Activity) {
            if (!((Activity) mContext).isFinishing()) {
                mDialog.dismiss();
            }
        } else {
            mDialog.dismiss();
        }
    }

    /**
     * 判断是否有Dialog在显示
     */
    public boolean isDialogShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    public void setCanceledOnClickBackKey(boolean canceledOnClickBackKey) {
        mCanceledOnClickBackKey = canceledOnClickBackKey;
    }

    public void setCanceledOnClickOutside(boolean canceledOnClickOutside) {
        mCanceledOnClickOutside = canceledOnClickOutside;
    }

    /**
     * 显示Dialog的Id， 非弹窗返回0
     */
    public int getShowingDialogId() {
        // Only a showing BottomMenuDialog reports an id. A showing AlertDialog or report menu
        // returns 0, just as a hidden dialog does.
        if (mDialog.isShowing()) {
            if (mDialog instanceof BottomMenuDialog) {
                BottomMenuDialog dialog = (BottomMenuDialog) mDialog;
                return dialog.getDialogId();
            }
        }
        return 0;
    }

    /**
     * Replaces mDialog with a new ReportMenuDialog that uses the stored cancel flags. It runs
     * without the checkActivityValid step, and it returns the same instance that mDialog now
     * holds.
     */
    public ReportMenuDialog showReportPopupDialogWithoutData() {

        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }

        mDialog = new ReportMenuDialog(mContext);
        mDialog.setCancelable(mCanceledOnClickBackKey);
        mDialog.setCanceledOnTouchOutside(mCanceledOnClickOutside);
        mDialog.show();

        return (ReportMenuDialog)mDialog;
    }

    public void showPicLoginOkDialog(String msg) {

        if (!checkActivityValid()) {
            LogFacade.info(this, "showPicLoginOkDialog ActivityInvalid....");
            return;
        }
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = mBuilder.create();
        // Always a new AlertDialog. The back key never cancels it, whatever
        // mCanceledOnClickBackKey says; only the OK button or an outside touch, if enabled, closes
        // it.
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(mCanceledOnClickOutside);
        // The dialog is shown before its window content is replaced, so the layout the AlertDialog
        // installs while showing does not overwrite the custom one.
        mDialog.show();
        Window window = mDialog.getWindow();
        window.setContentView(R.layout.layout_pic_login_ok_dialog);
        TextView msgTxt = (TextView) window.findViewById(R.id.tv_msg);
        msgTxt.setText(msg);
        TextView ok = (TextView) window.findViewById(R.id.btn_ok);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
    }

    /**
     * Updates the captcha dialog from showPicLoginDialog in place. A null bitmap keeps the old
     * picture. Returns true when the dialog is showing and both the image view and the fail-tip
     * view exist in its window, which means the picture-login layout is the current content.
     */
    public boolean refreshPicLoginDialog(Bitmap bitmap, boolean showFailTips) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.show();
            Window window = mDialog.getWindow();
            RecycleImageView picLoginImage = (RecycleImageView) window.findViewById(R.id.pic_login_image);
            if (picLoginImage != null && bitmap != null) {
                picLoginImage.setImageBitmap(bitmap);
            }
            View failTipsView = window.findViewById(R.id.pic_login_fail_msg);
            if (failTipsView != null) {
                failTipsView.setVisibility(showFailTips ? View.VISIBLE : View.INVISIBLE);
            }
            if (picLoginImage != null && failTipsView != null) {
                return true;
            }
        }
        return false;
    }

    public void showPicLoginDialog(String msg, String ok, String cancel, boolean showFailTips, Bitmap bitmap,
                                   final PicLoginDialogListener listener) {

        if (!checkActivityValid()) {
            LogFacade.info(this, "showPicLoginDialog ActivityInvalid....");
            return;
        }


        // Hides rather than dismisses and keeps the same mDialog, so no dismiss listener runs and
        // refreshPicLoginDialog can reach this window later.
        if (mDialog.isShowing()) {
            mDialog.hide();
        }

        // Outside touches are turned off while the captcha is up; the dismiss listener below turns
        // them back on.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        Window window = mDialog.getWindow();
        window.setContentView(R.layout.layout_pic_login_dialog);
        TextView msgTxt = (TextView) window.findViewById(R.id.pic_login_title);

        final EditText input = (EditText) window.findViewById(R.id.pic_login_input);
        TextView failTips = (TextView) window.findViewById(R.id.pic_login_fail_msg);
        RecycleImageView image = (RecycleImageView) window.findViewById(R.id.pic_login_image);
        TextView change = (TextView) window.findViewById(R.id.pic_login_change);


        TextView btnOK = (TextView) window.findViewById(R.id.btn_ok);
        TextView btnCancel = (TextView) window.findViewById(R.id.btn_cancel);
        // let the soft keyboard show up for the input box
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);


        // Empty strings keep the layout's default texts.
        if (!TextUtils.isEmpty(msg)) {
            msgTxt.setText(msg);
        }
        if (!TextUtils.isEmpty(cancel)) {
            btnCancel.setText(cancel);
        }
        if (!TextUtils.isEmpty(ok)) {
            btnOK.setText(ok);
        }
        failTips.setVisibility(showFailTips ? View.VISIBLE : View.INVISIBLE);
        image.setImageBitmap(bitmap);
        // The typed code is cleared only when a listener exists, so an old code is not sent with
        // the new picture.
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onChangePic(mDialog);
                    input.setText("");
                }

            }
        });

        // OK does not dismiss; the listener decides. For example, it can keep the dialog open and
        // call refreshPicLoginDialog with showFailTips set to true.
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm(mDialog, input);
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mDialog.dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        input.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter on key-down triggers the same onConfirm as the OK button. Returning true
                // consumes the key, and key-up events fall through.
                if (KeyEvent.KEYCODE_ENTER == keyCode
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (listener != null) {
                        listener.onConfirm(mDialog, input);
                    }
                    LogFacade.info(this, "enter to confirm");
                    return true;
                }
                return false;
            }
        });
        // Any dismissal sends onHideLoadingProgressbar to IAuthClient through CoreManager3. It
        // also restores outside-touch cancel on this dialog instance, which later shows may reuse.
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                CoreManager3.notifyClients(IAuthClient.class, "onHideLoadingProgressbar");
                mDialog.setCanceledOnTouchOutside(true);

            }
        });
    }

    /**
     * Only showDialog reads this flag.
     */
    public void setReCreate(boolean reCreate) {
        this.mReCreate = reCreate;
    }

    /**
     * These overloads fill in missing arguments from mCanceledOnClickBackKey,
     * mCanceledOnClickOutside and a null dismiss listener, and all of them end in showDialog.
     */
    public void showProgressDialog(Context context, String msg) {
        showProgressDialog(context, msg, mCanceledOnClickBackKey);
    }

    public void showProgressDialog(Context context, String msg, boolean canceledOnClickBackKey) {
        showProgressDialog(context, msg, canceledOnClickBackKey, null);
    }

    public void showProgressCtrlMissDialog(Context context, String msg, boolean canceledOnClickBackKey, boolean canceledOnClickOutside) {
        showProgressDialog(context, msg, canceledOnClickBackKey, canceledOnClickOutside, null);
    }

    public void showProgressDialog(Context context, String msg, boolean canceledOnClickBackKey,
                                   DialogInterface.OnDismissListener dismissListener) {
        showProgressDialog(context, msg, canceledOnClickBackKey, mCanceledOnClickOutside, dismissListener);
    }

    public void showProgressDialog(Context context, String msg, boolean canceledOnClickBackKey,
            boolean canceledOnClickOutside, DialogInterface.OnDismissListener dismissListener) {
        showDialog(new ProgressDialogConfigurator(msg, canceledOnClickBackKey, canceledOnClickOutside, dismissListener));
    }

    /**
     * Order: check the host, hide the current dialog, optionally recreate it, show it, then
     * configure it. Configurators therefore receive a dialog that is already shown and whose
     * window exists.
     */
    public void showDialog(DialogConfigurator configurator) {
        if (!checkActivityValid()) {
            LogFacade.info(this, "showDialog ActivityInvalid");
            return;
        }
        if (mDialog.isShowing()) {
            mDialog.hide();
        }
        if (mReCreate) {
            mDialog = mBuilder.create();
        }

        if (mContext != null) {
            mDialog.show();
        }

        configurator.configure(mDialog);
    }

    public void setText(String tip) {
        this.mTip = tip;
    }

    public void setMax(int max) {
        this.mProgressMax = max;
    }

    /**
     * Example: mTip "Uploading ", mProgressMax 200, progress 50 gives 50*100/200 = 25, so the text
     * reads "Uploading 25%". The multiplication comes before the integer division so small
     * fractions are not lost to 0, and a progress above Integer.MAX_VALUE/100 overflows the
     * product. The current layout must contain tv_tip.
     */
    public void setProgress(int progress) {
        if (mDialog != null && mDialog.isShowing()) {
            if (mProgressMax > 0) {
                TextView tipView = (TextView) mDialog.findViewById(R.id.tv_tip);
                tipView.setText(mTip + (progress * 100) / mProgressMax + "%");
            }
        }
    }

    public void hideProgressDialog() {
        if (mDialog != null) {
            // hide keeps the instance for reuse, and no dismiss listener runs.
            mDialog.hide();
        }
    }

    /**
     * The listener must be non-null; each choice calls it without a check and then dismisses the
     * menu.
     */
    public void show1931UploadDialog(Activity ctx, final YY1931UploadDialogListener listener) {

        if (!checkActivityValid()) {
            LogFacade.info(this, "show1931UploadDialog ActivityInvalid....");
            return;
        }

        if (mDialog.isShowing()) {
            mDialog.hide();
        }

        List<DialogButton> buttons = new ArrayList<>();

        DialogButton picButton = new DialogButton(ctx.getString(R.string.str_1931_choice_pic), new DialogButton.ButtonClickListener() {
            @Override
            public void onClick() {
                listener.onImage();
                mDialog.dismiss();
            }
        });

        buttons.add(picButton);

        DialogButton videoButton = new DialogButton(ctx.getString(R.string.str_1931_choice_video), new DialogButton.ButtonClickListener() {
            @Override
            public void onClick() {
                listener.onVideo();
                mDialog.dismiss();
            }
        });

        buttons.add(videoButton);

        DialogButton audioButton = new DialogButton(ctx.getString(R.string.str_1931_choice_audio), new DialogButton.ButtonClickListener() {
            @Override
            public void onClick() {
                listener.onAudioTake();
                mDialog.dismiss();
            }
        });

        buttons.add(audioButton);

        // The BottomMenuDialog becomes mDialog, so getShowingDialogId reports its id while it
        // shows. It is always cancelable by the back key and by outside touch, whatever the stored
        // flags say.
        mDialog = new BottomMenuDialog(ctx, ctx.getString(R.string.str_1931_choice_title), buttons,
                new DialogButton(ctx.getString(R.string.str_cancel), new DialogButton.ButtonClickListener() {
                    @Override
                    public void onClick() {
                        mDialog.dismiss();
                    }
                }));

        mDialog.setCancelable(true);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();

    }

}
