/*
 * Shows a user's PK grade page: the season name and dates, the current grade with its stars, the
 * score progress toward the next star, and the user's rank. `launch` pushes the fragment with the
 * user id as an argument. `initViews` stores that id in the view model, then sets up the title
 * buttons, subscribes to three `IGameRank` LiveData streams and asks the view model for the data.
 * Each stream feeds its own update method, so the views only change when results arrive. Taps on
 * the rank text and the help icon open the rank list and a tip popup.
 */
package com.duowan.makefriends.game.gamegrade;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.common.fragmentation.BaseSupportActivity;
import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.protocol.nano.XhPkInfo;
import com.duowan.makefriends.common.provider.game.bean.PKGradeInfo;
import com.duowan.makefriends.common.provider.shareresource.IShareResource;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.ui.widget.MFTitle;
import com.duowan.makefriends.framework.util.NetworkUtils;
import com.duowan.makefriends.framework.util.StatusBarUtil;
import com.duowan.makefriends.framework.viewmodel.ModelProvider;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.game.gamegrade.view.GameGradeTipDialog;
import com.duowan.makefriends.game.gamegrade.view.GradeStarsBridgeView;
import com.duowan.makefriends.game.gamegrade.view.PersonSegmentShareDialogFragment;
import com.duowan.makefriends.game.gamegrade.viewmodel.PersonSegmentViewModel;

public class PersonSegmentFragment extends BaseSupportFragment {

    @BindView(R.id.mf_title)
    MFTitle mSegTitle;
    @BindView(R.id.season_name)
    TextView mSeasonName;
    @BindView(R.id.season_time)
    TextView mSeasonTime;
    @BindView(R.id.grade_star_bridge)
    GradeStarsBridgeView mSegStar;
    @BindView(R.id.grade_king_star)
    TextView mSegKingStar;
    @BindView(R.id.segment_icon)
    ImageView mSegIcon;
    @BindView(R.id.segment_name)
    TextView mSegName;
    @BindView(R.id.score_progress)
    ProgressBar mSegScoreProgress;
    @BindView(R.id.score_progress_value)
    TextView mSegScoreProgressValue;
    @BindView(R.id.segment_rank)
    TextView mSegJumpRank;

    @BindView(R.id.iv_help)
    ImageView ivHelp;
    private PersonSegmentViewModel viewModel;
    GameGradeTipDialog tipDialog = null;

    /**
     * Returns false so the root gets no top padding; `initView` instead adds a status bar margin
     * to the title bar.
     */
    @Override
    public boolean isRootPaddingTop() {
        return false;
    }

    public static void launch(Context context, long uid) {
        // With no network the page is not opened at all, and the caller gets no error or message.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putLong("uid", uid);
        // The caller's context must implement `IFragmentSupport`, or this cast throws
        // `ClassCastException`.
        startWithFragment((IFragmentSupport)context, bundle);
    }

    private static void startWithFragment(IFragmentSupport context , Bundle bundle) {
        PersonSegmentFragment fragment = new PersonSegmentFragment();
        fragment.setArguments(bundle);
        context.start(fragment);
    }

    @Override
    protected void initData() {
        super.initData();
        ((BaseSupportActivity)getActivity()).containerId = 2;
        viewModel = ModelProvider.getModel(this, PersonSegmentViewModel.class);
    }

    private void initView(View v) {
        ButterKnife.bind(v);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The uid is only set when arguments exist; a bundle without the key gives 0.
            viewModel.setUserId(bundle.getLong("uid", 0L));
        }
        // The observers are registered before the four requests go out, so results that arrive
        // later still reach the views.
        getTargetDelegate();
        setBlockClickArg();
        requestData();
        StatusBarUtil.addStatusBarMargin(mSegTitle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.game_activity_person_segment;
    }

    @Override
    protected void initViews(View v) {
        initView(v);
    }

