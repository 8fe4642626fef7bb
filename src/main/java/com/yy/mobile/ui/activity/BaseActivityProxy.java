/*
 * Holds the per-activity behaviour for screens that delegate to it, with all work going through
 * the wrapped Activity. The lifecycle hooks set a resumed flag, and that flag gates push,
 * anchor-auth and verification handling. A preview-start push opens an OK/Cancel dialog through
 * the activity's DialogLinkManager. It also arms a 60-second main-thread timeout that cancels the
 * preview unless a button is pressed first. onGetAnchorAuth matches a reply to the last request by
 * timestamp, then turns its result code into navigation, a toast or a dialog. release must be
 * called when the activity goes away so a pending timeout is removed from the shared main Handler.
 */
package com.yy.mobile.ui.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.duowan.mobile.R;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.image.RecycleImageView;
import com.yy.mobile.ui.DialogHost;
import com.yy.mobile.ui.notify.NotifyInfo;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.utils.dialog.DialogConfigurator;
import com.yy.mobile.ui.utils.dialog.DialogLinkManager;
import com.yy.mobile.ui.utils.dialog.OkCancelDialogConfigurator;
import com.yy.mobile.ui.utils.dialog.OkCancelListener;
import com.yy.mobile.ui.utils.dialog.OkDialogConfigurator;
import com.yy.mobile.ui.utils.dialog.OkListener;
import com.yy.mobile.ui.utils.ToastHelper;
import com.yy.mobile.ui.widget.dialog.DialogManager;
import com.yy.mobile.ui.widget.dialog.LoginPopupDialog;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.log.LogFacade;
import com.yy.mobile.util.valid.EmptyCheckUtil;
import com.garvato.core.auth.AuthCoreImpl;
import com.garvato.core.basechannel.ChannelCore;
import com.garvato.core.channel.ChannelState;
import com.garvato.core.CoreManager2;
import com.garvato.core.CoreManager3;
import com.garvato.core.lianmai.LianmaiCore;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.statistic.StatisticClient;
import com.garvato.core.updateversion.UpdateVersionCore;

import java.util.HashMap;

class BaseActivityProxy {

    private static final String TAG = "BaseActivityProxy";

    /**
     * The wrapped activity, fixed at construction; every dialog, string lookup, navigation call
     * and validity check goes through it.
     */
    @NonNull
    private final Activity mActivity;
    /**
     * Created lazily by getHandler on the main looper, so timeout tasks run on the UI thread
     * whichever thread armed them.
     */
    private Handler mMainHandler;//when pushing a no live message to alert.this handler is for the timeout
    /**
     * Pending preview timeout. It is non-null only between scheduling in handlerMobileLive and
     * removeDismissDialogCall, which cancels the post and clears this reference.
     */
    private Runnable mDismissDialogTask;
    /**
     * Set true in onResume and false in onPause. It is the foreground gate for pushes, auth
     * replies, verification dialogs and dismissDialog.
     */
    private boolean mIsResumed = false;
    /**
     * Id from the most recent preview-start push; a newer push overwrites it. The timeout task
     * reads it when it fires, and onGetAnchorAuth logs it.
     */
    private long mPreviewId;



    BaseActivityProxy(@NonNull Activity activity) {
        mActivity = activity;
    }

    @NonNull
    public Activity getActivity() {
        return mActivity;
    }

    public void onCreate() {
        // Checked on every creation, so a forced update sends any activity using this proxy to the
        // update screen.
        if (CoreManager2.getCore(UpdateVersionCore.class).isForceUpdate()) {
            LogFacade.info(TAG, "is force update");
            NavigationUtils.toMainUpdate(mActivity, true);
        }
    }

    public void onResume() {
        LogFacade.info(TAG, "onResume, activity: %s", mActivity);
        mIsResumed = true;

        // The kick-off check runs on each resume; any Throwable is logged and swallowed so an auth
        // failure cannot break the activity's resume.
        try {
            AuthCoreImpl.get().checkNotifyKickoff();
        } catch (Throwable e) {
            LogFacade.exception(this, "[auth] onResume", e);
        }
    }

    public void onPause() {
        LogFacade.info(TAG, "onPause, activity: %s", mActivity);
        mIsResumed = false;
    }

