/*
 * Shows the werewolves' kill vote result in a common dialog, with one vote row per target and a
 * subtitle naming the outcome. The static show builds it over the werewolf activity, and setData
 * stores the result. initData then rebuilds the rows from that result into a vertical layout,
 * which getContentView creates once and reuses.
 */
package com.duowan.makefriends.werewolf.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.duowan.makefriends.R;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.widget.WerewolfVoteView;
import com.yy.mobile.util.log.LogFacade;

import nativemap.java.Types;

public class WerewolfKillResultDialog extends WerewolfCommonDialog {

    private static final String TAG = "WerewolfKillResultDialog";
    LinearLayout mVoteLayout;
    Types.SWerewolfVoteResult mKillResult;

    @Override
    public View getContentView() {
        // Created lazily and reused, so initData can clear and refill the same layout on each
        // call.
        if(mVoteLayout == null){
            mVoteLayout = new LinearLayout(getContext());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            mVoteLayout.setLayoutParams(params);
            mVoteLayout.setOrientation(LinearLayout.VERTICAL);
        }
        return mVoteLayout;
    }

    @Override
    void findAllViews() {
        super.findAllViews();
        mTitle.setTitle(getContext().getResources().getString(R.string.ww_werewolf_kill_result));
        mTitle.setDuration(5000);
        mSubTitle.setVisibility(View.VISIBLE);
    }

    @Override
    void initData() {
        // Clears old rows first so repeated calls do not stack duplicates.
        mVoteLayout.removeAllViews();
        if(mKillResult != null){
            if(mKillResult.voteInfos != null){
                for(int i = 0; i<mKillResult.voteInfos.size(); i++){
                    Types.SWerewolfVoteInfo voteInfo = mKillResult.voteInfos.get(i);
                    if(voteInfo != null){
                        WerewolfVoteView voteView = new WerewolfVoteView(getContext());
                        boolean isFull = false;
                        // Only under game template 1 is the first row flagged full, and only when
                        // drawCount is 1.
                        if(WerewolfModel.instance.getGameTemplate() == 1 ){
                            isFull = i == 0 && mKillResult.drawCount == 1;
                        }
                        voteView.showWolfKillResult(voteInfo.targetSeat, voteInfo.seats, isFull);
                        // The first row sits flush at the top; each later row gets a ww_rhythm_4
                        // top margin.
                        if(mVoteLayout.getChildCount() != 0){
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.ww_rhythm_4);
                            voteView.setLayoutParams(params);
                        }
                        mVoteLayout.addView(voteView);
                    }
                }
            }
            mSubTitle.setText(getVoteTip());
        }

    }

    public WerewolfKillResultDialog(@NonNull Context context) {
        super(context);
    }

    public WerewolfKillResultDialog setData(Types.SWerewolfVoteResult voteResult) {
        mKillResult = voteResult;
        return this;
    }

    /**
     * True when two or more targets tie for the highest vote count; entries with a negative
     * targetSeat are not counted. Example: vote sizes 3, 3 and 1 reach the maximum of 3 twice, so
     * it returns true; sizes 3 and 1 return false.
     */
    private boolean isDrawCount(){
        int maxVoteCount = 0;  // 同票数最大值
        int countVoteCount = 0; // 同票人数
        if(mKillResult != null && mKillResult.voteInfos != null) {
            for(Types.SWerewolfVoteInfo info : mKillResult.voteInfos){
                if(info.targetSeat >= 0){   // 跳过不看
                    if (info.seats.size() > maxVoteCount) {
                        maxVoteCount = info.seats.size();
                        countVoteCount = 1;
                    } else if (info.seats.size() == maxVoteCount) {
                        countVoteCount ++;
                    }
                }
            }
        }
        return countVoteCount <= 1 ? false : true;
    }

    private CharSequence getVoteTip(){
        String tip = "";
        if(mKillResult != null){
            // drawCount 0 selects the empty-result tip; otherwise the first entry's seat is shown
            // 1-based (targetSeat 4 shows as 5), with the tie wording when isDrawCount is true.
            if(mKillResult.drawCount == 0){
                tip = getContext().getString(R.string.ww_werewolf_kill_result_tip_empty);
            }else {
                int num = mKillResult.voteInfos.get(0).targetSeat+1;
                tip = isDrawCount() ? getContext().getString(R.string.ww_werewolf_kill_result_tip_draw_count, num) : getContext().getString(R.string.ww_werewolf_kill_result_tip, num);
            }
        }

        // Html.fromHtml renders markup in the string resources; when mKillResult is null the empty
        // string is passed through.
        return Html.fromHtml(tip);
    }

    public static void show(Types.SWerewolfVoteResult voteResult){
        Activity activity = getWerewolfActivity();
        // Without a werewolf activity nothing is shown and an error is logged.
        if(activity != null){
            new WerewolfKillResultDialog(activity)
                    .setData(voteResult)
                    .show();
        }else {
            LogFacade.error(TAG, "[show], null activity");
        }

    }
}
