/*
 * A full-screen dialog fragment that shows a RedPacketShareView with the user's invite code,
 * slides its panel up, and sends the generated share image to one of five social channels. It
 * registers itself with NotificationCenter in onCreateView, unregisters in onDestroyView, and
 * dismisses itself in onRedPacketInviteVerify. Call setShareSource (show2 does this) before the
 * dialog is shown, because shareSource tags every reportShareEvent call. The two calls are action
 * 1 with channel 0 when the view is created, and action 2 with the chosen channel on a click.
 * Because the share image is built asynchronously, a click may find no path yet; the dialog then
 * warns and asks the view to regenerate.
 */
package com.duowan.makefriends.singlegame.redpacket;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialogFragment;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.share.ShareModel;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

public class RedPacketShareDialog extends SafeDialogFragment implements InviteVerifyCallbacks.InviteVerifyListener {
    private static final String TAG = "RedPacketShareDialog";

    @BindView(R.id.ww_red_packet_share_view)
    RedPacketShareView mShareView;

    @BindView(R.id.ww_red_packet_share_code)
    TextView mShareCodeView;

    @BindView(R.id.ww_red_packet_share_wrapper)
    View mShareWrapper;

    @BindView(R.id.ww_red_packet_normal_share_info)
    TextView mInfoView;

    /**
     * The value is 26 for a new share and 24 otherwise; it stays 0 if setShareSource is never
     * called.
     */
    int shareSource;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, so it is called here rather than in
        // onCreateView.
        setStyle(STYLE_NO_TITLE, R.style.ww_full_screen_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.ww_red_packet_share_dialog, container, false);
        ButterKnife.bind(this, root);
        // Paired with removeObserver in onDestroyView, so the dialog only receives notifications
        // while its views are bound.
        NotificationCenter.INSTANCE.addObserver(this);
        initContent();

        // The animation is posted so that it starts after layout, when getMeasuredHeight is no
        // longer 0. For a 600-pixel panel, translationY runs from 600 to 0, sliding the panel up
        // from below.
        mShareWrapper.post(new Runnable() {
            @Override
            public void run() {
                startSlideInAnimation();
            }
        });
        WerewolfModel.reportShareEvent(shareSource, 1, 0);
        return root;
    }

    private void startSlideInAnimation() {
        ObjectAnimator.ofFloat(mShareWrapper, "translationY", mShareWrapper.getMeasuredHeight(), 0).start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A second capture 500 ms after resume gives image loads that finished in the meantime
        // another chance to be included.
        TaskScheduler.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mShareView.refreshShareImage();
            }
        }, 500);
    }

    private void initContent() {
        String inviteCode = InviteVerifyModel.instance().getInviteCode();
        mShareCodeView.setText(inviteCode);
        // This first capture may run before the avatar and background have loaded; the load
        // callbacks and onResume refresh it later.
        mShareView.refreshShareImage();

        String infoString = MakeFriendsApplication.getApplication().getResources().getString(R.string.ww_red_packet_share_info_1);
        // Html.fromHtml is used so that markup inside the string resource renders as styled text.
        mInfoView.setText(Html.fromHtml(infoString));
    }

    @OnClick({R.id.ww_red_packet_share_invite_to_qzone, R.id.ww_red_packet_share_invite_to_qq,
            R.id.ww_red_packet_share_invite_to_wxfriends, R.id.ww_red_packet_share_invite_to_wxzone, R.id.ww_red_packet_share_invite_to_weibo})
    void shareClick(View v) {
        // Channel codes are QQ 1, Qzone 2, WeChat friends 3, WeChat moments 4 and Weibo 5. An
        // unmatched id leaves channel 0 and type null, so it is reported but nothing is shared.
        int shareChannel = 0;
        ShareModel.ShareType type = null;
        switch (v.getId()) {
            case R.id.ww_red_packet_share_invite_to_qzone:
                type = ShareModel.ShareType.QQZone;
                shareChannel = 2;
                break;
            case R.id.ww_red_packet_share_invite_to_qq:
                type = ShareModel.ShareType.QQFriends;
                shareChannel = 1;
                break;
            case R.id.ww_red_packet_share_invite_to_wxfriends:
                type = ShareModel.ShareType.WXFriends;
                shareChannel = 3;
                break;
            case R.id.ww_red_packet_share_invite_to_wxzone:
                type = ShareModel.ShareType.WXZone;
                shareChannel = 4;
                break;
            case R.id.ww_red_packet_share_invite_to_weibo:
                type = ShareModel.ShareType.SinaWB;
                shareChannel = 5;
                break;
        }
        // The click is reported before the path check, so it is counted even when nothing is
        // shared.
        WerewolfModel.reportShareEvent(shareSource, 2, shareChannel);

        String imagePath = mShareView.getImagePath();
        LogFacade.debug(TAG, "imagePath:%s", imagePath);

        // When no image exists yet, the user is shown a warning and a capture is requested;
        // tapping again later can then succeed.
        if (TextUtils.isEmpty(imagePath)) {
            MFToast.showWarning("分享内容生成中，请稍后重试");
            mShareView.refreshShareImage();
            return;
        }

        if (type != null) {
            ShareModel shareModel = MakeFriendsApplication.instance().getModel(ShareModel.class);
            // Weibo goes through a dedicated share-parameter builder, while every other type
            // shares the bare image file.
            if (type == ShareModel.ShareType.SinaWB) {
                shareModel.shareToSinaWB(shareModel.makeRedPacketWeiboShareParam(imagePath), shareSource);
            } else {
                shareModel.shareOnlyImage(imagePath, type, shareSource);
            }
        }
    }

    @OnClick({R.id.ww_red_packet_share_cancel_dialog, R.id.ww_red_packet_share_not_content})
    void cancelClick() {
        dismiss();
    }

    public void setShareSource(boolean isNewShare) {
        if (isNewShare) {
            shareSource = 26;
        } else {
            shareSource = 24;
        }
    }

    /**
     * Builds the dialog and shows it on the current activity with an empty tag. If there is no
     * activity, or it is finishing, the dialog is dropped and only a log line remains.
     */
    public static void show2(boolean isNewShare) {
        RedPacketShareDialog dialog = new RedPacketShareDialog();
        VLActivity activity = VLApplication.instance().getCurrentActivity();
        if (activity != null && !activity.isFinishing()) {
            dialog.setShareSource(isNewShare);
            dialog.show(activity.getSupportFragmentManager(), "");
        } else {
            LogFacade.info(TAG, "activity is null or finished");
        }
    }

    @Override
    public void onDestroyView() {
        NotificationCenter.INSTANCE.removeObserver(this);
        super.onDestroyView();
    }

    /**
     * Closes the share dialog as soon as this verification callback arrives.
     */
    @Override
    public void onRedPacketInviteVerify() {
        dismiss();
    }
}