    public void release() {
        LogFacade.info(TAG, "release, activity: %s", mActivity);
        // Removes the pending preview timeout so the main Handler does not keep a task holding
        // this proxy and its activity after release.
        removeDismissDialogCall();
    }

    public boolean isResumed() {
        return mIsResumed;
    }

    public void onNotify(NotifyInfo notifyInfo) {
        // Two push shapes are recognised here. Type 1 with skiptype 8 carries a preview id in
        // skiplink, and type 0 is only logged; any other combination has no effect.
        if (1 == notifyInfo.type && 8 == notifyInfo.skiptype) {
            //Preview-start push: only handled while the activity is in the foreground.
            if (isResumed()) {
                try {
                    // For a skiplink like "a/b/12345", lastIndexOf returns 3 and substring(4)
                    // yields "12345". Without any slash, lastIndex is -1 and the whole link is
                    // parsed. A non-numeric tail throws and is logged by the catch below.
                    int lastIndex = notifyInfo.skiplink.lastIndexOf("/");
                    String programID = notifyInfo.skiplink.substring(lastIndex + 1);
                    handlerMobileLive(Long.valueOf(programID));
                    LogFacade.info(TAG, "onNotify/ start previewID=" + programID);
                } catch (Exception ex) {
                    LogFacade.exception(this, ex);
                }
            }
        }

        if (0 == notifyInfo.type) {
            if (!EmptyCheckUtil.isNull(notifyInfo)) {
                LogFacade.info("AppPushTest", "photourl:" + notifyInfo.photourl + " anchornick:" + notifyInfo.anchornick);
            }
        }
    }

    /**
     * Synchronized so concurrent pushes replace the preview id and the timeout task one at a time.
     * If the activity is not a DialogHost, mPreviewId is still updated but no dialog or timeout is
     * created. Any earlier timeout is removed first, so only the newest dialog has a live
     * countdown.
     */
    private synchronized void handlerMobileLive(long previewId) {
        mPreviewId = previewId;
        LogFacade.info(TAG, "handlerMobileLive/ previewId= " + previewId);
        if (mActivity instanceof DialogHost) {
            final DialogLinkManager dialogLinkManager = ((DialogHost) mActivity).getDialogLinkManager();
            removeDismissDialogCall();
            // Runs when no button was pressed within the delay. It dismisses the dialog only if
            // the activity is still valid and resumed, but it always shows the toast and cancels
            // the preview held in mPreviewId at firing time.
            mDismissDialogTask = new Runnable() {
                @Override
                public void run() {
                    if (checkActivityValid() && mIsResumed) {
                        dialogLinkManager.dismissDialog();
                    }
                    ToastHelper.showToast("已默认放弃预告开播");
                    LogFacade.info(TAG, "removeDismissDialogCall.timeout.mPreviewId=" + mPreviewId);
                    CoreManager2.getCore(MobileLiveCore.class).cancelPreview(mPreviewId);
                }
            };
            // Both buttons remove the timeout before dismissing, so a user's choice is never
            // followed by a second cancelPreview from the timer.
            dialogLinkManager.showOkCancelDialogCore("您的预开播时间已到，是否现在开播？",
                    "现在开播", "放弃预告",
                    false, new DialogLinkManager.OkCancelDialogListener() {
                        @Override
                        public void onCancel() {
                            removeDismissDialogCall();
                            dialogLinkManager.dismissDialog();
                            // Uses the captured argument rather than mPreviewId, so it cancels the
                            // preview this dialog was shown for even if a later push changed the
                            // field.
                            CoreManager2.getCore(MobileLiveCore.class).cancelPreview(previewId);
                        }

                        @Override
                        public void onOk() {
                            removeDismissDialogCall();
                            dialogLinkManager.dismissDialog();

                            // Going live needs a network connection (checkNetToast shows a toast
                            // when there is none) and a logged-in user. A logged-out user gets the
                            // login popup instead of the camera preview screen.
                            if (checkNetToast()) {
                                if (!LoginUtil.isLogined()) {
                                    showLoginDialogWithText();
                                } else {
                                    NavigationUtils.toCameraPerviewActivity(mActivity);
                                }

                            }
                        }
                    });

            // 60 * 1000 ms = 60 s. It is posted after the dialog is requested, so the countdown
            // starts from display.
            getHandler().postDelayed(mDismissDialogTask, 60 * 1000);
        }
    }