    private void getTargetDelegate() {
        mSegTitle.setLeftBtn(R.drawable.fw_common_back_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popSelf();
            }
        });

        mSegTitle.setRightWrapImageBtn(R.drawable.game_share_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonSegmentShareDialogFragment.showShare((IFragmentSupport) PersonSegmentFragment.this);
            }
        });
    }

    private void setBlockClickArg() {
        // Each observer is tied to this fragment's lifecycle, so it stops getting updates once the
        // fragment is destroyed.
        Transfer.getImpl(IGameRank.class).getPkGradeInfoLiveData().observe(this, new Observer<PKGradeInfo>() {
            @Override
            public void onChanged(@Nullable PKGradeInfo pkGradeInfo) {
                updateGrade(pkGradeInfo);
            }
        });
        Transfer.getImpl(IGameRank.class).getSeasonInfoLiveData().observe(this, new Observer<XhPkInfo.PKGradeSeasonInfo>() {
            @Override
            public void onChanged(@Nullable XhPkInfo.PKGradeSeasonInfo pkGradeSeasonInfo) {
                updateSeason(pkGradeSeasonInfo);
            }
        });
        Transfer.getImpl(IGameRank.class).getRankLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                updateRank(integer);
            }
        });
    }

    private void requestData() {
        viewModel.requestGradeSeasonInfo();
        viewModel.requestGradeRank();
        viewModel.requestGradeInfo();
        viewModel.requestBestGrade();
    }
    private void updateGrade(PKGradeInfo pkGradeInfo) {
        // Null results are ignored, and the views keep what they last showed.
        if (pkGradeInfo == null) return;
        // grade 8 shows a star count text instead of the star bridge
        if (pkGradeInfo.gradeId == 8) {
            mSegKingStar.setVisibility(View.VISIBLE);
            mSegStar.setVisibility(View.GONE);
            // A `currentStarNum` of 3 shows as "x3".
            mSegKingStar.setText(String.format("x%d", pkGradeInfo.currentStarNum));
        } else {
            mSegKingStar.setVisibility(View.GONE);
            mSegStar.setVisibility(View.VISIBLE);
            // The bridge is sized by the star count of the next grade, then given the current star
            // count to show progress.
            mSegStar.setStarCount(pkGradeInfo.nexGradeStarNum);
            mSegStar.getAngle(pkGradeInfo.currentStarNum);
        }
        mSegIcon.setImageDrawable(Transfer.getImpl(IShareResource.class).getGradeIconDrawable(pkGradeInfo.gradeId, 500));
        mSegName.setText(Transfer.getImpl(IShareResource.class).getGradeNameWithLevel(pkGradeInfo.gradeText, pkGradeInfo.gradeLevel));
        mSegName.setBackgroundResource(Transfer.getImpl(IShareResource.class).getGradeNameBgRes(pkGradeInfo.gradeId));
        int progress = pkGradeInfo.currentScore;
        // The bar runs from 0 to `nexStarScore` with `currentScore` filled; a score of 35 with
        // `nexStarScore` 100 fills 35 of 100.
        mSegScoreProgress.setMax(pkGradeInfo.nexStarScore);
        mSegScoreProgress.setProgress(progress);
        String progressValue = AppContext.INSTANCE.getApplicationContext().getString(R.string.game_grade_score, progress, pkGradeInfo.nexStarScore);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(progressValue);
        // The grey span starts after as many characters as the score has digits, so score 35
        // colours everything from index 2 to the end and leaves the first two characters in the
        // default colour.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#cbcbcb")), String.valueOf(progress).length(), progressValue.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mSegScoreProgressValue.setText(spannableStringBuilder);
    }

    private void updateSeason(XhPkInfo.PKGradeSeasonInfo notify) {
        // Each field is updated only when the message carries it, so missing fields leave the
        // previous text in place.
        if (notify.hasSeasonName()) {
            mSeasonName.setText(notify.getSeasonName() + "赛季");
        }
        if (notify.hasStartTime()) {
            // The time range is shown only when both start and end are present, joined by "-".
            if (notify.hasEndTime()) {
                String time = notify.getStartTime() + "-" + notify.getEndTime();
                mSeasonTime.setText(time);
            }
        }
    }

    private void updateRank(int rank) {
        // A rank of zero or below shows a fixed title string instead of a position.
        if (rank <= 0) {
            mSegJumpRank.setText(getResources().getString(R.string.game_pkgame_rank_grade_title));
        } else {
            // Builds the text from the view model's city, the rank number and fixed suffix text.
            String rankText = viewModel.getCity() + "第" + rank + "名";
            mSegJumpRank.setText(rankText);
        }
    }

    @OnClick(R.id.segment_rank)
    public void onViewClicked() {
        // Opens the grade rank list with an empty game id.
        PKGradeRankFragment.openWithGameId(getContext(), "");
    }


    @OnClick(R.id.iv_help)
    public void onOpenTip() {
        // The tip dialog is created once, anchored to the help icon, and reused on later taps.
        if (tipDialog == null) {
            tipDialog = new GameGradeTipDialog(getContext(), ivHelp);
        }
        tipDialog.showAt(ivHelp);
    }
}
