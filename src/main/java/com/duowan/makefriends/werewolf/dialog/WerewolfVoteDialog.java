/*
 * Shows the outcome of a vote. setData stores the result and, when there is a single winner, its
 * seat. initData turns the result into a title, a subtitle naming the winning seats, and one vote
 * view per target seat, with abstentions shown in a separate row. On dismiss, the root view
 * shrinks, fades and moves toward the center point given by the werewolf activity before the real
 * dismiss runs. onShow then starts the role animation on the first dead target in expose-role
 * games. setData must come before initData, which logs and returns when no result is set.
 */
package com.duowan.makefriends.werewolf.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.ViewUtils;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.vl.VLActivity;
import com.duowan.makefriends.werewolf.IWWCallback;
import com.duowan.makefriends.werewolf.WerewolfActivity;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.widget.WerewolfVoteView;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.PropertyValuesHolder;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.Arrays;

import nativemap.java.Types;

public class WerewolfVoteDialog extends WerewolfCommonDialog {
    private static final String TAG = "WerewolfVoteDialog";
    LinearLayout mVoteContainer;
    View mDiv;

    /**
     * -1 means there is no single top target, because setData assigns it only when drawCount is 1.
     */
    int mDeadSeat = -1;

    WerewolfVoteView mDeathVote;
    WerewolfVoteView mGiveUpVote;

    /**
     * Two-element window position [x, y] that the dismiss animation heads toward. If it is still
     * null at dismiss, it is looked up from the current activity.
     */
    int[] mDismissLocation;

    ViewGroup mContentView;

    public WerewolfVoteDialog(@NonNull Context context) {
        super(context, R.style.ww_full_screen_dialog);
        enableFinishDelay(true);
    }