    void onGetAnchorAuth(long result, final long cid, String msg, String lastTimesTamp, String programId, int allowMode, int recordSecond) {
        // Replies are ignored unless the user is logged in and the activity is resumed.
        if (LoginUtil.isLogined() && isResumed()) {
            String mLastTimesTamp = CoreManager3.getCore(LianmaiCore.class).getLastTimesTamp();
            LogFacade.info(this, "onGetAnchorAuth/result=" + result + " msg =" + msg + " cid=" + cid
                    + " lastTimesTamp=" + lastTimesTamp + " mLastTimesTamp=" + mLastTimesTamp
                    + "  programID=" + programId + " mPreviewId=" + mPreviewId + " continueFlag=" + recordSecond);

            // 操作回调通过时间戳与某个特定的请求关联
            if (!TextUtils.isEmpty(mLastTimesTamp) && mLastTimesTamp.equals(lastTimesTamp)) {
                if (result != 0) {
                    // Failures clear the stored timestamp, so a repeated reply carrying the same
                    // stamp is ignored. A success leaves it in place.
                    CoreManager3.getCore(LianmaiCore.class).resetLastTimesTamp();
                }
                // May be null when the activity is not a DialogHost. Each dialog branch below
                // checks it, while the toast and navigation branches do not need it.
                final DialogLinkManager dialogLinkManager = getDialogLinkManager();
                if (result == 0) {
                    // Success opens the multi-mic live screen only when the client is in a channel
                    // whose topSid equals the granted cid. Either mismatch shows an OK dialog that
                    // dismisses itself instead.
                    boolean isInchannel = CoreManager2.getCore(ChannelCore.class).getChannelState() == ChannelState.In_Channel;
                    boolean currentChannelIsAuthChannel = CoreManager2.getCore(ChannelCore.class).getChannelInfo().topSid == cid;
                    LogFacade.info(this, "onGetAnchorAuth ok isInchannel:" + isInchannel
                            + " currentChannelIsAuthChannel:" + currentChannelIsAuthChannel);
                    if (!isInchannel) {
                        if (dialogLinkManager != null) {
                            dialogLinkManager.showOkDialog("接受连麦失败，当前不在频道内", new DialogLinkManager.OkDialogListener() {
                                @Override
                                public void onOk() {
                                    dialogLinkManager.dismissDialog();
                                }
                            });

                        }
                    } else if (!currentChannelIsAuthChannel) {
                        if (dialogLinkManager != null) {
                            dialogLinkManager.showOkDialog("接受连麦失败，接受连麦频道不是当前频道", new DialogLinkManager.OkDialogListener() {
                                @Override
                                public void onOk() {
                                    dialogLinkManager.dismissDialog();
                                }
                            });

                        }
                    } else {
                        NavigationUtils.toMobileLiveMultiMicActivity(getContext(), cid);
                    }
                } else {
                    // Each listed code selects its own reaction. Any other non-zero code falls to
                    // the last branch.
                    if (result == 2) {
                        if (dialogLinkManager != null) {
                            // An empty server message falls back to the bind-tip string. OK opens
                            // the phone-binding screen and cancel does nothing.
                            dialogLinkManager.showOkCancelDialogCore(
                                    TextUtils.isEmpty(msg) ? getString(R.string.mobile_live_bind_tip) : msg,
                                    getString(R.string.mobile_live_bind_tip_ok),
                                    getString(R.string.mobile_live_bind_tip_cancel),
                                    true,
                                    new DialogLinkManager.OkCancelDialogListener() {
                                        @Override
                                        public void onCancel() {
                                        }

                                        @Override
                                        public void onOk() {
                                            NavigationUtils.toBindPhoneNumberActivity(getContext());
                                        }
                                    });
                        }
                    } else if (result == 100) {
                        // Code 100 needs no dialog manager, so the toast appears even when the
                        // activity is not a DialogHost.
                        toast("请求超时!");
                    } else if (result == 3) {
                        if (dialogLinkManager != null) {
                            dialogLinkManager.showOkDialog(msg, new DialogLinkManager.OkDialogListener() {
                                @Override
                                public void onOk() {
                                    dialogLinkManager.dismissDialog();
                                }
                            });
                        }
                    } else if (result == 5) {
                        if (dialogLinkManager != null) {
                            // OK opens a web page in the JS-enabled web view and cancel does
                            // nothing.
                            dialogLinkManager.showOkCancelContextDialog(msg, "去了解", "知道了", false, false, new DialogLinkManager.OkCancelDialogListener() {
                                @Override
                                public void onOk() {
                                    NavigationUtils.toJSSupportedWebView(mActivity,"https://artist.example/star/notice/reviewRule.html");
                                }

                                @Override
                                public void onCancel() {
                                }
                            }, false);
                        }
                    } else if (result == 6) {
                        if (dialogLinkManager != null) {
                            // This OK listener is empty, so pressing OK runs no dismissal from
                            // this code.
                            dialogLinkManager.showOkDialog(msg, new DialogLinkManager.OkDialogListener() {
                                @Override
                                public void onOk() {
                                }
                            });
                        }
                    } else if (result == 4) {
                        toast(getString(R.string.mobile_live_get_channle_error));
                    } else if (result == 7) {
                        try {
                            // 实名认证被禁播错误码
                            final DialogLinkManager mDialogManager = new DialogLinkManager(getContext());
                            mDialogManager.showCustomDialog(new OkCancelDialogConfigurator(
                                    getString(R.string.mobile_live_auth_realname_live_forbid),
                                    getString(R.string.mobile_live_auth_realname_canle),
                                    mActivity.getResources().getColor(R.color.gray),
                                    getString(R.string.mobile_live_auth_realname_ok),
                                    0, false, false,
                                    new OkCancelListener() {
                                        @Override
                                        public void onOk() {
                                            // Each button reports a statistic before dismissing.
                                            // OK also opens the login popup when the user is
                                            // logged out.
                                            CoreManager3.getCore(StatisticClient.class).reportStatistic(LoginUtil.getCurrentUserId(), "51304", "0001");

                                            mDialogManager.dismissDialog();
                                            if (!LoginUtil.isLogined()) {
                                                showLoginDialogWithText();
                                            }
                                        }

                                        @Override
                                        public void onCancel() {
                                            CoreManager3.getCore(StatisticClient.class).reportStatistic(LoginUtil.getCurrentUserId(), "51304", "0002");

                                            mDialogManager.dismissDialog();
                                        }
                                    }
                            ));
                        } catch (Exception e) {
                            LogFacade.exception(this, e);
                        }

                    } else if (result == 8) {
                        // 实名认证被禁播错误码

                        try {
                            final DialogLinkManager dialogManager = new DialogLinkManager(getContext());
                            dialogManager.showCustomDialog(new OkDialogConfigurator(
                                    getString(R.string.mobile_live_auth_realname_live_forbiding),
                                    getString(R.string.mobile_live_auth_realnameing),
                                    mActivity.getResources().getColor(R.color.gray),
                                    false,
                                    new OkListener() {

                                        @Override
                                        public void onOk() {
                                            // The single OK button reports its own statistic code,
                                            // then dismisses the dialog.
                                            CoreManager3.getCore(StatisticClient.class).reportStatistic(LoginUtil.getCurrentUserId(), "51304", "0003");

                                            dialogManager.dismissDialog();
                                        }
                                    }
                            ));

                        } catch (Exception e) {
                            LogFacade.exception(this, e);
                        }

                    } else {
                        // Fallback for unlisted codes: an empty msg gives the generic
                        // channel-error toast, otherwise msg is shown in a dialog that dismisses
                        // itself.
                        if (TextUtils.isEmpty(msg)) {
                            toast(R.string.mobile_live_get_channle_error);
                        } else {
                            if (dialogLinkManager != null) {
                                dialogLinkManager.showOkDialog(msg, new DialogLinkManager.OkDialogListener() {
                                    @Override
                                    public void onOk() {
                                        dialogLinkManager.dismissDialog();
                                    }
                                });
                            }
                        }
                    }
                }

            }
        }

    }

