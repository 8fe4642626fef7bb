/*
 * Fills a full-screen panel for one single-player game. showGameInfo writes placeholder values
 * (score 0, week best 0, rank 2000+) and stores the activity callback, then showMiddleInfo
 * overwrites them with the player's fetched results. The layout is inflated and bound in the
 * constructor, so both show methods can use the bound views straight away. Clicks on rank, start,
 * challenge or the back icon are forwarded to the stored callback, and the back icon also notifies
 * an optional Listener after the callback's finishSelf.
 */
package com.duowan.makefriends.game.singlegame.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.common.fragmentation.SupportFragmentFinder;
import com.duowan.makefriends.common.provider.game.bean.GameEntity;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.util.StatusBarUtil;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.game.R2;
import com.duowan.makefriends.game.singlegame.callback.SingelGameCallback;
import com.duowan.makefriends.game.singlegame.entity.MiddlePageInfoResult;
import com.duowan.makefriends.game.singlegame.fragment.SingleMiddleFragment;

public class SingleGameMiddleView extends FrameLayout {

    /**
     * Background image, filled from backgroundImgUrl when that URL is non-empty.
     */
    @BindView(R.id.middle_view_content)
    ImageView contentLl;
    // 游戏名称
    @BindView(R.id.middle_view_game_name)
    TextView nameTv;
    // 游戏成绩
    @BindView(R.id.middle_view_score)
    TextView scoreTv;
    /**
     * Unit label, hidden by showGameInfo until showMiddleInfo sets it from result.unit.
     */
    @BindView(R.id.middle_view_unit)
    TextView unitTv;
    /**
     * Shows either the current-level caption or the quoted slogan, depending on the branch taken
     * in showMiddleInfo.
     */
    @BindView(R.id.middle_view_despript)
    TextView descriptTv;
    // 皇冠图标
    @BindView(R.id.middle_view_icon)
    ImageView labelIv;
    // 用户本周最佳分数
    @BindView(R.id.middle_view_week_score)
    TextView weekScoreTv;
    /**
     * Hidden together with the week-best text when scoreType is 3, and shown again in the other
     * branch.
     */
    @BindView(R.id.middle_view_divide_line)
    View divideLine;
    // 本周排名
    @BindView(R.id.middle_view_rank)
    TextView rankTv;
    // 挑战好友图标
    @BindView(R.id.middle_view_challenge)
    ImageView challengeIv;
    @BindView(R.id.before_single_game_back_iv)
    ImageView closeView;

    /**
     * Passed to Images.with when the background is loaded; stays null when no SingleMiddleFragment
     * is found from this view's context.
     */
    BaseSupportFragment fragment;

    /**
     * Set by showGameInfo, and every click handler calls through it, so showGameInfo must run
     * before any click reaches the handlers.
     */
    SingelGameCallback.ActivityCallback callback;

    private Listener listener;

