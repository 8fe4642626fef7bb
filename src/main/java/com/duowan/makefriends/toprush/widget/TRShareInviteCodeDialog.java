/*
 * A full-screen dialog that lets the player share a generated image, in one of two modes: a
 * game-result card or an invite-code card. One of the three show methods runs first. It stores the
 * invite code, the mode, the tab id and, on the H5 path, a money amount, then shows the dialog on
 * the current activity. onCreateView reads that state to build the rule list and the code header,
 * fill the share view, and post an image generation for one second later. A tap on a share button
 * reports the channel and then either shares the generated image and closes, or asks for the image
 * again while the dialog stays open.
 */
package com.duowan.makefriends.toprush.widget;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialogFragment;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.core.CoreContext;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.share.ShareModel;
import com.duowan.makefriends.toprush.ITopRushGameLogic;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import nativemap.java.Types;

public class TRShareInviteCodeDialog extends SafeDialogFragment {
    private static final String TAG = "TRShareInviteCodeDialog";

    /**
     * Values for shareType. Because an int field starts at 0, a dialog shown without one of the
     * show methods behaves as SHARE_GRADE.
     */
    private final int SHARE_GRADE = 0;
    private final int INVITE_FRIENDS = 1;

    @BindView(R.id.top_rush_share_view) TRInviteCodeShareView codeShareView;
    @BindView(R.id.invite_code) TextView myInviteCodeView;
    @BindView(R.id.share_invite_title) TextView myInviteTitle;
    @BindView(R.id.share_rules) LinearLayout myInviteRules;

    private String myInviteCode;
    private Activity mActivity;
    private int shareType;
    private int mTabId;
    private int thisMoney;