    private String getString(int resId) {
        return mActivity.getString(resId);
    }

    /**
     * Resolves the resource against the activity, then shows the text through the shared toast
     * helper.
     */
    private void toast(int resId) {
        toast(mActivity.getString(resId));
    }

    private void toast(String str) {
        ToastHelper.showToast(str);
    }

    /**
     * Returns the host activity's manager, or null with an error log when the activity is not a
     * DialogHost. Callers must null-check the result.
     */
    private DialogLinkManager getDialogLinkManager() {
        DialogLinkManager dialogLinkManager;
        if (mActivity instanceof DialogHost) {
            dialogLinkManager = ((DialogHost) mActivity).getDialogLinkManager();
        } else {
            dialogLinkManager = null;
            LogFacade.error(TAG, "activity does not implement IDialogBaseActivity: %s", mActivity);
        }
        return dialogLinkManager;
    }


    /**
     * Shown only when a dialog manager exists and the activity is neither finishing nor destroyed.
     */
    public void showLoginDialogWithText() {
        DialogLinkManager dialogLinkManager = getDialogLinkManager();
        if (dialogLinkManager != null && checkActivityValid()) {
            dialogLinkManager.showCustomDialog(new LoginPopupDialog(mActivity));
        }
    }


    /**
     * Repeated calls are harmless: once the reference is null this does nothing, and getHandler
     * returns the same Handler the task was posted on.
     */
    private void removeDismissDialogCall() {
        if (mDismissDialogTask != null) {
            LogFacade.info(TAG, "removeDismissDialogCall: %s", mDismissDialogTask);
            getHandler().removeCallbacks(mDismissDialogTask);
            mDismissDialogTask = null;
        }
    }

