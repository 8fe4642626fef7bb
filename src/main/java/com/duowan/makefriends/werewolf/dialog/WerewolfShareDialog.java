/*
 * Offers five share targets and a close button in a full-screen dialog that fades and scales in
 * when shown. A tap on a target sends two statistics events and then calls the matching ShareModel
 * method with the title and text loaded in initShare. The dialog dismisses itself after any tap.
 * showDialog opens it only over the current activity when that activity is resumed, and it passes
 * the share tab through to every share call.
 */
package com.duowan.makefriends.werewolf.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialog;
import com.duowan.makefriends.common.StatisticsLogic;
import com.duowan.makefriends.share.ShareModel;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.nineoldandroids.animation.ValueAnimator;
import com.yy.mobile.util.log.LogFacade;

/**
 * Registers itself as its own show listener in initDialog, so onShow runs the entrance animation.
 */
public class WerewolfShareDialog extends SafeDialog implements DialogInterface.OnShowListener, View.OnClickListener {
    private static final String TAG = "WerewolfShareDialog";
    View mRootView;
    View mContentView;
    @Override
    public void onShow(DialogInterface dialog) {
        // A share event is reported each time the dialog appears.
        WerewolfModel.reportShareEvent(1, 1, 0);
        // The root is hidden before the animator starts. The first frame then sets the alpha to
        // 0.9 together with a 0.9 scale, and both grow to 1.0 over 200 ms.
        mRootView.setAlpha(0);
        ValueAnimator animator = ValueAnimator.ofFloat(0.9f, 1.f);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                mRootView.setAlpha(animatedValue);
                mContentView.setScaleX(animatedValue);
                mContentView.setScaleY(animatedValue);
            }
        });
        animator.start();
    }

    public WerewolfShareDialog(@NonNull Context context) {
        super(context, R.style.ww_full_screen_dialog);
        // Runs in the constructor because Window.requestFeature must be called before any content
        // is added, and onCreate adds the content.
        initDialog();
    }

    void initDialog() {
        Window window = getWindow();
        if (null == window) {
            LogFacade.error(TAG, "[initDialog], get null window");
        } else {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            // A fully transparent background drawable lets the layout supply all visible backdrop.
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            setCanceledOnTouchOutside(false);
            setOnShowListener(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_dialog_werewolf_share);

        mRootView = findViewById(R.id.root);
        mContentView = findViewById(R.id.content);

        findViewById(R.id.share_wx_friend).setOnClickListener(this);
        findViewById(R.id.share_wx_zone).setOnClickListener(this);
        findViewById(R.id.share_qq_friend).setOnClickListener(this);
        findViewById(R.id.share_qq_zone).setOnClickListener(this);
        findViewById(R.id.share_weibo).setOnClickListener(this);
        findViewById(R.id.close).setOnClickListener(this);

        initShare();
    }

    ShareModel mShareModel;

    String title;
    String content;
    /**
     * Called at the end of onCreate. After that, title, content and mShareModel are set for every
     * click.
     */
    void initShare() {
        mShareModel = MakeFriendsApplication.instance().getModel(ShareModel.class);
        Resources resources = MakeFriendsApplication.getApplication().getResources();
        title = resources.getString(R.string.ww_werewolf_share_me_title);
        content = resources.getString(R.string.ww_werewolf_share_me_content);
    }

    /**
     * Defaults to -1 and is overwritten by showDialog before show().
     */
    int mShareTab = -1;

    @Override
    public void onClick(View v) {

        // Shares need the current VLActivity. Without one, nothing is shared, but the dialog still
        // dismisses below.
        VLActivity activity = MakeFriendsApplication.instance().getCurrentActivity();
        if (null == activity) {
            LogFacade.error(TAG, "[onClick] null activity");
        } else {
            int viewId = v.getId();
            if (viewId == R.id.share_wx_friend) {
                StatisticsLogic.getInstance().reportEvent("v2_4_ShareToWechat_Share");
                WerewolfModel.reportShareEvent(1, 2, 3);
                // The WeChat targets receive a logo bitmap from ShareModel, while the QQ and Weibo
                // targets receive an image URL.
                mShareModel.shareToWXFriends(activity, title, content,
                        mShareModel.getShareLogoBitmap(),"http://home.example/", mShareTab);
            } else if (viewId == R.id.share_wx_zone) {
                StatisticsLogic.getInstance().reportEvent("v2_4_ShareToMoments_Share");
                WerewolfModel.reportShareEvent(1, 2, 4);
                mShareModel.shareToWXZone(activity, title, content, mShareModel.getShareLogoBitmap(),
                        "http://home.example/", mShareTab);
            } else if (viewId == R.id.share_qq_friend) {
                StatisticsLogic.getInstance().reportEvent("v2_4_ShareToQQ_Share");
                WerewolfModel.reportShareEvent(1, 2, 1);
                mShareModel.shareToQQFriends(activity, title, content,
                        "http://cdn.example/werewolf_logo_150.png",
                        "http://home.example/", mShareTab);
            } else if (viewId == R.id.share_qq_zone) {
                StatisticsLogic.getInstance().reportEvent("v2_4_ShareToQzone_Share");
                WerewolfModel.reportShareEvent(1, 2, 2);
                mShareModel.shareToQQZone(activity, title, content,
                        "http://cdn.example/werewolf_logo_150.png",
                        "http://home.example/", mShareTab);
            } else if (viewId == R.id.share_weibo) {
                StatisticsLogic.getInstance().reportEvent("v2_4_ShareToSinaTwitter_Share ");
                WerewolfModel.reportShareEvent(1, 2, 5);
                // Weibo uses its own text with "@" and the share handle string appended, in place
                // of the content loaded in initShare.
                String weibo_content = getContext().getString(R.string.ww_werewolf_share_me_content2);
                weibo_content += "@" + getContext().getString(R.string.ww_share_at_xh);
                mShareModel.shareToSinaWB(activity, title, weibo_content,
                        "http://cdn.example/werewolf_logo_150.png",
                        "http://home.example/", mShareTab);
            }
        }

        // Runs for every tap, including close and the case with no activity.
        dismiss();
    }

    public static void showDialog(final int shareTab) {
        VLActivity activity = MakeFriendsApplication.instance().getCurrentActivity();

        // The dialog is shown only over a resumed activity. Otherwise an error is logged and
        // nothing is shown.
        if (null == activity
                || activity.getActivityState() != VLActivity.ActivityState.ActivityResumed) {
            LogFacade.error(TAG, "[showDialog] wrong activity");
        } else {
            WerewolfShareDialog dialog =  new WerewolfShareDialog(activity);
            dialog.mShareTab = shareTab;
            dialog.show();
        }
    }
}
