/*
 * Shows a full-screen success dialog once a wolves team has been formed, then closes it on its own
 * after a five-second countdown. showDialog stores the team notice on a new instance and shows it
 * over the current activity. onCreateView binds the views and starts the countdown. On the first
 * global layout pass, initViews fills in the leader's seat badge, avatar and caption, adds one
 * avatar row per teammate, and builds the teammates sentence. onDestroyView stops the countdown,
 * unregisters the notification observer and unbinds the views, in that order.
 */
package com.duowan.makefriends.werewolf.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialogFragment;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.ui.percentlayout.PercentRelativeLayout;
import com.duowan.makefriends.msg.util.TimeUtil;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.werewolf.IWWModelInterface;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.WerewolfUtils;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.List;

import nativemap.java.Types;

public class WWGangUpSuccessDialog extends SafeDialogFragment implements ViewTreeObserver.OnGlobalLayoutListener {
    private static final String TAG = "WWGangUpDialog";

    @BindView(R.id.ww_gang_up_bg_color_view)
    View mWwGangupBgColorView;
    @BindView(R.id.ww_gang_up_title)
    TextView mWwGangupTitle;
    @BindView(R.id.ww_gang_up_time)
    TextView mWwGangupTime;

    @BindView(R.id.ww_gang_up_leader_iv)
    PersonCircleImageView mWwGangUpLeaderIv;
    @BindView(R.id.ww_gang_up_leader_index)
    ImageView mWwGangUpLeaderIndex;
    @BindView(R.id.ww_gang_up_leader_container)
    PercentRelativeLayout mWwGangUpLeaderContainer;
    @BindView(R.id.ww_gang_up_teammates)
    LinearLayout mWwGangUpTeammates;
    @BindView(R.id.ww_gang_up_leader_tv)
    TextView mWwGangUpLeaderTv;
    @BindView(R.id.ww_gang_up_leader_tip)
    LinearLayout mWwGangUpLeaderTip;
    @BindView(R.id.ww_gang_up_teammates_tv)
    TextView mWwGangUpTeammatesTv;
    @BindView(R.id.ww_gang_up_dialog_close)
    ImageView mWwGangUpDialogClose;

    Unbinder unbinder;

    private IWWModelInterface mIWWModelInterface;

    /**
     * Seconds left on screen; it starts at 5 and drops by one on each tick of mDismissRunnable.
     */
    private int mRemainTime;
    /**
     * Set on the first layout pass so initViews runs once, because the layout listener is never
     * removed and fires again on later layouts.
     */
    private boolean mHadLayout;
    private PercentRelativeLayout mRootView;
    /**
     * Set by showDialog before show; if it or its teammate list is null, initViews leaves the
     * views unfilled.
     */
    private Types.SFormWolvesTeamNotify mSFormWolvesTeamInfo;

    /**
     * Holds the tick so that onDestroyView can remove it from the main handler by the same
     * reference.
     */
    private Runnable mDismissRunnable;

    public WWGangUpSuccessDialog() {
    }

