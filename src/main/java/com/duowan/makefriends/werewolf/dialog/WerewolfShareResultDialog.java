/*
 * Shows the full-screen result screen after a werewolf game, with a blurred screenshot backdrop
 * and share buttons. show() builds the dialog and passes in the result, the like timeout and a
 * screenshot bitmap. setBlurBitmap shrinks and blurs that bitmap on a background block and posts
 * it back to the UI. onShow plays the result audio and fades the blur and a black backdrop in.
 * When the fade ends it recycles the source bitmap and generates the share image that onShareClick
 * sends. Confirming dismisses and restarts the game. With no activity, or when showing throws, the
 * restart, audio and magic-share check run without the dialog.
 */
package com.duowan.makefriends.werewolf.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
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

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialog;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.ScreenShotUtil;
import com.yy.mobile.util.log.MLog;
import com.duowan.makefriends.share.ShareModel;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLScheduler;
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
import com.yy.mobile.stackblur.NativeBlurProcess;

/**
 * Also observes screenshots through NotificationCenter between onCreate and onDismiss, and blocks
 * the back key so that confirm is the way out.
 */
public class WerewolfShareResultDialog extends SafeDialog implements DialogInterface.OnShowListener, WerewolfResultView.OnConfirmClickListener,
        WerewolfResultView.OnShareClickCallback, DialogInterface.OnDismissListener, ScreenShotUtil.ScreenShotReceiver {

    private static final String TAG = "WerewolfShareResultDial";
    private ImageView mBgImage;
    private ImageView mBlurImage;
    private ImageView mBlurBGImage;
    private WerewolfResultShareView mShareView;
    private WerewolfResultView mResultView;

    /**
     * -1 means no result was set, and initData then leaves both result views unfilled. The setters
     * must run before show(), because onCreate reads these fields on the first show.
     */
    int mGameResult = -1;
    int mClickLikeTimeout = 0;
    private Bitmap mBlurBitmap;
    private Bitmap mBlurBGBitmap;
    /**
     * Guards mBlurBGBitmap between the background blur, which reads it, and the animation end,
     * which recycles it.
     */
    private final Object mBitmapLock = new Object();

    public WerewolfShareResultDialog(@NonNull Context context) {
        super(context, R.style.full_screen_dialog);
    }

    private void initDialog() {
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // requestFeature only works before content is set, which is why onCreate calls
            // initDialog before setContentView.
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            setCanceledOnTouchOutside(false);
            setOnShowListener(this);
            setOnDismissListener(this);
        } else {
            MLog.error(TAG, "[initDialog], null window");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NotificationCenter.INSTANCE.addObserver(this);
        initDialog();
        setContentView(R.layout.dialog_werewolf_result_share);
        findAllViews();
        initData();
    }

    private void findAllViews() {
        mShareView = (WerewolfResultShareView) findViewById(R.id.share_view);
        mResultView = (WerewolfResultView) findViewById(R.id.result_view);
        mBlurImage = (ImageView) findViewById(R.id.blur_view);
        mBlurBGImage = (ImageView) findViewById(R.id.blur_bg_view);
        mBgImage = (ImageView)findViewById(R.id.bg_view);
    }

    private void initData() {
        mResultView.setOnShareClickCallback(this);
        mResultView.setOnConfirmClickListener(this);
        if (mGameResult != -1) {
            mShareView.setData(mGameResult);
            mResultView.setGameResult(mGameResult, mClickLikeTimeout);
        }
    }

    public void setGameResult(int gameResult) {
        mGameResult = gameResult;
    }
    public void setClickLikeTimeout(int clickLikeTimeout) {
        mClickLikeTimeout = clickLikeTimeout;
    }
    /**
     * A null or recycled bitmap makes the background block do nothing, so onShow then shows no
     * blurred image.
     */
    public void setBlurBitmap(@Nullable final Bitmap bt) {
            mBlurBGBitmap = bt;
            // Scale down and blur off the UI thread, then show the result on the UI thread
            VLScheduler.instance.schedule(0,2,new VLBlock() {
                @Override
                protected void process(boolean b) {
                    synchronized (mBitmapLock) {
                    if (mBlurBGBitmap != null && !mBlurBGBitmap.isRecycled()) {
                        // The blur runs on a one-fifth copy, for example 1080x1920 becomes 216x384
                        // before the radius-10 blur.
                        mBlurBitmap = zoomBitmap(mBlurBGBitmap, mBlurBGBitmap.getWidth()/5, mBlurBGBitmap.getHeight()/5);
                        mBlurBitmap = NativeBlurProcess.blur(mBlurBitmap, 10f);
                        VLScheduler.instance.schedule(0,0,new VLBlock() {
                            @Override
                            protected void process(boolean b) {
                                // If onShow already ran with a null blur, this later post fills
                                // the image in.
                                if (mBlurImage != null && mBlurBitmap != null) {
                                    mBlurImage.setImageBitmap(mBlurBitmap);
                                }
                            }
                        });
                    }
                    }
                }
            });
    }

    /**
     * Scales by separate x and y factors, for example 1000x2000 to 200x400 gives 0.2 and 0.2. It
     * returns null for a null or recycled source.
     */
    private Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
        Bitmap sizedBitmap = null;
        if (bitmap != null && !bitmap.isRecycled()) {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            float widthScale = (float) width / (float) w;
            float heightScale = (float) height / (float) h;
            Matrix matrix = new Matrix();
            matrix.postScale(widthScale, heightScale);
            sizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } else {
            MLog.error(TAG, "[zoomBitmap] bitmap is null: %b", bitmap == null);
        }
        return sizedBitmap;
    }


    /**
     * The setters run before dialog.show(), so onCreate's initData sees the result and the
     * timeout.
     */
    public static void show(int gameResult, int clickLikeTimeout, @Nullable Bitmap bt) {
        Activity act = WerewolfCommonDialog.getWerewolfActivity();
        if (act != null) {
            WerewolfShareResultDialog dialog = new WerewolfShareResultDialog(act);
            dialog.setGameResult(gameResult);
            dialog.setBlurBitmap(bt);
            dialog.setClickLikeTimeout(clickLikeTimeout);
            dialog.show();
        } else {
            MLog.error(TAG, "[show], null activity");
            // Without an activity the game still moves on: it restarts, plays the result audio and
            // checks magic share, as onShowException does.
            WerewolfModel.instance.restartGame();
            WerewolfResultModel werewolfResultModel = MakeFriendsApplication.instance().getModel(WerewolfResultModel.class);
            werewolfResultModel.playGameResultAudio();
            werewolfResultModel.checkMagicShare();
        }
    }

    /**
     * Repeats the no-activity steps of show() so the game continues when the dialog cannot appear.
     */
    @Override
    public void onShowException(Throwable e) {
        WerewolfModel.instance.restartGame();
        WerewolfResultModel werewolfResultModel = MakeFriendsApplication.instance().getModel(WerewolfResultModel.class);
        werewolfResultModel.playGameResultAudio();
        werewolfResultModel.checkMagicShare();
    }

    @Override
    public void onShow(DialogInterface dialog) {
        WerewolfResultModel model = MakeFriendsApplication.instance().getModel(WerewolfResultModel.class);
        model.playGameResultAudio();

        // mBlurBitmap may still be null here if the background blur has not finished, and the
        // scheduled UI block then sets it.
        mBlurImage.setImageBitmap(mBlurBitmap);
        mBlurBGImage.setImageBitmap(mBlurBGBitmap);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(mBlurImage, "alpha", 0f, 1f).setDuration(1000);
        alphaAnimator.start();

        // This fade's end does the cleanup: the backdrop view is cleared first so that no view
        // draws the bitmap being recycled. Recycling is done under the lock, and only afterwards
        // is the share image generated.
        ObjectAnimator alphaAnimator1 = ObjectAnimator.ofFloat(mBlurImage, "alpha", 0f, 1f).setDuration(1000);
        alphaAnimator1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if(mBlurBGImage!=null){
                    mBlurBGImage.setImageBitmap(null);
                }
                synchronized (mBitmapLock) {
                    if (mBlurBGBitmap != null && !mBlurBGBitmap.isRecycled()) {
                        mBlurBGBitmap.recycle();
                        MakeFriendsApplication.causeGC();
                    }
                }
                if (mShareView != null) {
                    mShareView.generateShareImage();
                }
            }
        });
        alphaAnimator1.start();

        // Fades the backdrop from 0 to 0.6 over one second, so drawable alpha goes 0 to 153, and
        // midway at 0.3 it is 76.
        ValueAnimator bgAlphaAtor = ValueAnimator.ofFloat(0,.6f);
        bgAlphaAtor.setInterpolator(new LinearInterpolator());
        bgAlphaAtor.setDuration(1000);
        bgAlphaAtor.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Drawable dw = mBgImage.getDrawable();
                // With no drawable yet, an opaque black one is created and set, so later frames
                // reuse and fade it.
                if (dw == null) {
                    dw = new ColorDrawable(0xff000000);
                }
                dw.setAlpha((int)(255 * ((Float)animation.getAnimatedValue()).floatValue()));
                mBgImage.setImageDrawable(dw);
            }
        });
        bgAlphaAtor.start();

        mResultView.startAnimator();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Releases the blurred bitmap and drops the observer registration made in onCreate.
        if (mBlurImage != null) {
            mBlurImage.setImageDrawable(null);
        }
        if (mBlurBitmap != null && !mBlurBitmap.isRecycled()) {
            mBlurBitmap.recycle();
        }
        NotificationCenter.INSTANCE.removeObserver(this);
        MakeFriendsApplication.causeGC();
    }

    @Override
    public void onShareClick(ShareModel.ShareType type) {
        if (type != null) {
            String image = mShareView.getShareImage();
            Activity act = WerewolfCommonDialog.getWerewolfActivity();
            // The share image exists only after the fade-end callback generates it, so an earlier
            // click logs an error and shares nothing.
            if (!FP.empty(image) && act != null) {

                // Each listed channel reports a different last code. Other types report nothing
                // but are still shared.
                switch(type){
                    case QQFriends:
                        WerewolfModel.instance.reportShareEvent(2,2,1);
                        break;
                    case QQZone:
                        WerewolfModel.instance.reportShareEvent(2,2,2);
                        break;
                    case WXFriends:
                        WerewolfModel.instance.reportShareEvent(2,2,3);
                        break;
                    case WXZone:
                        WerewolfModel.instance.reportShareEvent(2,2,4);
                        break;
                    case SinaWB:
                        WerewolfModel.instance.reportShareEvent(2,2,5);
                        break;
                    default:
                        break;
                }

                ShareModel shareModel = MakeFriendsApplication.instance().getModel(ShareModel.class);
                shareModel.shareOnlyImage(act, image, type, 2);
            } else {
                MLog.error(TAG, "[onShareClick], empty image: %b, null activity: %b", FP.empty(image), act == null);
            }
        } else {
            MLog.error(TAG, "[onShareClick], null type");
        }
    }

    @Override
    public void onConfirmClick() {
        // Dismissing runs onDismiss cleanup before the game restarts. Audio is not replayed
        // because onShow already played it.
        dismiss();
        WerewolfModel.instance.restartGame();
        MakeFriendsApplication.instance().getModel(WerewolfResultModel.class).checkMagicShare();
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Back is consumed, and with outside touches disabled in initDialog the confirm button is
        // left as the way to close.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onScreenShotted(String shotPath, long shotTimeSecond) {
        // Screenshots are counted for the result screen only while this dialog is showing.
        if (isShowing()) {
            WereWolfStatistics.reportScreenShotEvent("result");
        }
    }
}
