/*
 * Shows a full-screen, transparent loading dialog with slide-in and frame animations while a game
 * join is pending, and closes it with an error toast and an observer callback if it is still up
 * after twenty seconds. Only one static instance is tracked, so showDialog does not stack a second
 * dialog while one is showing, and dismissDialog closes and forgets it. fetchConfig fills the
 * shared loadingInfo from remote config, or from the last saved copy when the request fails. Each
 * dialog created afterwards reads that value in onCreate to pick its icon, background and tip. The
 * timeout is armed in onShow and cancelled in onDismiss.
 */
package com.duowan.makefriends.werewolf.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.Window;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialog;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.JsonPreference;
import com.duowan.makefriends.config.HttpConfigUrlProvider;
import com.duowan.makefriends.httputil.HttpClient;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLScheduler;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.werewolf.WerewolfActivity;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import okhttp3.Call;
import okhttp3.Response;

public class WerewolfLoadingDialog extends SafeDialog implements DialogInterface.OnDismissListener, DialogInterface.OnShowListener {

    private static final String TAG = "WerewolfLoadingDialog";
    /**
     * Caller-supplied source code, used only when no remote config is loaded, to pick the tip
     * text: 2, 103 and 104 share one string, 105 gets another, and any other value keeps the
     * layout's own text.
     */
    int mFromType;
    RelativeLayout mIconContainer;
    ImageView mLoadingIcon;
    ImageView mLoadingBorder;
    ImageView mLoadingBg;
    TextView mLoadingTip;
    ImageView mLoadingView;
    TranslateAnimation imageTranslateAnimation;
    TranslateAnimation textTranslateAnimation;
    RotateAnimation rotateAnimation;

    /**
     * Durations in milliseconds: 300 for each slide-in and 500 for the rotation.
     */
    final int TRANSLATE_ANIMATION_DURATION = 300;
    final int ROTATE_ANIMATION_DURATION = 500;

    /**
     * The dialog created by showDialog; only dismissDialog sets it back to null, so a dialog
     * closed by the timeout stays referenced until the next showDialog sees it is not showing and
     * replaces it.
     */
    static WerewolfLoadingDialog mDialog;

    /**
     * Written from the fetchConfig callbacks and read in onCreate, hence volatile; null means no
     * enabled config, so defaults apply.
     */
    static volatile WerewolfLoadingInfo loadingInfo;
    static final String KEY_LOADING = "wereweolf_loading_info";

    /**
     * Scheduled for JOIN_TIME_LIMIT after the dialog shows; the body is skipped when the flag is
     * true, and its dismiss triggers onDismiss, which cancels this same block.
     */
    VLBlock timeOutBlock = new VLBlock() {
        @Override
        protected void process(boolean timeout) {
            if (timeout) return;

            dismiss();
            MFToast.showError(MakeFriendsApplication.getApplication(), R.string.ww_operation_timeout);
            LogFacade.error(TAG, "loading timeout");
            NotificationCenter.INSTANCE.getObserver(IWWCallback.ILoadingDialog.class).onLoadingTimeout();
        }
    };

    /**
     * 20 * 1000 = 20000 ms before the join is treated as timed out.
     */
    static final int JOIN_TIME_LIMIT = 20 * 1000;

    /**
     * Gson model of the loading config; each field maps to the JSON key in its SerializedName, and
     * a false enabled flag means fetchConfig stores null instead.
     */
    public static class WerewolfLoadingInfo {
        @SerializedName(value = "loadingImg")
        public String bgUrl;
        @SerializedName(value = "loadingIcon")
        public String iconUrl;
        @SerializedName(value = "loadingText")
        public String loadingTip;
        @SerializedName(value = "waitingTime")
        public int waitingTime;
        @SerializedName(value = "enabled")
        public boolean isEnable;
    }

    public WerewolfLoadingDialog(@NonNull Context context, int fromType) {
        super(context, R.style.ww_full_screen_dialog);
        mFromType = fromType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: initDialog requests the no-title feature, which must happen before
        // setContentView, and the views must be found before checkLoadingInfo and startAnim use
        // them.
        super.onCreate(savedInstanceState);
        initDialog();
        setContentView(R.layout.ww_dialog_werewolf_loading);
        findAllViews();
        checkLoadingInfo();
        startAnim();
    }

    private void initDialog() {
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().getAttributes().dimAmount = 0.0f;
        setCanceledOnTouchOutside(false);
        setOnDismissListener(this);
        setOnShowListener(this);
    }

    private void findAllViews() {
        mIconContainer = (RelativeLayout) findViewById(R.id.icon_container);
        mLoadingIcon = (ImageView) findViewById(R.id.loading_icon);
        mLoadingBorder = (ImageView) findViewById(R.id.loading_border);
        mLoadingBg = (ImageView) findViewById(R.id.loading_bg);
        mLoadingTip = (TextView) findViewById(R.id.loading_tip);
        mLoadingView = (ImageView) findViewById(R.id.loading_view);
    }

