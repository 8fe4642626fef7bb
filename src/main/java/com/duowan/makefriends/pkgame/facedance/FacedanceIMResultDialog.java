/*
 * Shows a full-screen dialog with a face-dance game result and lets the user share it or save it
 * as an image. showDialog stores the result before show(), and onCreate then hands it to a visible
 * result view and to a second share view drawn with a background. Three seconds after the dialog
 * is shown, the share view renders its image. The share and save handlers use that image path and
 * report statistics under tab 17, retrying the render if the image is not ready yet.
 */
package com.duowan.makefriends.pkgame.facedance;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.ui.widget.CommonFullScreenDialog;
import com.duowan.makefriends.pkgame.facedance.db.FacedanceGameResult;
import com.duowan.makefriends.pkgame.facedance.widget.FacedanceIMResultView;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.share.ShareModel;
import com.duowan.makefriends.werewolf.statiscs.ShareStatisticHelper;
import com.yy.mobile.util.log.LogFacade;

/**
 * 3s后生成分享图片。
 */
public class FacedanceIMResultDialog extends CommonFullScreenDialog {

    @BindView(R.id.fd_result_content)
    FacedanceIMResultView resultView;
    @BindView(R.id.fd_result_share)
    FacedanceIMResultView shareView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_dialog_fd_result);
        ButterKnife.bind(this);
        resultView.setClickable(true);
        resultView.setData(gameResult);
        shareView.setData(gameResult);
        shareView.showBackground(true);

        ShareStatisticHelper.start().addFunctionId(1)
                .addTabId(17).end();
    }

    @Override
    public void onShow(DialogInterface dialog) {
        super.onShow(dialog);
        // The share image is rendered 3000 ms after showing; a share tap before then finds no path
        // and triggers its own render.
        TaskScheduler.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                shareView.generateImage();
            }
        }, 3000);
    }

    @OnClick({R.id.fd_result_share_qq_zone, R.id.fd_result_share_wechat_zone, R.id.fd_result_share_qq_friend, R.id.fd_result_share_wechat_friend})
    void onShareClick(View view) {
        ShareModel.ShareType shareType = null;
        int shareChannel = -1;
        switch (view.getId()) {
            case R.id.fd_result_share_qq_zone:
                shareType = ShareModel.ShareType.QQZone;
                shareChannel = 2;
                break;
            case R.id.fd_result_share_wechat_zone:
                shareType = ShareModel.ShareType.WXZone;
                shareChannel = 4;
                break;
            case R.id.fd_result_share_qq_friend:
                shareType = ShareModel.ShareType.QQFriends;
                shareChannel = 1;
                break;
            case R.id.fd_result_share_wechat_friend:
                shareType = ShareModel.ShareType.WXFriends;
                shareChannel = 3;
                break;
        }
        if (shareChannel > 0) {
            ShareStatisticHelper.start().addFunctionId(2)
                    .addTabId(17).addShareChannel(shareChannel).end();
        }
        String imgPath = shareView.getImagePath();
        // With no image yet, the user is warned and rendering is requested again, and nothing is
        // shared on this tap.
        if (TextUtils.isEmpty(imgPath)) {
            MFToast.showWarning("分享内容生成中，请稍后重试");
            shareView.generateImage();
        } else if (shareType != null) {
            MakeFriendsApplication.instance().getModel(ShareModel.class).shareOnlyImage(imgPath, shareType, 17);
        }
    }

    @OnClick(R.id.fd_result_save_to_album)
    void onSaveToAlbumClick() {
        ShareStatisticHelper.start().addFunctionId(2)
                .addTabId(17)
                .addShareChannel(7).end();
        shareView.saveToAlbum();
        ShareStatisticHelper.start().addFunctionId(3)
                .addTabId(17)
                .addShareChannel(7).end();
    }

    @OnClick({R.id.fd_result_continue, R.id.fd_result_cancel})
    void onCloseClick() {
        dismiss();
    }

    public FacedanceIMResultDialog(@NonNull Context context) {
        super(context);
    }
    private static final String TAG = "FacedanceIMResultDialog";

    FacedanceGameResult gameResult;

    private void setData(FacedanceGameResult gameResult) {
        this.gameResult = gameResult;
    }

    /**
     * A null result is ignored. The dialog is attached to whatever activity the application offers
     * for dialogs and is skipped with an error log if there is none.
     */
    public static void showDialog(FacedanceGameResult gameResult) {
        LogFacade.info(TAG, "[showDialog] result: %s", gameResult);
        if (gameResult != null) {
            Activity activity = MakeFriendsApplication.instance().getActivityForDialog();
            if (activity != null) {
                FacedanceIMResultDialog dialog = new FacedanceIMResultDialog(activity);
                dialog.setData(gameResult);
                dialog.show();
            } else {
                LogFacade.error(TAG, "[showDialog] null activity");
            }
        }
    }

    public static void test() {
        showDialog(FacedanceGameResult.newInstance(10L, 1370497862L, 87.5f, 1, 9, 10, 500, 3));
    }

}
