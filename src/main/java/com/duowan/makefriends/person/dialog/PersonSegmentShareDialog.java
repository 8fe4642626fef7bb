/*
 * Shows a full-screen dialog that turns the user's grade info into a shareable image and sends it
 * to a chosen social channel or the photo album. The static show method keeps at most one instance
 * in mDialog and passes the grade info in before showing, so onCreate can hand it to the share
 * view. onCreate binds the views, requests the most-played games, records an open statistic and
 * schedules image generation a second later. The share and save handlers read the image path that
 * generation produces, and when there is none yet they ask for it again.
 */
package com.duowan.makefriends.person.dialog;

import android.app.Activity;
import android.content.Context;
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
import com.duowan.makefriends.person.widget.PersonSegmentShareView;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.share.ShareModel;
import com.duowan.makefriends.werewolf.statiscs.ShareStatisticHelper;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import nativemap.java.Types;

public class PersonSegmentShareDialog extends CommonFullScreenDialog {
    private static final String TAG = "PersonSegmentShareDialog";

    /**
     * The single live dialog; show dismisses the previous one before creating another.
     */
    private static PersonSegmentShareDialog mDialog;

    @BindView(R.id.segment_share_view)
    PersonSegmentShareView mSegShareView;

    /**
     * Must be set through setGradeInfo before the dialog is first shown, because onCreate reads it
     * only once.
     */
    Types.SPKGradeInfo mGradeInfo;

    public PersonSegmentShareDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be set before ButterKnife.bind, which requires mSegShareView to exist
        // in this layout.
        setContentView(R.layout.ww_dialog_person_seg_share);
        NotificationCenter.INSTANCE.addObserver(this);
        ButterKnife.bind(this);
        mSegShareView.setData(mGradeInfo);
        // The answer is handled by the share view, which implements MostPlayGameCallback and
        // registered with NotificationCenter when it was inflated.
        PKModel.instance.sendPKGetMostPlayGameReq();
        ShareStatisticHelper.start()
                .addFunctionId(1)
                .addTabId(16)
                .end();
        makeSharePhoto();
    }

    private void makeSharePhoto() {
        // Generation runs on the main handler 1000 ms after onCreate. A share tap before it
        // finishes finds no image path and triggers another generation.
        TaskScheduler.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mSegShareView.generateImage();
            }
        }, 1000);
    }

    @Override
    public void onDetachedFromWindow() {
        // Pairs with the addObserver in onCreate, so a closed dialog stops receiving
        // notifications.
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @OnClick({R.id.segment_share_qq_zone, R.id.segment_share_wechat_zone, R.id.segment_share_qq_friend, R.id.segment_share_wechat_friend, R.id.segment_share_weibo, R.id.segment_share_local})
    void onShareClick(View v) {
        // Example: the WeChat moments button yields type WXZone and channel 4. The local-save
        // button matches no case, so channel stays -1 and type stays null: no share statistic is
        // sent and no share starts, and only the empty-path retry below can run.
        int channel = -1;
        ShareModel.ShareType type = null;
        switch (v.getId()) {
            case R.id.segment_share_qq_zone:
                type = ShareModel.ShareType.QQZone;
                channel = 2;
                break;
            case R.id.segment_share_wechat_zone:
                type = ShareModel.ShareType.WXZone;
                channel = 4;
                break;
            case R.id.segment_share_qq_friend:
                type = ShareModel.ShareType.QQFriends;
                channel = 1;
                break;
            case R.id.segment_share_wechat_friend:
                type = ShareModel.ShareType.WXFriends;
                channel = 3;
                break;
            case R.id.segment_share_weibo:
                type = ShareModel.ShareType.SinaWB;
                channel = 5;
                break;
        }
        if (channel > 0) {
            ShareStatisticHelper.start()
                    .addFunctionId(2)
                    .addTabId(16)
                    .addShareChannel(channel)
                    .end();
        }
        final String imagePath = mSegShareView.getImagePath();
        // An empty path means generation has not finished. The user is warned and generation
        // restarts, subject to the share view's interval check.
        if (TextUtils.isEmpty(imagePath)) {
            MFToast.showWarning("分享内容生成中，请稍后重试");
            mSegShareView.generateImage();
        } else if (type != null){
            MakeFriendsApplication.instance().getModel(ShareModel.class).shareOnlyImage(imagePath, type, 16);
        }
    }

    @OnClick(R.id.segment_share_close)
    void onCloseClick() {
        dismiss();
    }

    @OnClick(R.id.segment_share_local)
    void onSaveLocalClick() {
        // Statistics with function ids 2 and 3 are recorded before and after the save, both on
        // channel 7.
        ShareStatisticHelper.start()
                .addFunctionId(2)
                .addTabId(16)
                .addShareChannel(7)
                .end();
        mSegShareView.saveToAlbum();
        ShareStatisticHelper.start()
                .addFunctionId(3)
                .addTabId(16)
                .addShareChannel(7)
                .end();
    }

    public static void show(Types.SPKGradeInfo gradeInfo) {
        LogFacade.info(TAG, "[show] summary: %s", JsonHelper.toJson(gradeInfo));
        // Dismissal happens before the null checks, so a call with null gradeInfo or with no
        // activity still closes any open dialog and leaves none shown.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        if (gradeInfo == null) {
            LogFacade.error(TAG, "[show] null notify");
            return;
        }
        // An activity is needed as the window context; without one nothing is shown.
        Activity act = MakeFriendsApplication.instance().getActivityForDialog();
        if (act == null) {
            LogFacade.error(TAG, "[show] null activity");
            return;
        }
        mDialog = new PersonSegmentShareDialog(act);
        mDialog.setGradeInfo(gradeInfo);
        mDialog.show();
    }

    public void setGradeInfo(Types.SPKGradeInfo info) {
        mGradeInfo = info;
    }
}
