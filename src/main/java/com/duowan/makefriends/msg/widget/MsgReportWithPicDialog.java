/*
 * Shows a report dialog that previews a chat screenshot, saves it as a JPEG under external
 * storage, uploads it, and files an IM report against the peer that carries the returned picture
 * URL. The caller supplies the peer uid and a fake-type value as arguments, and assigns the public
 * bitmap field before the view is built. A successful report also adds the peer to the blacklist,
 * passing whether the peer was anonymous. Temp JPEGs in the shared chat_report folder are deleted
 * on resume and after success. A loading box shared by the callbacks is hidden on every outcome.
 */
package com.duowan.makefriends.msg.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialogFragment;
import com.duowan.makefriends.common.CommonModel;
import com.duowan.makefriends.common.LoadingTipBox;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.main.util.NetworkVLResHandler;
import com.duowan.makefriends.msg.bean.Message;
import com.duowan.makefriends.msg.model.RelationModel;
import com.duowan.makefriends.photo.SinglePhotoViewActivity;
import com.duowan.makefriends.vl.VLDebug;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Must be shown with arguments holding both keys below; without a bitmap the report layout is not
 * built.
 */
public class MsgReportWithPicDialog extends SafeDialogFragment {
    public static final String MSG_CLIENT_UID = "MSG_CLIENT_UID";
    public static final String MSG_FAKE_TYPE = "MSG_FAKE_TYPE";
    /**
     * Screenshot to preview and upload; the caller sets it before the view is created, and it is
     * also handed to the full-screen photo viewer.
     */
    public Bitmap bitmap = null;
    /**
     * Created on each report tap and read by every success, failure and timeout path, all of which
     * hide it.
     */
    private LoadingTipBox loadingTipBox;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog window exists, so the no-title style
        // takes effect.
        setStyle(STYLE_NO_TITLE, R.style.ww_person_random_nick_portrait_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ww_msg_dialog_report_with_pic, container, false);
        final long clientUid = getArguments().getLong(MSG_CLIENT_UID);
        final int fakeType = getArguments().getInt(MSG_FAKE_TYPE);
        final Activity context = getActivity();
        // Sizing and saving need both the screenshot and a live activity; otherwise only an error
        // is logged and the superclass view is returned.
        if (bitmap == null || context == null) {
            VLDebug.logE("MsgChatActivity", "capture chat content error, decorView to bitmap is null");
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        // 计算实际可显示最大高度(屏幕高度减去statusbar高度)
        Rect rect = new Rect();
        // The visible frame's top gives the status bar height, so a decor height of 1920 with
        // rect.top 72 gives maxHeight 1848.
        context.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int statusBarHeight = rect.top;
        final int maxWidth = context.getWindow().getDecorView().getMeasuredWidth();
        final int maxHeight = context.getWindow().getDecorView().getMeasuredHeight() - statusBarHeight;

        // dialog的大小设置为（maxHeight/2+68dp）
        View llContainer = view.findViewById(R.id.ll_container);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) llContainer.getLayoutParams();
        // Container height is half the usable height plus 68dp for the button row, and width keeps
        // a 520:700 ratio with integer division: maxHeight 1800 at density 3 gives 900 + 204 =
        // 1104 px high and 520 * 1104 / 700 = 820 px wide.
        layoutParams.height = maxHeight / 2 + (int) (68 * MakeFriendsApplication.instance().screenDensity());
        // 保持比例 底部高度68dp，高度占一半
        layoutParams.width = 520 * layoutParams.height / 700;
        llContainer.setLayoutParams(layoutParams);

