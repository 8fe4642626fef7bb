/*
 * Main-page header showing the current user's portrait, nickname and diamond count, plus a
 * run-away punishment badge and dialog. While attached to a window, it is registered with
 * NotificationCenter to receive coin, run-away data and user-info callbacks. onResume is not a
 * View callback, so the host must call it to refresh everything. The punishment dialog is
 * attempted on the first window focus while visible, on each later return to visible, and whenever
 * run-away data changes.
 */
package com.duowan.makefriends.werewolf.mainpage;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.config.HttpConfigUrlProvider;
import com.duowan.makefriends.person.PersonInfoActivity;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.dialog.TestDialog;
import com.duowan.makefriends.werewolf.gift.IWWGiftCallback;
import com.duowan.makefriends.werewolf.mainpage.runaway.RunAwayLogic;
import com.duowan.makefriends.werewolf.mainpage.runaway.RunAwayPunishDialog;
import com.duowan.makefriends.werewolf.recharge.WerewolfRechargeActivity;
import com.duowan.makefriends.werewolf.statiscs.WereWolfStatistics;
import com.yy.androidlib.util.notification.NotificationCenter;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class MainMeInfoView extends FrameLayout implements IWWGiftCallback.IActRefreshViewCallback
                                                ,IWWGiftCallback.ICoinCallback
                                                ,RunAwayLogic.IDataChangeCallback
                                                ,NativeMapModelCallback.UserBaseInfoFetchedNotification {
    public static final int MAIN_ME_A = 1;
    public static final int MAIN_ME_B = 2;
    @BindView(R.id.nick_name)
    TextView nickName;
    @BindView(R.id.treasure_count)
    TextView treasureCount;
    @BindView(R.id.pay_area)
    LinearLayout payArea;
    @BindView(R.id.portrait)
    PersonCircleImageView portrait;
    @BindView(R.id.head_area)
    FrameLayout headArea;
    @BindView(R.id.stub_runaway_area)
    ViewStub stubRunawayArea;
    @BindView(R.id.fl_portrait)
    FrameLayout flPortrait;
    @BindView(R.id.main_info_content)
    RelativeLayout mainInfoContent;
    /**
     * Set once on the first window focus while visible. Until then, visibility changes don't try
     * to show the dialog.
     */
    private boolean mViewShowed = false;

    /**
     * Null until the ViewStub is inflated, which happens only the first time a punishment is
     * active.
     */
    View mRunawayHead;

    public MainMeInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated into this view first, and then the fields are bound from it.
        inflate(context, R.layout.ww_main_me_info_layout, this);
        ButterKnife.bind(this);
        onActRefreshView();
    }

    public MainMeInfoView(Context context) {
        this(context, null, 0);
    }

    public MainMeInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered with NotificationCenter for the callbacks this view implements. It is removed
        // on detach so a detached view gets no updates.
        NotificationCenter.INSTANCE.addObserver(this);
    }

    /**
     * Refreshes profile, badge and coin count. The owner must call it, since the framework
     * doesn't.
     */
    public void onResume(){
        updateUIPersonInfo();
        updateUIRunawayHead();
        onCoinQueried();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    private void updateUIRunawayHead() {
        // The badge is created only when a punishment is active. If there is none and it was never
        // inflated, nothing is touched.
        if (RunAwayLogic.getInstance().isInPunishTime()) {
            // 有惩罚
            initRunawayHead();
            if (mRunawayHead != null) {
                mRunawayHead.setVisibility(VISIBLE);
            }
        } else {
            if (mRunawayHead != null) {
                mRunawayHead.setVisibility(GONE);
            }
        }
    }

    private void initRunawayHead() {
        // A ViewStub can be inflated only once, so the null check stops a second inflate that
        // would throw.
        if (mRunawayHead == null) {
            View inflated = stubRunawayArea.inflate();
            View head = inflated.findViewById(R.id.runaway_head);
            mRunawayHead = head;
        }
    }

    // 更新UI
    private void updateUIPersonInfo() {
        PersonModel personModel = VLApplication.instance().getModel(PersonModel.class);
        Types.SPersonBaseInfo info = personModel.getPersonBaseInfo(NativeMapModel.myUid());
        // Profile info may not be loaded yet. In that case nothing changes until
        // onUserBaseInfoFetchedNotification calls this again.
        if (info == null || nickName == null || portrait == null){
            return;
        }
        // The loader is told whether the user is male, along with the portrait.
        Image.loadCirclePortrait(info.portrait, portrait, info.sex == Types.TSex.EMale);
        nickName.setText(info.nickname);
    }

    @Override
    public void onCoinQueried() {
        // The diamond count is read from the gift model each time, so this also serves as a plain
        // refresh from onResume.
        long coin = WerewolfModel.instance.giftModel().getWerewolfHappyDiamondCount();
        treasureCount.setText(String.valueOf(coin));
    }

    @Override
    public void onActRefreshView() {

    }

    @Override
    public void onDataChange() {
        // The dialog check runs before the badge is updated. Both read the current RunAwayLogic
        // state.
        tryShowRunAwayPunishDialog();
        updateUIRunawayHead();
    }

    public void tryShowRunAwayPunishDialog() {
        // The dialog is never shown while this header is hidden or gone.
        if (getVisibility() != VISIBLE){
            return;
        }

        // The dialog needs a VLActivity's fragment manager, and the content root is used as the
        // anchor for its screenshot.
        if (RunAwayLogic.getInstance().isShowPunishDialog()
                && getContext() instanceof VLActivity) {
            VLActivity activity = ((VLActivity) getContext());
            View anchorView = activity.findViewById(android.R.id.content);

            // The dialog is skipped while the activity isn't resumed.
            if (activity.isMFActivityResumed()) {
                RunAwayPunishDialog.showDialog(activity.getSupportFragmentManager(), anchorView);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Only the first focus gain while visible triggers a try. Later visibility changes are
        // handled in onVisibilityChanged.
        if (!mViewShowed && hasWindowFocus && getVisibility() == VISIBLE) {
            mViewShowed = true;
            tryShowRunAwayPunishDialog();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // This also fires for ancestors' visibility, so the view's own visibility is checked as
        // well as the changed one.
        if (visibility == VISIBLE && getVisibility() == VISIBLE && mViewShowed) {
            tryShowRunAwayPunishDialog();
        }
    }

    @Override
    public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo info) {
        // Base-info notices for other users are ignored.
        if (info != null && info.uid == NativeMapModel.myUid()) {
            updateUIPersonInfo();
        }
    }

    @OnClick({R.id.portrait, R.id.pay_area})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.portrait:
                // The click is reported before navigating.
                WereWolfStatistics.reportClickEvent(64, 1);
                // On a non-formal server the portrait opens a test dialog instead of the profile
                // page.
                if (!HttpConfigUrlProvider.mIsFormalServer) {
                    TestDialog.showDialog();
                    break;
                }
                PersonInfoActivity.navigateFrom(view.getContext(), NativeMapModel.myUid());
                break;
            case R.id.pay_area:
                WereWolfStatistics.reportClickEvent(65, 1);
                // The pay area opens the recharge screen.
                WerewolfRechargeActivity.navigateFrom(getContext());
                break;
            default:break;
        }
    }
}
