/*
 * Shows one user's rank-tier details: season name and dates, tier icon and name, stars, score
 * progress and city rank. onCreate reads the uid from the intent, sets up the title buttons,
 * reports a "show" event and sends the requests. Replies come back through the implemented
 * callbacks, and each callback fills only its own views. The grade reply also stores mGradeInfo,
 * which the share button needs, so sharing does nothing until that reply arrives.
 */
package com.duowan.makefriends.person;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.LocationLogic;
import com.duowan.makefriends.common.MFTitle;
import com.duowan.makefriends.common.util.CommonUtils;
import com.duowan.makefriends.common.util.NetworkUtils;
import com.duowan.makefriends.common.util.VersionUtils;
import com.duowan.makefriends.core.callback.fq;
import com.duowan.makefriends.core.protocol.nano.aoo;
import com.duowan.makefriends.core.svcdispatcher.brj;
import com.duowan.makefriends.home.homeB.GameGradeTipDialog;
import com.duowan.makefriends.person.dialog.PersonSegmentShareDialog;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.pkgame.PKGradeModel;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.duowan.makefriends.pkgame.widget.GradeStarsBridgeView;
import com.duowan.makefriends.pkrank.PKGradeRankActivity;
import com.duowan.makefriends.sdkp.svc.brq;

import nativemap.java.Types;

/**
 * 个人主页段位详情
 */
public class PersonSegmentActivity extends MakeFriendsActivity implements fq.fr, fq.ft, IPKCallback.IPKGradeFetchCallback {

    private static final String TAG = PersonSegmentActivity.class.getSimpleName();
    /**
     * navigateFrom writes this extra; onCreate reads it back with a default of 0.
     */
    public static final String PERSON_INFO_UID_KEY = "uid";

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

    /**
     * Tier id treated as the top tier: 8 or 6 depending on the rank version, set in
     * setSegBasedOnVer.
     */
    private int kingRankLevel;

    /**
     * Used both as the request target and to accept only grade replies for this user.
     */
    private long mUid;