        // 图像宽高为可显示区域的一半
        final ImageView chatImageView = (ImageView) view.findViewById(R.id.iv_chat_msg_pic);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) chatImageView.getLayoutParams();
        // The preview takes half the decor width and half the usable height, matching the
        // half-height part of the container.
        lp.width = maxWidth / 2;
        lp.height = maxHeight / 2;
        chatImageView.setLayoutParams(lp);
        chatImageView.setImageBitmap(bitmap);
        chatImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent showPhotoIntent = new Intent(context, SinglePhotoViewActivity.class);
                showPhotoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The viewer reads the screenshot from a static field rather than from the intent,
                // so the field is set just before the activity starts.
                SinglePhotoViewActivity.bitmap = bitmap;
                startActivity(showPhotoIntent);
            }
        });

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        view.findViewById(R.id.tv_report).setOnClickListener(new View.OnClickListener() {
            @SuppressWarnings("TryFinallyCanBeTryWithResources")
            @Override
            public void onClick(View v) {
                // With no network the tap does nothing and the dialog stays open.
                if (NetworkUtils.isNetworkAvailable(context)) {
                    // The dialog is dismissed first; the callbacks below keep running through the
                    // captured activity and the loadingTipBox field.
                    dismiss();
                    loadingTipBox = new LoadingTipBox(context);
                    loadingTipBox.setText(getString(R.string.ww_uploading));
                    loadingTipBox.setOnTimeoutListener(new LoadingTipBox.OnTimeoutListener() {
                        @Override
                        public void onTimeout() {
                            showUploadFail(context);
                        }
                    });
                    loadingTipBox.show();

                    // 保存截图
                    File saveFile = null;
                    FileOutputStream fsOut = null;
                    try {
                        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                                + "/yymakefriends/temp/chat_report/";
                        // createTempFile adds its own unique part between this prefix and ".jpg",
                        // so names do not clash even within one millisecond.
                        String fileName = "chat_img_" + System.currentTimeMillis();
                        File folder = new File(path);
                        if (!folder.exists()) {
                            folder.mkdirs();
                        }
                        saveFile = File.createTempFile(fileName, ".jpg", folder);
                        fsOut = new FileOutputStream(saveFile);
                        // Writes a full-quality JPEG into the file.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fsOut);
                    } catch (Exception e) {
                        // Any failure while creating the folder, file or stream aborts the report
                        // and shows the failure toast; the finally block still closes the stream.
                        VLDebug.logE("MsgChatActivity", "capture chat content error, " + e.getMessage());
                        showUploadFail(context);
                        return;
                    } finally {
                        if (fsOut != null) {
                            try {
                                fsOut.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // The two steps run in order: the picture upload returns a URL, and only then
                    // is the report sent with that URL.
                    if (saveFile != null) {
                        // 图片无需改名直接上传
                        MakeFriendsApplication.instance().getModel(CommonModel.class).uploadPictureWithoutRename(saveFile.getAbsolutePath(), new CommonModel.UploadPictureListener() {
                            @Override
                            public void onSuccess(String url) {
                                MakeFriendsApplication.instance().getModel(CommonModel.class).reportUserFromIm(clientUid, "", url, new NetworkVLResHandler(context, this) {
                                    @Override
                                    protected void handler(boolean success) {
                                        super.handler(success);
                                        if (success) {
                                            showUploadSuccess(context);
                                            // The blacklist call needs to know whether the peer
                                            // appeared as anonymous in the chat, which is taken
                                            // from the fake-type argument.
                                            boolean isAnonymous = fakeType == Message.FakeType.PEER_ANONYMOUS;
                                            MakeFriendsApplication.instance().getModel(RelationModel.class).addBlack(clientUid, isAnonymous);
                                        } else {
                                            showUploadFail(context);
                                        }
                                    }

                                    @Override
                                    public void noticeNetworkError(Context context) {
                                        // A network error hides the loading box but shows the
                                        // generic network toast instead of the report failure
                                        // message.
                                        loadingTipBox.hideDialog();
                                        ToastUtil.showNetworkError();
                                    }

                                    @Override
                                    public void noticeFailure(Context context) {
                                        showUploadFail(context);
                                    }
                                });
                            }

                            @Override
                            public void onFail() {
                                showUploadFail(context);
                            }

                            @Override
                            public void onTimeOut() {
                                showUploadFail(context);
                            }
                        });
                    }
                }
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume clears the chat_report folder, which removes files left by an earlier
        // failed report.
        deleteTmpFiles();
        // A dialog whose activity is gone is closed at once.
        if (getActivity() == null) {
            dismiss();
        }
    }

    /**
     * Removes only regular files directly in the chat_report folder; subfolders and the folder
     * itself stay.
     */
    private void deleteTmpFiles() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/yymakefriends/temp/chat_report/";
        File chatReportTmpFolder = new File(path);
        if (chatReportTmpFolder.exists()) {
            String[] fileNames = chatReportTmpFolder.list();
            for (String fileName : fileNames) {
                File deleteTmpFile = new File(path, fileName);
                if (deleteTmpFile.exists() && deleteTmpFile.isFile()) {
                    deleteTmpFile.delete();
                }
            }
        }
    }

    private void showUploadSuccess(Context context) {
        loadingTipBox.hideDialog();
        MFToast.showOK(context, R.string.ww_report_success_and_will_handle_later);
        // Only the success path deletes the uploaded JPEG right away; failures leave it for the
        // next onResume.
        deleteTmpFiles();
    }

    /**
     * Shared by save errors, upload failure and timeout, report failure and the loading timeout;
     * loadingTipBox is always set before any of these can run.
     */
    private void showUploadFail(Context context) {
        loadingTipBox.hideDialog();
        MFToast.showError(context, R.string.ww_engagement_report_failure);
    }
}