    private void checkLoadingInfo() {
        // Remote config wins: icon and background are loaded only for non-empty URLs, so an empty
        // URL keeps the layout's default image, while the tip text is always replaced.
        if (loadingInfo != null) {
            if (!FP.empty(loadingInfo.iconUrl)) {
                Image.loadNoDefault(loadingInfo.iconUrl, mLoadingIcon);
            }
            if (!FP.empty(loadingInfo.bgUrl)) {
                Image.loadNoDefault(loadingInfo.bgUrl, mLoadingBg);
            }
            mLoadingTip.setText(loadingInfo.loadingTip);
        } else {
            switch (mFromType) {
                case 2:
                case 103:
                case 104:
                    mLoadingTip.setText(R.string.ww_werewolf_personalroom_loading_tip);
                    break;
                case 105:
                    mLoadingTip.setText(R.string.ww_werewolf_search_friend_loading_tip);
                default:
                    break;
            }
        }
    }

    public static void fetchConfig() {
        String url = HttpConfigUrlProvider.getConfigUrl("werewolfLoadingConfig");
        HttpClient.getAsync(url, new HttpClient.CallBack<String>() {
            @Override
            public void onFailure(Call call, Exception e) {
                LogFacade.error(TAG, "[fetchConfig] failure, " + e);
                // On request failure, fall back to the last config saved by a successful fetch; it
                // is used only if present and enabled, otherwise defaults apply.
                JsonPreference.get(KEY_LOADING, new TypeToken<WerewolfLoadingInfo>() {}.getType(), new JsonPreference.JsonFetchListener<WerewolfLoadingInfo>() {
                    @Override
                    public void onJsonFetch(WerewolfLoadingInfo weweolf_loading_info) {
                        if (weweolf_loading_info != null && weweolf_loading_info.isEnable) {
                            loadingInfo = weweolf_loading_info;
                        } else {
                            loadingInfo = null;
                        }
                    }
                });

            }

            @Override
            public void onSucceed(Call call, Response response, final String result) {
                LogFacade.info(TAG, "[fetchConfig] success, result: %s", result);
                TaskScheduler.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Parsing runs as a TaskScheduler task rather than directly in the
                        // callback; the waiting time is passed to WerewolfModel even when the
                        // config is disabled.
                        WerewolfLoadingInfo configInfo = new Gson().fromJson(result, WerewolfLoadingInfo.class);
                        if (configInfo != null) {
                            WerewolfModel.instance.setMatchWaitingTime(configInfo.waitingTime);
                            loadingInfo = configInfo.isEnable ? configInfo : null;
                            // The config is saved whatever its enabled flag, so the failure
                            // fallback applies the same enabled check on the next start.
                            JsonPreference.save(KEY_LOADING, configInfo);
                        }
                    }
                });
            }
        });
    }

    public void startAnim() {
        // With a 1920 px screen, height is 960: the icon container slides from 960 px above into
        // place and the tip from 960 px below, both over 300 ms.
        int height = MakeFriendsApplication.instance().screenHeight()/2;
        imageTranslateAnimation = new TranslateAnimation(0, 0, -height, 0);
        imageTranslateAnimation.setDuration(TRANSLATE_ANIMATION_DURATION);
        textTranslateAnimation = new TranslateAnimation(0, 0, height, 0);
        textTranslateAnimation.setDuration(TRANSLATE_ANIMATION_DURATION);
        mIconContainer.startAnimation(imageTranslateAnimation);
        mLoadingTip.startAnimation(textTranslateAnimation);
        // The cast assumes the layout gives this view an AnimationDrawable; only a null drawable
        // is tolerated.
        AnimationDrawable loadingDrawable = (AnimationDrawable) mLoadingView.getDrawable();
        if (loadingDrawable != null) {
            loadingDrawable.start();
        }
    }

    public void stopAnim() {
        if (imageTranslateAnimation != null) {
            imageTranslateAnimation.cancel();
        }
        if (textTranslateAnimation != null) {
            textTranslateAnimation.cancel();
        }
        AnimationDrawable loadingDrawable = (AnimationDrawable) mLoadingView.getDrawable();
        if (loadingDrawable != null) {
            loadingDrawable.stop();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        stopAnim();
        // Stops the pending timeout so a dialog closed normally never shows the timeout toast.
        VLScheduler.instance.cancel(timeOutBlock, false);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Arms the 20-second timeout only once the dialog is actually on screen.
        VLScheduler.instance.schedule(JOIN_TIME_LIMIT, 0, timeOutBlock);
    }

    public static void showDialog(int fromType) {
        // A new dialog is built only when none is tracked or the tracked one is no longer showing.
        if (mDialog == null || !mDialog.isShowing()) {
            VLActivity activity = MakeFriendsApplication.instance().getCurrentActivity();
            // Nothing is shown without a live current activity, or when that activity is already
            // the werewolf game screen.
            if (activity == null || activity.isFinishing() || activity instanceof WerewolfActivity) {
                LogFacade.error(TAG, "[showDialog] null activity, from type: %d", fromType);
                return;
            }
            mDialog = new WerewolfLoadingDialog(activity, fromType);
            mDialog.show();
        }
    }

    public static void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // The back key is swallowed while loading
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key, so the user cannot close the dialog this way;
            // it ends only by dismissDialog or the timeout.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