    /**
     * Does nothing if there is no current activity. Otherwise it asks for the coin balance, tells
     * ICloseGangUpDialog observers the gang-up succeeded, and shows a new instance holding the
     * given team notice.
     */
    public static void showDialog(Types.SFormWolvesTeamNotify data) {
        VLActivity vlActivity = VLApplication.instance().getCurrentActivity();
        if (vlActivity != null) {

            //主动查询一下金币
            WerewolfModel.instance.giftModel().sendQueryWerewolfCoin();
            NotificationCenter.INSTANCE.getObserver(IWWCallback.ICloseGangUpDialog.class).onGangUpResult(true);

            WWGangUpSuccessDialog dialog = new WWGangUpSuccessDialog();
            dialog.mSFormWolvesTeamInfo = data;
            dialog.show(vlActivity.getSupportFragmentManager(), "");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the full-screen style with no title; this must happen in onCreate, before the
        // dialog is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ww_full_screen_dialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(false);
        // Registered here and removed in onDestroyView, so the fragment receives notifications
        // only while its view exists.
        NotificationCenter.INSTANCE.addObserver(this);

        mRootView = (PercentRelativeLayout) inflater.inflate(R.layout.ww_gang_up_success, container);

        // initViews is deferred to the first layout pass instead of running right after inflation.
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        // Binding must come before updateTimeView, which writes to mWwGangupTime straight away.
        unbinder = ButterKnife.bind(this, mRootView);

        mIWWModelInterface = WerewolfModel.getCurrentModel();

        updateTimeView();

        return mRootView;
    }

    @Override
    public void onGlobalLayout() {
        if (!mHadLayout) {
            mHadLayout = true;
            try {
                // Any exception from filling the views is only logged, so the dialog still shows
                // and the countdown still closes it.
                initViews();
            } catch (Exception e) {
                LogFacade.error(this, "play anim fail:%s", e.toString());
            }
        }
    }

    private void initViews() {
        if (mSFormWolvesTeamInfo == null || mSFormWolvesTeamInfo.wolvesTeammates == null) {
            return;
        }

        // Names the leader by seat number in a coloured font. For example, leader seat index 2
        // shows as "3号".
        String leaderTip = "<font color='#fdda35'>%s号</font>玩家使用群狼开黑";
        StringBuilder teammatesTip = new StringBuilder("指定与");

        if (mSFormWolvesTeamInfo.teamLeaderSeatIndex == mIWWModelInterface.getMySeatIndex()) {
            leaderTip = "你使用群狼开黑";
        } else if (mSFormWolvesTeamInfo.wolvesTeammates.size() > 2) {
            teammatesTip.append("你、");
        } else {
            teammatesTip.append("你");
        }

        mWwGangUpLeaderIndex.setImageResource(WerewolfUtils.getWerewolfSeatIndexImage(mSFormWolvesTeamInfo.teamLeaderSeatIndex, false));
        mWwGangUpLeaderTv.setText(Html.fromHtml(String.format(leaderTip, mSFormWolvesTeamInfo.teamLeaderSeatIndex + 1)));

        List<Types.SWerewolfPlayerInfo> players = mIWWModelInterface.getPlayers();
        // The leader's seat index is used as an index into the player list. The bounds check skips
        // the avatar when the list is missing or shorter than that index.
        if (players != null && mSFormWolvesTeamInfo.teamLeaderSeatIndex < players.size()) {
            Types.SWerewolfPlayerInfo sWerewolfPlayerInfo = players.get(mSFormWolvesTeamInfo.teamLeaderSeatIndex);
            Types.SPersonBaseInfo personBaseInfo = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(sWerewolfPlayerInfo.uid);

            if (personBaseInfo != null) {
                Image.load(personBaseInfo.portrait, mWwGangUpLeaderIv);
            }
        }

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        int teamCount = 0;
        // Every seat other than the leader's that has a player entry gets an avatar row; only
        // seats other than mine are added to the sentence. Worked example: leader 0, me 4,
        // teammates [0,4,7] gives "指定与你、" then skips 0, borders 4 yellow, appends "8号", then "玩家"
        // and "成为狼队友".
        for (int seatIndex : mSFormWolvesTeamInfo.wolvesTeammates) {
            if (mSFormWolvesTeamInfo.teamLeaderSeatIndex != seatIndex &&
                    (players != null && seatIndex < players.size())) {
                Types.SWerewolfPlayerInfo sWerewolfPlayerInfo = players.get(seatIndex);
                Types.SPersonBaseInfo personBaseInfo = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(sWerewolfPlayerInfo.uid);

                View itemView = layoutInflater.inflate(R.layout.ww_item_gang_up_teammate, null);
                PersonCircleImageView imageView = (PersonCircleImageView) itemView.findViewById(R.id.ww_gang_up_teammate_iv);
                ImageView index = (ImageView) itemView.findViewById(R.id.ww_gang_up_teammate_index);
                index.setImageResource(WerewolfUtils.getWerewolfSeatIndexImage(seatIndex, false));

                if (personBaseInfo != null) {
                    Image.load(personBaseInfo.portrait, imageView);
                }

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mWwGangUpTeammates.addView(itemView, params);

                // My own row is shown with a yellow border but is left out of the sentence,
                // because the sentence already names me up front.
                if (seatIndex == mIWWModelInterface.getMySeatIndex()) {
                    //自己的头像边框变黄色
                    imageView.setBorderColor(Color.parseColor("#ffce35"));
                } else {
                    // teamCount counts only the seats written into the sentence, so the separator
                    // goes between names and never before the first one.
                    if (teamCount != 0) {
                        teammatesTip.append("、");
                    }

                    teammatesTip.append(seatIndex + 1).append("号");
                    teamCount++;
                }
            }
        }

        if (mSFormWolvesTeamInfo.wolvesTeammates.size() > 2 || mSFormWolvesTeamInfo.teamLeaderSeatIndex == mIWWModelInterface.getMySeatIndex()) {
            teammatesTip.append("玩家");
        }

        teammatesTip.append("成为狼队友");
        mWwGangUpTeammatesTv.setText(teammatesTip);
    }

    private void updateTimeView() {
        // The text starts at 5 seconds, shown in min:sec form from 5000 ms, and the first tick
        // follows one second later.
        mRemainTime = 5;
        mWwGangupTime.setText(TimeUtil.getMinSecTimeTip(mRemainTime * 1000));

        mDismissRunnable = new Runnable() {
            @Override
            public void run() {
                --mRemainTime;
                mWwGangupTime.setText(TimeUtil.getMinSecTimeTip(mRemainTime * 1000));

                // After five ticks the count reaches 0, shows zero and dismisses the dialog; until
                // then each tick reschedules itself one second later.
                if (mRemainTime <= 0) {
                    dismiss();
                } else {
                    TaskScheduler.getMainHandler().postDelayed(mDismissRunnable, 1000);
                }
            }
        };

        TaskScheduler.getMainHandler().postDelayed(mDismissRunnable, 1000);
    }

    @OnClick(R.id.ww_gang_up_dialog_close)
    public void onViewClicked() {
        dismiss();
    }

    @Override
    public void onDestroyView() {
        // The pending tick is removed before unbinding, so it cannot write to mWwGangupTime after
        // the views are released.
        super.onDestroyView();

        // 停止倒计时，避免视图解绑后仍然回调
        TaskScheduler.getMainHandler().removeCallbacks(mDismissRunnable);
        NotificationCenter.INSTANCE.removeObserver(this);
        unbinder.unbind();
    }
}