    /**
     * Posted by makeSharePhoto on the main handler. It asks the share view to render the card
     * whose path shareClick later reads.
     */
    private Runnable mMakePhotoRunnable = new Runnable() {
        @Override
        public void run() {
            codeShareView.generateImage();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the no-title, full-screen style is in place before the dialog's view
        // is created.
        setStyle(STYLE_NO_TITLE, R.style.ww_full_screen_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LogFacade.info(TAG, "onCreateView");
        View view = inflater.inflate(R.layout.ww_share_invite_code_dialog, container, false);
        ButterKnife.bind(this, view);
        // Paired with removeObserver in onDestroyView.
        NotificationCenter.INSTANCE.addObserver(this);
        // addRules and initView both branch on shareType, so the show method must already have set
        // it.
        myInviteRules.addView(addRules(view));
        initView();
        // Captured here and passed only to the Weibo share call.
        mActivity = MakeFriendsApplication.instance().getCurrentActivity();
        makeSharePhoto();
        // Reports action code 1 when the dialog opens. shareClick reports code 2 with the chosen
        // channel.
        WerewolfModel.reportShareEvent(mTabId, 1, 0);
        return view;
    }

    private void initView() {
        // The prefix "邀请码" is three characters long, so the span starting at index 3 enlarges only
        // the code, to 17 dip. A null code becomes the text "null" through string concatenation.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder("邀请码" + myInviteCode);
        stringBuilder.setSpan(new AbsoluteSizeSpan(17, true), 3, stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        myInviteCodeView.setText(stringBuilder);

        if (shareType == SHARE_GRADE) {
            myInviteTitle.setText("分享战绩获得复活卡");
            Types.TopRushResultNotify notify = CoreContext.getService(ITopRushGameLogic.class).getResultNotify();
            // Grade data is filled only when a result notify exists and the total count is
            // non-zero. Otherwise the share view keeps whatever it already shows.
            if (notify != null) {
                int aliveUserCount = CoreContext.getService(ITopRushGameLogic.class).getAllCount();
                if (aliveUserCount != 0) {
                    // Example: a total of 1000 with 4 winners sharing 10000 gives count 996 and
                    // avgMoney 2500.0. With 0 winners, avgMoney is 0 and there is no division by
                    // zero.
                    int count = aliveUserCount - notify.victoryUserCount;
                    double avgMoney = notify.victoryUserCount != 0 ? (double) notify.money / notify.victoryUserCount : 0;
                    codeShareView.setMyGradeData(notify.nextMoney, notify.nextStartTime, count, avgMoney, myInviteCode);
                }
            }
        } else {
            myInviteTitle.setText("邀请好友获得复活卡");
            int money;
            // For tab id 23 the money comes from the value given to H5ShowInviteDialog. Every
            // other tab reads it from the game logic service.
            if (mTabId == 23) {
                money = thisMoney;
            } else {
                money = CoreContext.getService(ITopRushGameLogic.class).getMoney();
            }
            codeShareView.setInviteFriendsData(money, myInviteCode);
        }
    }

    /**
     * Builds a vertical column of rule lines: 2 in grade mode, 3 in invite mode. The array sizes
     * must match the texts set below, or a text call would index past the array.
     */
    private View addRules(View view) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout myLinearLayout = new LinearLayout(view.getContext());
        myLinearLayout.setLayoutParams(layoutParams);
        myLinearLayout.setOrientation(LinearLayout.VERTICAL);

        Drawable drawable= getResources().getDrawable(R.drawable.ww_tr_rules_drawable_left);
        // setCompoundDrawables draws a drawable at its current bounds, so without these bounds the
        // bullet image would not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        ViewGroup.LayoutParams[] params;
        TextView[] tvs;
        if (shareType == SHARE_GRADE) {
            params = new ViewGroup.LayoutParams[2];
            tvs = new TextView[2];
        } else {
            params = new ViewGroup.LayoutParams[3];
            tvs = new TextView[3];
        }

        for (int i = 0; i < tvs.length; i++) {
            params[i] = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

            tvs[i] = new TextView(view.getContext());
            tvs[i].setLayoutParams(params[i]);
            tvs[i].setCompoundDrawables(drawable, null, null, null);
            // The padding values are in pixels. setTextSize with a bare number uses sp.
            tvs[i].setCompoundDrawablePadding(15);
            tvs[i].setTextSize(14);
            tvs[i].setTextColor(getResources().getColor(R.color.color_black));
            tvs[i].setPadding(0, 0 ,0, 20);
        }

        if (shareType == SHARE_GRADE) {
            tvs[0].setText("赏金大玩家非你莫属，快去炫耀一番吧");
            tvs[1].setText("好友填写了你的邀请码，还可以获得复活卡");
        } else {
            tvs[0].setText("新用户填写邀请码，双方各获一张复活卡");
            tvs[1].setText("复活卡在你游戏失败后自动使用，每场游戏最多使用3张");
            tvs[2].setText("当APP内有其他活动使用邀请码时，一个邀请码可获得全部权益");
        }

        for (TextView tv : tvs) {
            myLinearLayout.addView(tv);
        }

        return myLinearLayout;
    }

    /**
     * Maps each button to a share type and a channel number: QQ 1, Qzone 2, WeChat friends 3,
     * WeChat moments 4, Weibo 5. An id that matches none leaves type null and channel -1.
     */
    @OnClick({R.id.share_invite_to_wxzone, R.id.share_invite_to_wxfriends, R.id.share_invite_to_qzone, R.id.share_invite_to_qq, R.id.share_invite_to_weibo})
    void shareClick(View view) {
        ShareModel.ShareType type = null;
        int channel = -1;
        switch (view.getId()) {
            case R.id.share_invite_to_qzone:
                type = ShareModel.ShareType.QQZone;
                channel = 2;
                break;
            case R.id.share_invite_to_wxzone:
                type = ShareModel.ShareType.WXZone;
                channel = 4;
                break;
            case R.id.share_invite_to_wxfriends:
                type = ShareModel.ShareType.WXFriends;
                channel = 3;
                break;
            case R.id.share_invite_to_qq:
                type = ShareModel.ShareType.QQFriends;
                channel = 1;
                break;
            case R.id.share_invite_to_weibo:
                type = ShareModel.ShareType.SinaWB;
                channel = 5;
                break;
        }

        // Reported before the image check, so a tap is counted even when no image exists yet.
        WerewolfModel.reportShareEvent(mTabId, 2, channel);
        String imgPath = codeShareView.getImagePath();
        // With no image path yet, the dialog stays open and a new render is requested. The user
        // has to tap again.
        if (TextUtils.isEmpty(imgPath)) {
            MFToast.showWarning("分享内容生成中，请稍后重试");
            codeShareView.generateImage();
        } else {
            if (type != null) {
                ShareModel shareModel = MakeFriendsApplication.instance().getModel(ShareModel.class);
                // Weibo gets a text built from two string resources joined by "@", plus a link. It
                // goes through the activity captured in onCreateView. Every other channel shares
                // the image alone.
                if (type == ShareModel.ShareType.SinaWB) {
                    String txt = getContext().getString(R.string.ww_top_rush_weibo_share_txt) + "@" + getContext().getString(R.string.ww_share_at_xh);
                    shareModel.shareToSinaWBImg(mActivity, "", txt, imgPath,"http://app.example/m/?vendor=shangjin&auto=1", mTabId, true);
                }else{
                    shareModel.shareOnlyImage(imgPath, type, mTabId);
                }
            }
            // Closes after any tap that found an image, including a null type that shared nothing.
            dismiss();
        }
    }

    /**
     * Both the cancel button and the area outside the content close the dialog without reporting
     * anything.
     */
    @OnClick({R.id.share_cancel_dialog, R.id.not_content})
    void cancelClick() {
        dismiss();
    }

    @Override
    public void onDestroyView() {
        NotificationCenter.INSTANCE.removeObserver(this);
        super.onDestroyView();
    }

    private void makeSharePhoto() {
        // Image generation starts one second after the view is created, not right away.
        TaskScheduler.getMainHandler().postDelayed(mMakePhotoRunnable, 1000);
    }

    /**
     * Invite mode. thisMoney is not set here, so a tab id of 23 would use whatever value the field
     * already holds.
     */
    public void showInviteDialog(String myInviteCode, int mFromType) {
        LogFacade.info(TAG, "showInviteDialog");
        this.myInviteCode = myInviteCode;
        this.shareType = INVITE_FRIENDS;
        this.mTabId = mFromType;

        VLActivity currentActivity = VLApplication.instance().getCurrentActivity();
        if (currentActivity != null) {
            // If there is no current activity, nothing is shown, but the fields are still set.
            show(currentActivity.getSupportFragmentManager(), "");
        }
    }

    /**
     * Same as showInviteDialog, except it also stores the money amount that initView uses when the
     * tab id is 23.
     */
    public void H5ShowInviteDialog(String myInviteCode, int money, int mFromType) {
        LogFacade.info(TAG, "H5ShowInviteDialog");
        this.myInviteCode = myInviteCode;
        this.shareType = INVITE_FRIENDS;
        this.mTabId = mFromType;
        this.thisMoney = money;

        VLActivity currentActivity = VLApplication.instance().getCurrentActivity();
        if (currentActivity != null) {
            show(currentActivity.getSupportFragmentManager(), "");
        }
    }

    /**
     * Grade mode. initView then takes its numbers from the game logic's latest result notify.
     */
    public void showGradeDialog(String myInviteCode, int mFromType) {
        LogFacade.info(TAG, "showGradeDialog");
        this.myInviteCode = myInviteCode;
        this.shareType = SHARE_GRADE;
        this.mTabId = mFromType;

        VLActivity currentActivity = VLApplication.instance().getCurrentActivity();
        if (currentActivity != null) {
            show(currentActivity.getSupportFragmentManager(), "");
        }
    }

}