    public boolean isNetworkAvailable() {
        // Uses the strict availability check, so a connection that is only nominally present
        // counts as unavailable.
        return NetworkUtils2.isNetworkStrictlyAvailable(mActivity);
    }

    public boolean checkNetToast() {
        boolean hasNet = isNetworkAvailable();
        if (!hasNet) {
            ToastHelper.showNetworkToast(getContext(), R.string.str_network_not_capable);
        }
        return hasNet;
    }

    /**
     * Dismisses only when a manager exists and the activity is valid and resumed. The state is
     * logged first so a skipped dismissal can be traced.
     */
    public void dismissDialog() {
        DialogLinkManager dialogLinkManager = getDialogLinkManager();
        LogFacade.info(TAG, "dismissDialog, isActivityValid: %b, isResumed: %b, activity: %s, dialogManager: %s",
                checkActivityValid(), isResumed(), mActivity, dialogLinkManager);
        if (dialogLinkManager != null && checkActivityValid() && isResumed()) {
            dialogLinkManager.dismissDialog();
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public boolean checkActivityValid() {
        // isDestroyed exists only from API 17. The SDK comparison short-circuits before it is
        // called on older devices, where only isFinishing counts.
        return !mActivity.isFinishing() && !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed());
    }

    /**
     * Empty hook: broadcast cases are accepted and ignored.
     */
    public void onBroadCastCase(int messageCase, HashMap<String, String> vals) {

    }

    private Context getContext() {
        return mActivity;
    }

    /**
     * Creates one main-looper Handler and reuses it. postDelayed and removeCallbacks must use the
     * same instance for a removal to take effect.
     */
    private Handler getHandler() {
        if (mMainHandler == null) {
            mMainHandler = new Handler(Looper.getMainLooper());
        }
        return mMainHandler;
    }

    /**
     * Acts only while resumed. It reads the NotifyInfo stored under the "info" extra and navigates
     * to its action, or to skiplink when action is empty. A missing bundle or info does nothing.
     */
    void onHandlePush(Intent intent) {
        if (isResumed()) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                NotifyInfo info = (NotifyInfo) bundle.get("info");
                LogFacade.info("AppPushTest", "info:" + info);
                if (info != null) {
                    LogFacade.info("AppPushTest", StringUtils2.isEmpty(info.action) ? info.skiplink : info.action);
                    NavigationUtils.navTo(mActivity, StringUtils2.isEmpty(info.action) ? info.skiplink : info.action, true);
                }
            }
        }
    }

    void showVerityDialog(int errCode, Bitmap image) {
        // Uses the same valid-and-resumed guard as dismissDialog. Null title and button texts
        // leave the layout's own texts in place.
        if (checkActivityValid() && isResumed()) {
            showVerificationDialog(null, null, null, errCode, image);
        }
    }


    /**
     * 登入验证码弹框
     */
    private void showVerificationDialog(String title, String okStr, String cancelStr, final int code, Bitmap image) {
        LogFacade.info(TAG, "showVerificationDialog");
        final DialogLinkManager dialogLinkManager = getDialogLinkManager();
        if (dialogLinkManager != null) {
            // Handles three actions. Confirming with empty input shows a hint toast, while a
            // non-empty code is only logged. Cancel dismisses through the manager, and
            // change-picture is only logged.
            final DialogManager.PicLoginDialogListener dialogListener = new DialogManager.PicLoginDialogListener() {
                @Override
                public void onConfirm(Dialog dialog, EditText edit) {
                    String verityCode = edit.getText().toString();
                    if (StringUtils2.isEmpty(verityCode)) {
                        Toast.makeText(getContext(), getString(R.string.str_verity_null_tips), Toast.LENGTH_SHORT).show();
                    } else {
                        LogFacade.info(this, "[verification].[showVerityDialog].[onConfirm]");
                    }
                }

                @Override
                public void onCancel() {
                    LogFacade.info(this, "[verification].[showVerityDialog].[onCancel]");
                    dialogLinkManager.dismissDialog();
                }

                @Override
                public void onChangePic(Dialog dialog) {
                    LogFacade.info(this, "[verification].[showVerityDialog].[onChangePic]");
                }

            };

            dialogLinkManager.showCustomDialog(new DialogConfigurator() {
                @Override
                public void configure(Dialog dialog) {
                    final Dialog myDialog = dialog;
                    Window window = myDialog.getWindow();
                    // Replaces the dialog's content with the picture-login layout; every view
                    // looked up below must exist in that layout.
                    window.setContentView(R.layout.layout_pic_login_dialog);

                    TextView tvTitle = (TextView) window.findViewById(R.id.pic_login_title);
                    final EditText edtCode = (EditText) window.findViewById(R.id.pic_login_input);
                    TextView tvErr = (TextView) window.findViewById(R.id.pic_login_fail_msg);
                    RecycleImageView imgPic = (RecycleImageView) window.findViewById(R.id.pic_login_image);
                    TextView tvChangPic = (TextView) window.findViewById(R.id.pic_login_change);
                    TextView okBtn = (TextView) window.findViewById(R.id.btn_ok);
                    TextView cancelBtn = (TextView) window.findViewById(R.id.btn_cancel);

                    // Clearing ALT_FOCUSABLE_IM lets the EditText in this dialog use the soft
                    // keyboard. The input mode then asks for the keyboard to be shown when the
                    // window gains focus.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

                    if (!StringUtils2.isEmpty(title)) {
                        tvTitle.setText(title);
                    }
                    if (!StringUtils2.isEmpty(cancelStr)) {
                        cancelBtn.setText(cancelStr);
                    }
                    if (!StringUtils2.isEmpty(okStr)) {
                        okBtn.setText(okStr);
                    }

                    // The error text is hidden for codes 0 and 4 and shown for any other code.
                    // INVISIBLE keeps its space, so the layout does not shift between the two
                    // states.
                    if (code == 0 || code == 4) {
                        tvErr.setVisibility(View.INVISIBLE);
                    } else {
                        tvErr.setVisibility(View.VISIBLE);
                    }
                    imgPic.setImageBitmap(image);

                    tvChangPic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogListener.onChangePic(myDialog);
                        }
                    });

                    okBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogListener.onConfirm(myDialog, edtCode);
                        }
                    });

                    cancelBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancel closes this dialog directly, then the listener also asks the
                            // manager to dismiss.
                            myDialog.dismiss();
                            dialogListener.onCancel();
                        }
                    });

                    edtCode.setOnKeyListener(new View.OnKeyListener() {
                        @Override
                        public boolean onKey(View v, int keyCode, KeyEvent event) {
                            boolean enterFlag = false;
                            // Confirms only on ACTION_DOWN of Enter, so one key press triggers a
                            // single confirm. Returning true consumes that key, and all other keys
                            // pass through.
                            if (KeyEvent.KEYCODE_ENTER == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
                                dialogListener.onConfirm(myDialog, edtCode);
                                LogFacade.info(this, "enter to confirm");
                                enterFlag = true;
                            }
                            return enterFlag;
                        }
                    });


                    // The dismiss listener is empty, so closing the dialog by any route triggers
                    // no extra work here.
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                        }
                    });


                }
            });
        }


    }


}