    /**
     * Returns without starting anything when no network is available.
     */
    public static void navigateFrom(Context context, final long uid) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return;
        }
        Intent intent = new Intent(context, PersonSegmentActivity.class);
        intent.putExtra(PERSON_INFO_UID_KEY, uid);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_activity_person_segment);
        ButterKnife.bind(this);
        // A missing extra gives uid 0; requests then go out for 0 and only replies with uid 0 are
        // accepted.
        mUid = getIntent().getLongExtra(PERSON_INFO_UID_KEY, 0);
        initTitle();
        PKStaticsHelper.reportSegmentEvent("show").report();
        sendReq();

    }

    private void initTitle() {
        mSegTitle.setLeftBtn(R.drawable.ww_common_back_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Sharing needs mGradeInfo, so taps before the grade reply are ignored.
        mSegTitle.setRightWrapImageBtn(R.drawable.ww_share_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGradeInfo != null) {
                    PersonSegmentShareDialog.show(mGradeInfo);
                }
            }
        });
    }

    private void sendReq() {
        brq.acrc.acrg(brj.class).acpr();
        final aoo.asb req = new aoo.asb();
        // City and province from LocationLogic are put into the request before it is sent for
        // mUid.
        req.qsg(LocationLogic.getInstance().getCity());
        req.qsc(LocationLogic.getInstance().getProvince());
        brq.acrc.acrg(brj.class).acps(mUid, req);
        PKGradeModel.getInstance().sendGetGradeReq(mUid);
        PKModel.instance.sendPKGetAllGameListReq();

    }

    /**
     * Null until a grade reply for mUid arrives.
     */
    private Types.SPKGradeInfo mGradeInfo;
    @Override
    public void onPKGradeFetch(Types.SGetGradeInfo gradeInfo) {

        // Replies for other users or without grade data are dropped, so a shared callback cannot
        // overwrite this screen.
        if (gradeInfo != null && gradeInfo.uid == mUid && gradeInfo.gradeInfo != null) {
            mGradeInfo = gradeInfo.gradeInfo;
            setSegBasedOnVer(gradeInfo.gradeInfo);
            mSegIcon.setImageDrawable(PKGradeModel.getGradeIconDrawable(gradeInfo.gradeInfo, 500));
            mSegName.setText(PKGradeModel.getGradeNameWithLevel(gradeInfo.gradeInfo.gradeText, gradeInfo.gradeInfo.gradeLevel));//name
            mSegName.setBackgroundResource(PKGradeModel.getGradeNameBgRes(gradeInfo.gradeInfo));
            int score = gradeInfo.gradeInfo.currentScore;
            // The bar's maximum is the score needed for the next star, and the current score is
            // the progress within it.
            mSegScoreProgress.setMax(gradeInfo.gradeInfo.nexStarScore);
            mSegScoreProgress.setProgress(score);
            String tmp = CommonUtils.getString(R.string.ww_grade_score, score, gradeInfo.gradeInfo.nexStarScore);
            SpannableStringBuilder builder = new SpannableStringBuilder(tmp);
            ForegroundColorSpan colorSpan =null;
            colorSpan = new ForegroundColorSpan(Color.parseColor("#cbcbcb"));
            // The first String.valueOf(score).length() characters keep the default color. With
            // score 350 the gray span covers index 3 to the end, so the formatted string is
            // expected to begin with the score.
            builder.setSpan(colorSpan, String.valueOf(score).length(), tmp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSegScoreProgressValue.setText(builder);

        }

    }

    private void setGiftName(Types.SPKGradeInfo gradeInfo) {
        PKGradeModel.getInstance().getGradeShortText(gradeInfo);
    }


    @Override
    public void onPKGetGradeSeasonInfo(aoo.arp seasonInfo) {
        // Each text is set only when its boolean getters return true; otherwise the layout's own
        // text stays.
        if (seasonInfo.qkk()) {
            mSeasonName.setText(seasonInfo.qki() + "赛季");
        }
        if (seasonInfo.qko() && seasonInfo.qks()) {
            String text = seasonInfo.qkm() + "-" + seasonInfo.qkq();
            mSeasonTime.setText(text);
        }
    }

    @Override
    public void onPKGetGradeRank(int rank) {
        // A rank of 0 or less shows the generic title. Rank 5 shows "<city>第5名".
        if (rank <= 0) {
            mSegJumpRank.setText(getResources().getString(R.string.ww_pkgame_rank_grade_title));
        } else {
            String rankStr = LocationLogic.getInstance().getCity() + "第" + rank + "名";
            mSegJumpRank.setText(rankStr);
        }
    }

    /**
     * 才用新版还是旧版本
     */
    private void setSegBasedOnVer(Types.SPKGradeInfo gradeInfo) {
        if (gradeInfo == null) {
            return;
        }
        // At the top tier the stars appear as a count such as "x12" instead of the star row.
        if(VersionUtils.isNewRankVersion(gradeInfo)) {
            kingRankLevel=8;
        } else {
            kingRankLevel=6;
        }

        if (gradeInfo.gradeId == kingRankLevel) {
            mSegKingStar.setVisibility(View.VISIBLE);
            mSegStar.setVisibility(View.GONE);
            mSegKingStar.setText(String.format("x%d", gradeInfo.currentStarNum));
        } else {
            mSegKingStar.setVisibility(View.GONE);
            mSegStar.setVisibility(View.VISIBLE);
            // The star row shows nexGradeStarNum slots with currentStarNum of them lit.
            mSegStar.setStarCount(gradeInfo.nexGradeStarNum);
            mSegStar.shineStar(gradeInfo.currentStarNum);
        }
    }
    /**
     * Created on the first help tap and reused afterwards.
     */
    GameGradeTipDialog tipDialog = null;

    @OnClick({R.id.segment_rank, R.id.iv_help})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.segment_rank:
                PKStaticsHelper.reportSegmentEvent("rank_end_click").report();
                // The rank screen is opened with an empty game id.
                PKGradeRankActivity.navigateFrom(this,"");
                break;
            case R.id.iv_help:
                PKStaticsHelper.reportSegmentEvent("duanwei_info_click").report();
                if (tipDialog == null) {
                    tipDialog = new GameGradeTipDialog(this, ivHelp);
                }
                tipDialog.show(ivHelp);
                break;
            default:
                break;
        }
    }

}
