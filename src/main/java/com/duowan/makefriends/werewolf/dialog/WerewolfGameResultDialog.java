/*
 * Full-screen end-of-game dialog that shows the result view over a blurred capture of the screen,
 * plays the result audio, and lets the user save or share a generated result image. show builds it
 * on the werewolf activity and passes the result, like timeout and bitmap; setBlurBitmap shrinks
 * and blurs the bitmap in scheduled blocks, onCreate binds views and data, onShow fades in the
 * blur and background and then generates the share image, and onDismiss restarts the game and
 * frees bitmaps. When there is no activity or showing fails, the restart, audio, next-dialog and
 * flag-reset steps run without the dialog. It registers with NotificationCenter in onCreate and
 * unregisters in onDismiss.
 */
package com.duowan.makefriends.werewolf.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.ScreenShotUtil;
import com.duowan.makefriends.common.util.YYImageUtils;
import com.duowan.makefriends.dialog.SafeManagerBaseDialog;
import com.duowan.makefriends.share.ShareBaseDialog;
import com.duowan.makefriends.share.ShareModel;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLScheduler;
import com.duowan.makefriends.werewolf.GameDialogManager;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.WerewolfResultModel;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.duowan.makefriends.werewolf.widget.WerewolfResultShareView;
import com.duowan.makefriends.werewolf.widget.WerewolfResultView;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

