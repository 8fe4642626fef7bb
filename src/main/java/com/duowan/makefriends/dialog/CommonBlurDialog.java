/*
 * Full-screen dialog that stacks a caller-supplied content view over a blurred snapshot of another
 * view. Subclasses may call setDialogContentView and setBlurView either before or after onCreate:
 * each stores its value in a field, onCreate builds a FrameLayout root with the blur image first
 * and the content on top, and later calls apply directly once the root or image exists. The blur
 * is computed off the UI thread and handed back on it, so the image can appear after the dialog is
 * already showing.
 */
package com.duowan.makefriends.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.duowan.makefriends.common.ui.widget.CommonFullScreenDialog;
import com.duowan.makefriends.common.util.YYImageUtils;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.yy.mobile.util.log.LogFacade;

/**
 * Description:模糊背景的Dialog
 */

public class CommonBlurDialog extends CommonFullScreenDialog {

    private FrameLayout mRoot;
    /**
     * Kept so that a blur finishing before onCreate is still shown once the image view is created.
     */
    private Bitmap mBlurBitmap;
    private ImageView mBlurImg;
    private View mContentView;


    public CommonBlurDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRoot = new FrameLayout(getContext());
        mBlurImg = new ImageView(getContext());
        mBlurImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mBlurImg.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT));
        mBlurImg.setImageBitmap(mBlurBitmap);
        // Added before the content so the FrameLayout draws the blur underneath it.
        mRoot.addView(mBlurImg);
        addContentView();
        setContentView(mRoot);
    }

    /**
     * 设置contentView 会先去找到这个layout
     *
     * @param layoutResId layout 的Id
     */
    protected void setDialogContentView(@LayoutRes int layoutResId) {
        setDialogContentView(LayoutInflater.from(getContext()).inflate(layoutResId, null));
    }

    /**
     * 设置contentView
     *
     * @param contentView 真正的view
     */
    protected void setDialogContentView(View contentView) {
        mContentView = contentView;
        addContentView();
    }

    private void addContentView() {
        if (mContentView != null && mRoot != null) {
            // A view already attached elsewhere is logged and left out, since addView rejects a
            // child that already has a parent.
            if (mContentView.getParent() != null) {
                LogFacade.error(this, "[addContentView] content view has parent, add fail");
            } else {
                mRoot.addView(mContentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                        , ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
    }

    private void setBlurBitmap(@Nullable Bitmap bitmap) {
        mBlurBitmap = bitmap;
        if (mBlurImg != null) {
            mBlurImg.setImageBitmap(bitmap);
        }
    }

    protected void setBlurView(View view) {
        if (view != null) {
            // Captured at a quarter of the view's size, e.g. 1080x1920 becomes 270x480, which
            // keeps the blur cheap; CENTER_CROP scales it back up to fill the dialog.
            final Bitmap src = YYImageUtils.getViewBitmap(view, view.getWidth() / 4, view.getHeight() / 4);
            TaskScheduler.runOnBackgroundThread(new Runnable() {
                @Override
                public void run() {
                    // Blurring runs on a background thread, and only the finished bitmap is posted
                    // back, because setBlurBitmap touches the ImageView, which must happen on the
                    // UI thread.
                    final Bitmap blur = YYImageUtils.blurBitmap(src, 10);
                    TaskScheduler.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            setBlurBitmap(blur);
                        }
                    });
                }
            });
        }
    }
}