    public SingleGameMiddleView(@NonNull Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.game_single_game_middle_view, this, true);
        // Binding must follow inflation so the ids exist among this view's children;
        // ButterKnife.bind fills the @BindView fields and hooks the @OnClick methods through
        // SingleGameMiddleView_ViewBinding.
        ButterKnife.bind(this);
        fragment = SupportFragmentFinder.findFragment(getContext(), SingleMiddleFragment.class);
        // A missing fragment is only logged, and init carries on.
        if(fragment == null) {
            SLog.e("SingleGameMiddleView", "[init] can not find fragment");
        }
    }

    public void showGameInfo(GameEntity infoItem, SingelGameCallback.ActivityCallback activity) {
        // Stored before the null check, so the callback is kept even when infoItem is null.
        this.callback = activity;
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/WENYUE-XINQINGNIANTI-NC.ttf");
        Typeface typeface2 = Typeface.createFromAsset(getContext().getAssets(), "fonts/DINCond-Black.otf");
        SLog.info("SingleGameMiddleView", "initView infoItem isNull:%b", infoItem == null);
        // With no entity, the views keep their layout defaults and no placeholders are written.
        if (infoItem == null) return;
        if (!FP.empty(infoItem.backgroundImgUrl)) {
            Images.with(fragment).load(infoItem.backgroundImgUrl).into(contentLl);
        }
        nameTv.setTypeface(typeface);
        scoreTv.setTypeface(typeface2);
        nameTv.setText(infoItem.gameName);
        scoreTv.setText("0");
        // Unit, description and crown stay hidden until showMiddleInfo decides which of them to
        // show.
        unitTv.setVisibility(INVISIBLE);
        descriptTv.setVisibility(INVISIBLE);
        labelIv.setVisibility(INVISIBLE);
        SpannableStringBuilder builder = new SpannableStringBuilder("本周最佳 " + 0);
        // The span from length-1 to length colours only the final character, the placeholder 0,
        // white.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), builder.length() - 1, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        weekScoreTv.setText(builder);
        rankTv.setText("本周排名 2000+");
        challengeIv.setVisibility(INVISIBLE);
        StatusBarUtil.addStatusBarMargin(closeView);
    }

    @OnClick(R.id.middle_view_rank)
    public void toSingleGameRank() {
        callback.toSingleGameRank();
    }

    @OnClick(R.id.middle_view_start_game)
    public void startSingeGame() {
        callback.startSingeGame();
    }

    @OnClick(R.id.middle_view_challenge)
    public void challengeFriends() {
        callback.toChallengFriends();
    }

    @OnClick(R.id.before_single_game_back_iv)
    public void close() {
        // finishSelf runs first, and the Listener, if one is set, is notified afterwards.
        callback.finishSelf();
        if (null != listener) {
            listener.onClose();
        }
    }

    /**
     * A null result changes nothing. Otherwise the score area follows one of two branches, and the
     * rank and unit lines below are written in both.
     */
    public void showMiddleInfo(MiddlePageInfoResult result, String outlineSlogan) {
        SLog.info("SingleGameMiddleView", "getSingleGameMiddlePageInfo");
        if (result == null) {
            return;
        } else if (result.scoreType == 3) {
            scoreTv.setText(FP.empty(result.currentLevel) ? "0" : result.currentLevel);
            descriptTv.setTextColor(Color.parseColor("#ffffff"));
            descriptTv.setText("==当前关卡==");
            descriptTv.setVisibility(VISIBLE);
            weekScoreTv.setVisibility(GONE);
            divideLine.setVisibility(GONE);
            challengeIv.setVisibility(VISIBLE);
            labelIv.setVisibility(INVISIBLE);
        } else {
            // A score counts only when it is non-empty and not the literal "0": then the crown and
            // challenge icon show and the description hides; "0" goes to the else branch.
            if (!result.score.isEmpty() && !result.score.equals("0")) {
                scoreTv.setText(result.score);
                descriptTv.setVisibility(INVISIBLE);
                labelIv.setVisibility(VISIBLE);
                challengeIv.setVisibility(VISIBLE);
            } else {
                scoreTv.setText("0");
                labelIv.setVisibility(INVISIBLE);
                descriptTv.setTextColor(Color.parseColor("#999999"));
                descriptTv.setVisibility(VISIBLE);
                String description = "\"" + outlineSlogan + "\"";
                descriptTv.setText(description);
                challengeIv.setVisibility(GONE);
            }
            SpannableStringBuilder builder = new SpannableStringBuilder("本周最佳 ");
            // length is the number of trailing characters to colour; for weekBestScore "350" the
            // text ends in 350 and the span covers those 3 characters, leaving the prefix in the
            // view's own colour.
            int length = 0;
            if (result.weekBestScore.isEmpty()) {
                length = 1;
                builder.append("0");
            } else {
                length = result.weekBestScore.length();
                builder.append(result.weekBestScore);
            }
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), builder.length() - length, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            weekScoreTv.setText(builder);
            weekScoreTv.setVisibility(VISIBLE);
            divideLine.setVisibility(VISIBLE);
        }
        SpannableStringBuilder builder = new SpannableStringBuilder("本周排名 ");
        int rankLength = 0;
        // weekRank must be empty or an integer string, since parseInt throws NumberFormatException
        // otherwise; "15" is shown in yellow, while "0", negatives or empty fall back to 2000+.
        if (!FP.empty(result.weekRank) && Integer.parseInt(result.weekRank) > 0) {
            builder.append(result.weekRank);
            rankLength = result.weekRank.length();
        } else {
            builder.append("2000+");
            rankLength = "2000+".length();
        }
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ffd800")), builder.length() - rankLength, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        rankTv.setText(builder);
        // The unit is made visible in both branches, even when result.unit is empty.
        unitTv.setVisibility(VISIBLE);
        unitTv.setText(result.unit);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Package-private, so a containing view in this package can react when the back icon closes
     * the panel.
     */
    interface Listener {
        void onClose();
    }

}
