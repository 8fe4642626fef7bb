/*
 * Captures the visible activity window as a bitmap and shows it in a report dialog. On
 * confirmation, it writes the bitmap to a JPEG in a temp directory, uploads it, and sends a report
 * request for the given uid with the uploaded URL. showCaptureDialog is the entry point, since it
 * sets both screenshot and the uid argument; without a screenshot, onCreateView falls back to the
 * base view. A loading box covers the upload and report and closes on success, failure or timeout.
 * The temp directory is emptied on resume and after a successful report.
 */
package com.duowan.makefriends.im.chat.report;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.duowan.makefriends.common.provider.personaldata.api.IBS2FileUpload;
import com.duowan.makefriends.common.provider.personaldata.data.ImageUploadStatus;
import com.duowan.makefriends.common.provider.setting.dir.IAppDirectory;
import com.duowan.makefriends.common.provider.xunhuan.api.IIlligalReportApi;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.rx.SafeConsumer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.ui.dialog.LoadingTipBox;
import com.duowan.makefriends.framework.ui.dialog.SafeDialogFragment;
import com.duowan.makefriends.framework.util.DimensionUtil;
import com.duowan.makefriends.framework.util.NetworkUtils;
import com.duowan.makefriends.framework.util.StringUtils;
import com.duowan.makefriends.framework.util.ToastUtil;
import com.duowan.makefriends.im.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class MsgReportWithPicDialog extends SafeDialogFragment {

    private LoadingTipBox loadingTip;

    /**
     * Computed once when the class loads. Both writing the screenshot and clearTempFiles use it,
     * and it ends with a slash so file names can be appended.
     */
    public static final String chatReportDir = Transfer.getImpl(IAppDirectory.class).getAppExternalRootDir()
            + "/temp/chat_report/";

    /**
     * Held only in memory and not in the arguments bundle, so a recreated dialog has null here and
     * shows the base view.
     */
    public Bitmap screenshot = null;

    public static void showCaptureDialog(FragmentActivity activity, long uid) {
        try {
            // Capturing only from a resumed activity avoids an empty or stale drawing. Any
            // exception during capture is logged, not thrown.
            if (activity == null || activity.getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) {
                return;
            }
            Bitmap bitmap;
            View view = activity.getWindow().getDecorView();
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache();
            Rect rect = new Rect();
            view.getWindowVisibleDisplayFrame(rect);
            // The top of the visible frame is used as the status bar height, and the crop starts
            // at that row. Example: measured height 1920 and top 72 give a 1848-row bitmap from y
            // = 72.
            int statusBarH = rect.top;
            Bitmap bmp = view.getDrawingCache();
            if (bmp == null) {
                return;
            }
            bitmap = Bitmap.createBitmap(bmp, 0, statusBarH, view.getMeasuredWidth(), view.getMeasuredHeight()
                            - statusBarH);
            // The cropped bitmap is created before the drawing cache is destroyed.
            view.destroyDrawingCache();
            MsgReportWithPicDialog dialog = new MsgReportWithPicDialog();
            dialog.screenshot = bitmap;
            Bundle bundle = new Bundle();
            bundle.putLong("MSG_CLIENT_UID", uid);
            dialog.setArguments(bundle);
            dialog.show(activity.getSupportFragmentManager(), "");
        } catch (Exception e) {
            SLog.error("MsgReportWithPicDialog", "showCaptureScreenDialog error", e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.im__random_nick_portrait_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.im_dialog_report_with_pic, container, false);
        // The uid is read before the screenshot check and is captured by the report click listener
        // below.
        long uid = getArguments().getLong("MSG_CLIENT_UID");
        final Activity activity = getActivity();
        // Without a screenshot or an activity there is nothing to preview, so the base view is
        // returned.
        if (screenshot == null || activity == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int statusBarH = rect.top;
        final int width = activity.getWindow().getDecorView().getMeasuredWidth();
        final int height = activity.getWindow().getDecorView().getMeasuredHeight() - statusBarH;

        //dialog size adjust
        View llContainer = root.findViewById(R.id.ll_container);
        FrameLayout.LayoutParams containerLayoutParams = (FrameLayout.LayoutParams) llContainer.getLayoutParams();
        // The dialog is half the usable window height plus 68dp, and its width keeps a 520:700
        // ratio. Example: height 1848 and 68dp = 204px give 1128px, and 1128 * 520 / 700 = 837px
        // with integer division.
        containerLayoutParams.height = height / 2 + DimensionUtil.dipToPx(68f);
        containerLayoutParams.width = containerLayoutParams.height * 520 / 700;
        llContainer.setLayoutParams(containerLayoutParams);

        ImageView ivScreenShot = (ImageView) root.findViewById(R.id.iv_chat_msg_pic);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivScreenShot.getLayoutParams();
        // The preview is half the captured area in both dimensions, so it keeps the screenshot's
        // aspect ratio.
        layoutParams.width = width / 2;
        layoutParams.height = height / 2;
        ivScreenShot.setLayoutParams(layoutParams);
        ivScreenShot.setImageBitmap(screenshot);
        ivScreenShot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // consume clicks on the screenshot
            }
        });

        root.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        root.findViewById(R.id.tv_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checking the network before dismissing keeps the dialog open for offline users.
                if (!NetworkUtils.isNetworkAvailable()) {
                    ToastUtil.showNoNetworkTip();
                    return;
                }
                // The dialog is dismissed first, so the loading box is built on the activity, and
                // every later callback uses that activity.
                dismiss();
                loadingTip = new LoadingTipBox(activity);
                loadingTip.setTipText("上传中");
                // A timeout is treated like a failed report.
                loadingTip.setOnTimeoutListener(new LoadingTipBox.OnTimeoutListener() {
                    @Override
                    public void onTimeout() {
                        onReportFailed(activity);
                    }
                });
                loadingTip.show();

                File imgFile;
                try {
                    String filePath = chatReportDir;
                    // createTempFile adds a random part to this prefix, so names stay unique even
                    // within the same millisecond.
                    String fileName = "chat_img_" + System.currentTimeMillis();
                    File dir = new File(filePath);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    imgFile = File.createTempFile(fileName, ".jpg", dir);
                    FileOutputStream fos = new FileOutputStream(imgFile);
                    // The JPEG is written at quality 100.
                    screenshot.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.close();
                } catch (Exception e) {
                    onReportFailed(activity);
                    return;
                }
                if (imgFile == null) {
                    return;
                }
                // An upload with a non-empty URL continues to the report request. An empty URL or
                // an upload error closes the loading box and shows an upload-failure toast.
                Transfer.getImpl(IBS2FileUpload.class).uploadImageToBs2(imgFile.getAbsolutePath()).subscribe(new SafeConsumer<ImageUploadStatus>() {
                    @Override
                    public void safeAccept(ImageUploadStatus imageUploadStatus) {
                        SLog.info("MsgReportWithPicDialog", "upload file result %s", imageUploadStatus.url);
                        if (!StringUtils.isEmpty(imageUploadStatus.url)) {
                            // The uploaded URL is sent as a single-element list together with the
                            // uid.
                            Transfer.getImpl(IIlligalReportApi.class).sendReportReq(uid,
                                    -1L, -1L, 3, 999, false, null,
                                    Collections.singletonList(imageUploadStatus.url), null, 0L, false,
                                    new Function2<Boolean, String, Unit>() {
                                        @Override
                                        public Unit invoke(Boolean aBoolean, String message) {
                                            // A null or false result counts as failure and shows
                                            // the message returned by the callback.
                                            if (aBoolean == null || !aBoolean) {
                                                loadingTip.dismissNow();
                                                ToastUtil.show6(message);
                                            } else {
                                                onReportSuccess(activity);
                                            }
                                            // Function2 returns Kotlin Unit, so null is returned
                                            // from Java.
                                            return null;
                                        }
                                    });
                        } else {
                            loadingTip.dismissNow();
                            ToastUtil.showCenteredToast("上传失败");
                        }
                    }
                }, new SafeConsumer<Throwable>() {
                    @Override
                    public void safeAccept(Throwable throwable) {
                        SLog.info("MsgReportWithPicDialog", "upload file error %s", throwable);
                        loadingTip.dismissNow();
                        ToastUtil.showCenteredToast("上传失败");
                    }
                });
            }
        });

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Deletes files left over from earlier reports every time the dialog resumes.
        clearTempFiles();
        //活动不可用时，dialog取消
        if (getActivity() == null) {
            dismiss();
        }
    }

    /**
     * Deletes only the regular files directly inside the directory; subdirectories stay. A missing
     * directory means there is nothing to clear.
     */
    private void clearTempFiles() {
        String dirFile = chatReportDir;
        File dir = new File(dirFile);
        if (!dir.exists()) {
            return;
        }
        for (String file : dir.list()) {
            File f = new File(dirFile, file);
            if (f.exists() && f.isFile()) {
                f.delete();
            }
        }
    }

    private void onReportSuccess(Context context) {
        // Removes the uploaded screenshot file only after the report has been accepted.
        loadingTip.dismissNow();
        ToastUtil.showCenteredToast("举报成功，我们会尽快处理");
        clearTempFiles();
    }

    private void onReportFailed(Context context) {
        loadingTip.dismissNow();
        ToastUtil.showCenteredToast("举报失败，请稍后重试");
    }
}
