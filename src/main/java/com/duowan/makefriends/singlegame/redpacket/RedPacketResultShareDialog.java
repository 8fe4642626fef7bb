/*
 * Shows a full-screen, untitled dialog with a result image read from a file path, plus buttons to
 * dismiss it or share that same file. showShareDialog is the entry point: it checks the path and
 * the current activity, stores the path, then shows the dialog. onCreateView binds the buttons and
 * starts a background decode of the file into photoView. Each share button reports an event and
 * hands imagePath to ShareModel. The dialog registers with NotificationCenter when its view is
 * created and unregisters, after unbinding, in onDestroy.
 */
package com.duowan.makefriends.singlegame.redpacket;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialogFragment;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.share.ShareModel;
import com.duowan.makefriends.share.ShareModel.ShareType;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.image.RoundConerImageView;
import com.yy.mobile.util.log.LogFacade;

public class RedPacketResultShareDialog extends SafeDialogFragment {
    private static final String TAG = "RedPacketResultShareDialog";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called in onCreate, before any view exists, so the full-screen style is in effect when
        // the dialog window is built.
        setStyle(STYLE_NO_TITLE, R.style.ww_full_screen_dialog);
    }

    Unbinder unbinder;

    /**
     * Set by setImagePath before show; initView reads it on a background thread and shareClick
     * passes it to ShareModel.
     */
    private String imagePath;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NotificationCenter.INSTANCE.addObserver(this);
        View v = inflater.inflate(R.layout.ww_dialog_red_packet_result_share, container);
        unbinder = ButterKnife.bind(this, v);

        initView(v);
        WerewolfModel.reportShareEvent(25, 1, 0);
        return v;

    }

    RoundConerImageView photoView;

    private void initView(View v) {
        // photoView is looked up directly rather than through the ButterKnife binding, which only
        // wires click methods.
        photoView = (RoundConerImageView) v.findViewById(R.id.ww_red_packet_result_photo);
        LogFacade.debug(TAG, "initView :%s", imagePath);
        // decode the image file off the UI thread, then show it
        TaskScheduler.execute(new TaskScheduler.Task<Bitmap>() {
            @Override
            public Bitmap doInBackground() {
                // BitmapFactory.decodeFile returns null for a missing or undecodable file; in that
                // case onSuccess passes null to setImageBitmap and the view shows no image.
                return decodeImage();
            }


            @Override
            public void onSuccess(Bitmap bitmap) {
                showBitmap(bitmap);
            }

            public Bitmap decodeImage() {
                return BitmapFactory.decodeFile(imagePath);
            }

            void showBitmap(Bitmap bitmap) {
                LogFacade.debug(TAG, "onSuccess %s", bitmap);
                photoView.setImageBitmap(bitmap);
            }
        });
    }
    @OnClick(R.id.ww_red_packet_result_dismiss)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ww_red_packet_result_dismiss:
                dismiss();
                break;
        }
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public static void showShareDialog(String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            MFToast.showWarning("分享内容生成中，请稍后重试");
            return;
        }
        RedPacketResultShareDialog dialog = new RedPacketResultShareDialog();
        VLActivity currentActivity = VLApplication.instance().getCurrentActivity();
        // With no live activity there is no FragmentManager to show the dialog in, so the new
        // instance is dropped.
        if (currentActivity == null || currentActivity.isFinishing()) {
            LogFacade.info("RedPacketResultShareDialog", "activity is null or finished");
            return;
        }
        // The path must be set before show, since onCreateView starts decoding it.
        dialog.setImagePath(imagePath);
        dialog.show(currentActivity.getSupportFragmentManager(), "");
    }

    @Override
    public void onDestroy() {
        // Unbinding first clears the click listeners before the fragment is torn down.
        unbinder.unbind();
        NotificationCenter.INSTANCE.removeObserver(this);
        super.onDestroy();
    }
    @OnClick({R.id.ww_red_packet_result_qzone,R.id.ww_red_packet_result_qq,R.id.ww_red_packet_result_weibo,R.id.ww_red_packet_result_wxfriends,R.id.sww_red_packet_result_wxzone})
    void shareClick(View v) {
        int sharePosition = 0;
        ShareType shareType = null;
        // An id outside the five cases leaves shareType null and sharePosition 0, so the event is
        // still reported but nothing is shared. For example, the QQ button gives QQFriends and
        // position 1.
        switch (v.getId()) {
            case R.id.ww_red_packet_result_qzone:
                shareType = ShareType.QQZone;
                sharePosition = 2;
                break;
            case R.id.ww_red_packet_result_qq:
                shareType = ShareType.QQFriends;
                sharePosition = 1;
                break;
            case R.id.ww_red_packet_result_weibo:
                shareType = ShareType.SinaWB;
                sharePosition = 5;
                break;
            case R.id.ww_red_packet_result_wxfriends:
                shareType = ShareType.WXFriends;
                sharePosition = 3;
                break;
            case R.id.sww_red_packet_result_wxzone:
                shareType = ShareType.WXZone;
                sharePosition = 4;
                break;
        }
        WerewolfModel.reportShareEvent(25, 2, sharePosition);
        if (shareType != null) {
            ShareModel shareModel = MakeFriendsApplication.instance().getModel(ShareModel.class);
            // SinaWB shares a parameter object built from the image path; the other four types
            // share only the image file.
            if (shareType == ShareType.SinaWB) {
                shareModel.shareToSinaWB(shareModel.makeRedPacketWeiboShareParam(imagePath), 25);
            } else {
                shareModel.shareOnlyImage(imagePath, shareType, 25);
            }
        }
    }

}