public class WerewolfGameResultDialog extends SafeManagerBaseDialog implements DialogInterface.OnDismissListener
        , DialogInterface.OnShowListener, ScreenShotUtil.ScreenShotReceiver, IWWCallback.IDismissGameResultDialogCallback,
        WerewolfResultView.IWerewolfResultCallback {


    private static final String TAG = "WerewolfGameResultDialog";

    private WerewolfResultShareView mShareView;
    private WerewolfResultView mResultView;
    private ImageView mBlurImage, mBlurBGImage, mBgImage;
    /**
     * -1 means no result was set; initData then leaves the share and result views unfilled.
     */
    int mGameResult = -1;
    /**
     * Handed to the result view together with the game result; only read in initData, so it must
     * be set before show.
     */
    int mClickLikeTimeout = 0;
    /**
     * Holds the unblurred source bitmap as passed in; it is shown under the blur during the
     * fade-in and recycled when the fade ends.
     */
    private Bitmap mBlurBGBitmap; //模糊背景图
    /**
     * Holds the one-fifth-size blurred copy of mBlurBGBitmap; recycled in onDismiss.
     */
    private Bitmap mBlurBitmap; //模糊背景图
    WerewolfResultModel mResultModel = MakeFriendsApplication.instance().getModel(WerewolfResultModel.class);

    public WerewolfGameResultDialog(@NonNull Context context) {
        super(context, R.style.ww_full_screen_dialog);
    }

    private void initDialog() {
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // requestFeature must come before setContentView, which is why onCreate calls
            // initDialog first.
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            // A transparent background with no dimming lets the dialog's own image layers form the
            // whole backdrop.
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            setCanceledOnTouchOutside(false);
            setOnShowListener(this);
            setOnDismissListener(this);
        } else {
            LogFacade.error(TAG, "[initDialog], null window");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays registered until onDismiss removes it.
        NotificationCenter.INSTANCE.addObserver(this);
        initDialog();
        setContentView(R.layout.ww_dialog_werewolf_result_share);
        findAllViews();
        // initData reads mGameResult and mClickLikeTimeout, so their setters must run before show,
        // as the static show does.
        initData();
    }

    private void findAllViews() {
        mShareView = (WerewolfResultShareView) findViewById(R.id.share_view);
        mResultView = (WerewolfResultView) findViewById(R.id.result_view);
        mBlurImage = (ImageView) findViewById(R.id.blur_view);
        mBlurBGImage = (ImageView) findViewById(R.id.blur_bg_view);
        mBgImage = (ImageView) findViewById(R.id.bg_view);
    }

    private void initData() {
        mResultView.setCallback(this);
        if (mGameResult != -1) {
            mShareView.setData(mGameResult);
            mResultView.setGameResult(mGameResult, mClickLikeTimeout);
            mResultView.setRoleWord(mResultModel.wolfRoleWord,mResultModel.manRoleWord);//设置角色台词
            mResultView.setGuardMissionResult(mResultModel.cacheGuardMissionResult);//设置护卫任务结果
        }
    }


    public void setGameResult(int gameRes) {
        mGameResult = gameRes;
    }

    public void setClickLikeTimeout(int timeOut) {
        mClickLikeTimeout = timeOut;
    }

    public void setBlurBitmap(@Nullable Bitmap bitmap) {
        mBlurBGBitmap = bitmap;
        // A null or already recycled source skips everything; otherwise the blurred result is set
        // on mBlurImage from a second scheduled block, while onShow also sets it, so whichever
        // runs later wins.
        VLScheduler.instance.schedule(0, 2, new VLBlock() {
            @Override
            protected void process(boolean ctl) {
                if (mBlurBGBitmap == null || mBlurBGBitmap.isRecycled()) {
                    return;
                }
                // Each side is cut to one fifth with integer division, e.g. 1080x1920 becomes
                // 216x384, so the radius-10 blur runs on far fewer pixels.
                mBlurBitmap = YYImageUtils.zoomBitmap(mBlurBGBitmap, mBlurBGBitmap.getWidth() / 5, mBlurBGBitmap.getHeight() / 5);
                mBlurBitmap = YYImageUtils.blurBitmap(mBlurBitmap, 10);
                VLScheduler.instance.schedule(0, 0, new VLBlock() {
                    @Override
                    protected void process(boolean ctl) {
                        // mBlurImage stays null until onCreate has run, so an early blur result is
                        // kept in mBlurBitmap for onShow to use.
                        if (mBlurImage == null || mBlurBitmap == null) {
                            return;
                        }
                        mBlurImage.setImageBitmap(mBlurBitmap);
                    }
                });
            }
        });
    }

    public static void show(int gameRes, int clickLikeTimeOut, @Nullable Bitmap bitmap) {
        Activity currentActivity = WerewolfCommonDialog.getWerewolfActivity();
        if (currentActivity != null) {
            LogFacade.info(TAG, "[show]");
            WerewolfGameResultDialog dialog = new WerewolfGameResultDialog(currentActivity);
            dialog.setGameResult(gameRes);
            dialog.setBlurBitmap(bitmap);
            dialog.setClickLikeTimeout(clickLikeTimeOut);
            // The first show runs onCreate and then the onShow callback.
            dialog.show();
        } else {
            LogFacade.error(TAG, "[show], null activity");

            // With no activity, the close path's steps run at once: restart the game, play the
            // result audio, show the next queued dialog and clear the in-game result flag.
            WerewolfModel.getCurrentModel().restartGame();

            MakeFriendsApplication.instance().getModel(WerewolfResultModel.class).playGameResultAudio();
            GameDialogManager.instance().showFirstDialog();
            setShowResultDialogFalse();

        }
    }
    private static void setShowResultDialogFalse(){
        WerewolfModel.getCurrentModel().setIsInGameForResultDialog(false);
    }

    @Override
    public void onShowException(Throwable ex){
        // Mirrors the no-activity fallback in show, so a failed show leaves the game in the same
        // state as a closed dialog.
        WerewolfModel.getCurrentModel().restartGame();
        mResultModel.playGameResultAudio();
        GameDialogManager.instance().showFirstDialog();
        setShowResultDialogFalse();
    }

    @Override
    public void onShow(DialogInterface dialog) {
        mResultModel.playGameResultAudio();
        //背景模糊化
        mBlurImage.setImageBitmap(mBlurBitmap);
        mBlurBGImage.setImageBitmap(mBlurBGBitmap);

        //模糊背景渐入动画效果
        ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(mBlurImage, "alpha", 0.0f, 1.0f);
        fadeInAnimator.setDuration(1000).start();

        ObjectAnimator animator = ObjectAnimator.ofFloat(mBlurImage, "alpha", 0.0f, 1.0f);
        animator.setDuration(1000);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Once the blur has faded in, the sharp source is removed from its view and
                // recycled, and only then is the share image generated.
                if (mBlurBGImage != null) {
                    mBlurBGImage.setImageBitmap(null);
                }
                if (mBlurBGBitmap != null && !mBlurBGBitmap.isRecycled()) {
                    mBlurBGBitmap.recycle();
                    mBlurBGBitmap = null;
                }
                if (mShareView != null) {
                    mShareView.generateShareImage();
                }
            }
        });
        animator.start();
        //背景淡入效果
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 0.6f);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setDuration(1000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Drawable drawable = mBgImage.getDrawable();
                // When the layout gives no drawable, a new black one is created on each update and
                // set on the view.
                if (drawable == null) {
                    drawable = new ColorDrawable(Color.BLACK);
                }
                drawable.setAlpha((int) ((Float) valueAnimator.getAnimatedValue() * 255));
                mBgImage.setImageDrawable(drawable);
            }
        });
        valueAnimator.start();

        mResultView.startAnimator();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        LogFacade.info(TAG, "[onDismiss]");

        //dismiss过后，重新开始游戏
        WerewolfModel.getCurrentModel().restartGame();

        if (mBlurImage != null) {
            mBlurImage.setImageDrawable(null);
        }
        // mBlurBGBitmap is recycled by the fade end listener, not here.
        if (mBlurBitmap != null && !mBlurBitmap.isRecycled()) {
            mBlurBitmap.recycle();
        }
        NotificationCenter.INSTANCE.removeObserver(this);
        MakeFriendsApplication.causeGC();
    }

    private void onShare(ShareModel.ShareType shareType) {
        if (shareType != null) {
            String saveImagePath = mShareView.getShareImage();
            // An empty path means no share image is available, so the share is skipped and only
            // logged.
            if (!FP.empty(saveImagePath)) {
                // Each platform reports event (2, 2, n) with its own code: QQ friends 1, QQ zone
                // 2, WX friends 3, WX zone 4, Sina 5; WolfFriend reports nothing but is still
                // shared below.
                switch (shareType) {
                    case WXFriends:
                        WerewolfModel instance = WerewolfModel.instance;
                        WerewolfModel.reportShareEvent(2, 2, 3);
                        break;
                    case QQZone:
                        instance = WerewolfModel.instance;
                        WerewolfModel.reportShareEvent(2, 2, 2);
                        break;
                    case SinaWB:
                        instance = WerewolfModel.instance;
                        WerewolfModel.reportShareEvent(2, 2, 5);
                        break;
                    case QQFriends:
                        instance = WerewolfModel.instance;
                        WerewolfModel.reportShareEvent(2, 2, 1);
                        break;
                    case WXZone:
                        instance = WerewolfModel.instance;
                        WerewolfModel.reportShareEvent(2, 2, 4);
                        break;
                    case WolfFriend:
                        LogFacade.debug(TAG, "[onShare] WolfFriend");
                        break;
                }
                // Runs for every type after the switch, WolfFriend included.
                MakeFriendsApplication.instance().getModel(ShareModel.class).shareOnlyImage(saveImagePath, shareType, 2);
            } else {
                LogFacade.error(TAG, "[onShareClick], image: %s", saveImagePath);
            }
        } else {
            LogFacade.error(TAG, "[onShareClick], null type");
        }
    }

    private ShareBaseDialog.OnShareTypeSelectListener mShareListener = new ShareBaseDialog.OnShareTypeSelectListener() {
        @Override
        public void onWXFriends() {
            onShare(ShareModel.ShareType.WXFriends);
        }

        @Override
        public void onWXZone() {
            onShare(ShareModel.ShareType.WXZone);
        }

        @Override
        public void onQQFriends() {
            onShare(ShareModel.ShareType.QQFriends);
        }

        @Override
        public void onQQZone() {
            onShare(ShareModel.ShareType.QQZone);
        }

        @Override
        public void onSinaWB() {
            onShare(ShareModel.ShareType.SinaWB);
        }

        @Override
        public void onXHFriends() {
            LogFacade.debug(TAG, "[onXHFriends]");
            onShare(ShareModel.ShareType.WolfFriend);

        }
    };

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Back is consumed, so the dialog closes only through the result view's close button or a
        // dismiss request.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onScreenShotted(String path, long date) {
        // Only screenshots taken while the dialog is visible are reported.
        if (isShowing()) {
            WereWolfStatistics.reportScreenShotEvent("result", "-1");
        }
    }

    //--------------------------WerewolfResultView.IWerewolfResultCallback------------------
    @Override
    public void onSaveClick() {
        // A width of 0 means the share view has not been laid out yet and there is nothing to
        // capture, so the user is told to retry.
        if (mShareView != null && mShareView.getWidth() > 0) {
            VLScheduler.instance.schedule(0, 2, new VLBlock() {
                @Override
                protected void process(boolean ctl) {
                    WerewolfModel.reportShareEvent(2, 1, 7);

                    // The file name gets the current time in milliseconds so that repeated saves
                    // do not collide.
                    YYImageUtils.saveImgToAlbum(YYImageUtils.getViewBitmap(mShareView), "werewolf_result_" + System.currentTimeMillis(), null, true);
                }
            });
        } else {
            LogFacade.error(TAG, "[onSaveClick] view is not ready!");
            MFToast.showError("内容生成中，请重试");
        }
    }

    @Override
    public void onShareClick() {
        //show share dialog
        Activity activity = MakeFriendsApplication.instance().getActivityForDialog();
        // The share picker is only shown when the dialog activity is a MakeFriendsActivity;
        // otherwise the click is just logged.
        if (activity != null && activity instanceof MakeFriendsActivity) {
            ShareBaseDialog.showDialog(activity, true, mShareListener);
        } else {
            LogFacade.error(TAG, "[onShareClick] wrong activity: %s", activity);
        }
    }

    @Override
    public void onCloseClick() {
        // dismiss fires onDismiss, which restarts the game, before the next dialog is shown and
        // the in-game result flag is cleared.
        dismiss();
        GameDialogManager.instance().showFirstDialog();
        setShowResultDialogFalse();
    }

    @Override
    public void doDismiss() {
        // Unlike onCloseClick, this only dismisses; the next dialog and the in-game result flag
        // are left untouched.
        this.dismiss();
    }

    @Override
    public void onDismissGameResultDialog(){
        // Same as doDismiss: the game restarts through onDismiss, but no next dialog is shown.
        this.dismiss();
    }
}