    @Override
    public View getContentView() {
        // The view is inflated once and cached, so repeated calls return the same view with the
        // fixed ww_werewolf_dialog_vote_height height.
        if (mContentView == null) {
            mContentView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.ww_dialog_werewolf_vote, null);
            int height = getContext().getResources().getDimensionPixelSize(R.dimen.ww_werewolf_dialog_vote_height);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            mContentView.setLayoutParams(params);
        }
        return mContentView;
    }

    @Override
    void findAllViews() {
        super.findAllViews();
        mVoteContainer = (LinearLayout) findViewById(R.id.vote_container);
        mDiv = findViewById(R.id.div);
        // mDeathVote is not found here; initData picks it from the vote views it creates.
        mGiveUpVote = (WerewolfVoteView) findViewById(R.id.vote_abandon);

    }

    Types.SWerewolfVoteResult mResult;
    @Override
    void initData() {
        super.initData();

        WerewolfModel model = WerewolfModel.instance;
        Types.SWerewolfBroadcast info = model.getKeyInfo();
        if (mResult == null) {
            LogFacade.error(TAG, "[initData]vote result null");
            return;
        }
        // voteType 2 selects the police-election strings, and any other value uses the ordinary
        // vote-result title.
        if (mResult.voteType == 2) {
            mTitle.setTitle(getContext().getString(R.string.ww_werewolf_police_election_result));
        } else {
            mTitle.setTitle(getContext().getResources().getString(R.string.ww_werewolf_vote_result));
        }
        mTitle.setDuration(5000);
        String text = "";
        // Seats are shown 1-based, so mDeadSeat 4 is shown as 5. With drawCount 0 in an ordinary
        // vote, the loop below does not run, text stays empty and the subtitle is left untouched.
        if (mResult.drawCount == 1) {
            if (mResult.voteType == 2) {
                text = getContext().getResources().getString(R.string.ww_werewolf_vote_police_result, mDeadSeat + 1);
            } else {
                text = getContext().getResources().getString(R.string.ww_werewolf_kill_result_death, mDeadSeat + 1);
            }
        } else if (mResult.drawCount == 0 && mResult.voteType == 2) {
            text = getContext().getString(R.string.ww_werewolf_police_result_empty);
        } else {
            StringBuilder numBuilder = new StringBuilder();
            // voteInfos must hold at least drawCount entries. For example, drawCount 2 with
            // targets 1 and 6 appends the formatted numbers for 2 and 7.
            for (int i = 0; i < mResult.drawCount; i++) {
                Types.SWerewolfVoteInfo item = mResult.voteInfos.get(i);
                if (item != null) {
                    numBuilder.append(getContext().getResources().getString(R.string.ww_werewolf_num_temp, item.targetSeat + 1));
                }
            }
            if (numBuilder.toString().length() > 0) {
                int template = model.getGameTemplate();
                // Game template 2, from round 2 onward, uses the ww_spy_draw_count_result wording
                // instead of the ordinary draw wording.
                if (template == 2 && mResult.round >= 2) {
                    text = getContext().getResources().getString(R.string.ww_spy_draw_count_result, numBuilder.toString());
                } else {
                    text = getContext().getResources().getString(R.string.ww_werewolf_draw_count_result, numBuilder.toString());
                }
            }
        }
        if (!FP.empty(text)) {
            mSubTitle.setVisibility(View.VISIBLE);
            // The text goes through Html.fromHtml, so markup inside the string resources renders
            // as formatting.
            mSubTitle.setText(Html.fromHtml(text));
        }
        // If several entries have a negative seat, only the last one is kept.
        Types.SWerewolfVoteInfo give_up_vote = null;
        for (int i = 0; i < mResult.voteInfos.size(); i++) {
            Types.SWerewolfVoteInfo item = mResult.voteInfos.get(i);
            if (item == null) {
                LogFacade.info(TAG, "[initData] null info");
                continue;
            }
            // A negative targetSeat marks the abstain entry, which is shown in mGiveUpVote rather
            // than in the list.
            if (item.targetSeat < 0) {
                give_up_vote = item;
                continue;
            }
            WerewolfVoteView voteView = new WerewolfVoteView(getContext());
            if (mResult.voteType == 2) {
                voteView.showVoteForPoliceElection(item.targetSeat, item.seats);
            } else {
                // A target counts as dead only when its seat is valid, the broadcast has a player
                // at that index, and that player's status is 3.
                boolean isDead = model.isValidSeat(item.targetSeat)
                        && info != null
                        && info.players != null
                        && info.players.get(item.targetSeat) != null
                        && info.players.get(item.targetSeat).status == 3;
                if (model.isExposeRoleGameType()) {
                    voteView.showVoteForExposeGameType(item.targetSeat, item.seats, isDead);
                    // Only the first dead target becomes mDeathVote, because a non-dead view sets
                    // null and leaves the field open for a later match.
                    if (mDeathVote == null) {
                        mDeathVote = isDead ? voteView : null;
                    }
                } else {
                    voteView.showNormalVoteInfo(item.targetSeat, item.seats, isDead);
                }
            }
            // Every view after the first gets a ww_rhythm_4 top margin, while the first keeps the
            // default params.
            if (mVoteContainer.getChildCount() != 0) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.ww_rhythm_4);
                voteView.setLayoutParams(params);
            }
            mVoteContainer.addView(voteView);
        }
        if (give_up_vote != null) {
            mDiv.setVisibility(View.VISIBLE);
            mGiveUpVote.setVisibility(View.VISIBLE);
            mGiveUpVote.showNormalVoteInfo(give_up_vote.targetSeat,
                    give_up_vote.seats, false);
        } else {
            mDiv.setVisibility(View.GONE);
            mGiveUpVote.setVisibility(View.GONE);
        }

        // With no seat views, the list and divider are hidden even when the abstain row is shown.
        if (mVoteContainer.getChildCount() == 0) {
            mDiv.setVisibility(View.GONE);
            mVoteContainer.setVisibility(View.GONE);
        }
    }

    public WerewolfVoteDialog setData(Types.SWerewolfVoteResult result) {
        LogFacade.info(TAG, "[setData] data: %s", JsonHelper.toJson(result));
        mResult = result;
        // The seat comes from the first entry, and only when there is exactly one draw and the
        // list is non-empty.
        if (mResult.drawCount == 1 && mResult.voteInfos.size() > 0) {
            mDeadSeat = mResult.voteInfos.get(0).targetSeat;
        }
        return this;
    }

    @Override
    public void dismiss() {
        // Falls back to the current activity when show() did not set a location.
        VLActivity act = MakeFriendsApplication.instance().getCurrentActivity();
        if (act instanceof WerewolfActivity && mDismissLocation == null) {
            mDismissLocation = ((WerewolfActivity) act).getVSCenterPosition();
        }
        LogFacade.debug(TAG, "[dismiss] location: %s", Arrays.toString(mDismissLocation));
        // Exactly two coordinates are required; anything else dismisses immediately without
        // animation.
        if (mDismissLocation != null && mDismissLocation.length == 2) {
            int[] bg_location = ViewUtils.getCenterOfViewLocationInWindow(mRootView);
            // Moves by target y minus the root's center y, so a target at 300 and a center at 900
            // give -600, which moves the view up 600px. The scales and alpha all go to 0 over
            // 500ms.
            PropertyValuesHolder anim1 = PropertyValuesHolder.ofFloat("translationY", mDismissLocation[1] - bg_location[1]);
            PropertyValuesHolder anim2 = PropertyValuesHolder.ofFloat("scaleX", 0);
            PropertyValuesHolder anim3 = PropertyValuesHolder.ofFloat("scaleY", 0);
            PropertyValuesHolder anim4 = PropertyValuesHolder.ofFloat("alpha", 0);
            ObjectAnimator set = ObjectAnimator.ofPropertyValuesHolder(mRootView, anim1, anim2, anim3, anim4);
            set.setDuration(500);
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The IVsCallback observers are notified only after the animation ends.
                    // Calling super.dismiss skips this override, so the animation is not started
                    // again.
                    NotificationCenter.INSTANCE.getObserver(IWWCallback.IVsCallback.class).onVsUpdate();
                    setFinishDelay(1500);
                    WerewolfVoteDialog.super.dismiss();
                }
            });
            set.start();
        } else {
            super.dismiss();
        }

    }

    /**
     * The dialog needs a werewolf activity; without one, it only logs and no dialog is created.
     */
    public static void show(Types.SWerewolfVoteResult result) {
        Activity activity = getWerewolfActivity();
        if (activity != null) {
            WerewolfVoteDialog dialog = new WerewolfVoteDialog(activity);
            dialog.setData(result);
            if (activity instanceof WerewolfActivity) {
                dialog.mDismissLocation = ((WerewolfActivity) activity).getVSCenterPosition();
            }
            dialog.show();
        } else {
            LogFacade.error(TAG, "[show], wrong activity status");
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
        super.onShow(dialog);
        // mDeathVote stays null when there is no dead target or the game is not an expose-role
        // type, so no animation starts.
        if (mDeathVote != null) {
            mDeathVote.startTargetRoleAnim();
        }
    }
}
