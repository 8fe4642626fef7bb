/*
 * Shows a bitmap briefly in an undimmed dialog and then closes it. showDialog gives the bitmap to
 * a new dialog on the current activity, and onCreate puts it in the image view. onShow scales and
 * fades the content in over 300 ms. Two seconds after that, dismissBlock scales and fades it out
 * and dismisses the dialog. An earlier dismissal, for example a touch outside, cancels the pending
 * dismissBlock in onDismiss.
 */
package com.duowan.makefriends.werewolf.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialog;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.vl.VLBlock;
import com.duowan.makefriends.vl.VLScheduler;
import com.yy.mobile.util.log.LogFacade;

public class SaveImageDialog extends SafeDialog implements DialogInterface.OnDismissListener, DialogInterface.OnShowListener {
    private static final String TAG = "SaveImageDialog";
    @BindView(R.id.img_show)
    ImageView mImageView;
    @BindView(R.id.root)
    View mRootView;
    /**
     * Set by showDialog before show; onCreate reads it, so it must be set first.
     */
    Bitmap mBitmap;

    public SaveImageDialog(@NonNull Context context) {
        super(context, R.style.ww_style_werewolf_common_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setOnDismissListener(this);
        setOnShowListener(this);
        if (getWindow() != null) {
            // Leaves the screen behind the dialog undimmed.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.ww_save_image_dialog);
        ButterKnife.bind(this);
        // Views exist only after setContentView and bind, so the bitmap is applied last.
        mImageView.setImageBitmap(mBitmap);
    }



    @Override
    public void onDismiss(DialogInterface dialog) {
        // Cancels a scheduled fade-out so it does not animate or dismiss a dialog that is already
        // closed.
        VLScheduler.instance.cancel(dismissBlock, false);
    }

    /**
     * Runs on the scheduler two seconds after the show animation. It shrinks the content to 80%
     * while fading it out over 300 ms and dismisses when the animation ends. Nothing happens when
     * process gets debug set to true.
     */
    VLBlock dismissBlock = new VLBlock() {
        @Override
        protected void process(boolean debug) {
            if (!debug) {
                PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.8f);
                PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.8f);
                PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.0f);
                ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(mRootView, pvhScaleX, pvhScaleY, pvhAlpha);
                animator.setDuration(300);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        SaveImageDialog.this.dismiss();
                    }
                });
                animator.start();
            }
        }
    };

    @Override
    public void onShow(DialogInterface dialog) {
        // Hides the content before the animator starts so it does not appear at full opacity for a
        // frame.
        mRootView.setAlpha(0);
        PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofFloat("scaleX", 0.8f, 1.0f);
        PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofFloat("scaleY", 0.8f, 1.0f);
        PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(mRootView, pvhScaleX, pvhScaleY, pvhAlpha);
        animator.setDuration(300);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Dismiss automatically two seconds after the show animation ends
                VLScheduler.instance.schedule(2000, 0, dismissBlock);
            }
        });
        animator.start();
    }

    /**
     * A null bitmap is logged and ignored. With no current activity, or one that is finishing, no
     * dialog is created and only a toast is shown, saying the image was saved to the system album.
     */
    public static void showDialog(Bitmap bitmap) {
        if (bitmap == null) {
            LogFacade.error(TAG, "[showDialog] null bitmap");
            return;
        }

        Activity curActivity = MakeFriendsApplication.instance().getCurrentActivity();
        if (curActivity == null || curActivity.isFinishing()) {
            LogFacade.error(TAG, "[showDialog] wrong activity: %s", curActivity);
            MFToast.showInfo("已保存到系统相册");
            return;
        }

        SaveImageDialog dialog = new SaveImageDialog(curActivity);
        dialog.mBitmap = bitmap;
        dialog.show();
    }
}
