/*
 * Shows the current user's pre-match summary card for one PK game: portrait, grade, score, rank
 * position, region and a rank-tier badge. The constructor inflates and binds the layout, registers
 * the view with NotificationCenter and resolves gameMode from the game id. updateView then sends
 * three requests, and their answers come back through the IPKCallback methods. gameMode 2 selects
 * the cooperative path, which shows best score and rank and opens a web rank page on click; any
 * other mode uses the win-point path, which opens PKGradeRankActivity. Both rank paths end in
 * changeRankFlag, and the coop path also records the partner's uid for the click handler.
 */
package com.duowan.makefriends.pkgame.PKMatchBefore.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.CommonUtils;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.LogUtil;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.config.HttpConfigUrlProvider;
import com.duowan.makefriends.msg.widget.RoundImageView;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.data.RecentlyPlayData;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.pkgame.PKGradeModel;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.pkgame.PKRankLogic;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.duowan.makefriends.pkrank.PKGradeRankActivity;
import com.duowan.makefriends.vl.VLApplication;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.ui.utils.DisplayUtils;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;

/**
 * 正常的匹配开始后中间的界面
 *
 */
public class PKMatchBeforeNormalCardView extends FrameLayout implements  IPKCallback.IPKCoopBestScoreAndRankNotify, IPKCallback.IPKGradeFetchCallback, IPKCallback.IPKSendGetWinPointInfoCallback {

    private List<RecentlyPlayData> mRecentlyPlayDataList = new ArrayList<>();
    /**
     * Needed by initView for the portrait URL, so it must be assigned before initView runs, as the
     * constructor does.
     */
    PersonModel personModel;
    @BindView(R.id.normal_card_head)
    RoundImageView normalCardHead;
    @BindView(R.id.normal_card_grade)
    TextView normalCardGrade;
    @BindView(R.id.normal_card_flag)
    TextView normalCardFlag;
    @BindView(R.id.normal_card_score)
    TextView normalCardScore;
    @BindView(R.id.normal_card_city)
    TextView normalCardCity;
    @BindView(R.id.normal_card_position)
    TextView normalCardPosition;
    @BindView(R.id.normal_card_rank)
    TextView normalCardRank;
    @BindView(R.id.normal_card_flag_ll)
    LinearLayout normalCardFlagLl;
    @BindView(R.id.normal_card_data_ll)
    LinearLayout normalCardDataLl;
    @BindView(R.id.normal_card_rl)
    RelativeLayout normalCardRl;
    @BindView(R.id.personal_type_flag_tv)
    TextView normalTypeFlagTv;
    @BindView(R.id.normal_card_score_ll)
    LinearLayout normalCardScoreLl;
    @BindView(R.id.normal_card_score_text)
    TextView normalCardScoreText;
    /**
     * Supplies gameId to the requests, the click targets and the win-point match check; updateView
     * and onViewClicked dereference it, so they assume it is non-null.
     */
    Types.SPKGameInfoItem infoItem;
    /**
     * Comes from PKModel.getGameModeById and stays 0 when infoItem is null, which every branch
     * here treats as a non-coop mode.
     */
    int gameMode;
    public PKMatchBeforeNormalCardView(Context context, Types.SPKGameInfoItem infoItem) {
        super(context);
        this.infoItem = infoItem;
        personModel = VLApplication.instance().getModel(PersonModel.class);
        initView();
        if(infoItem != null){
            gameMode = PKModel.instance.getGameModeById(infoItem.gameId);
        }
    }

    /**
     * Call only after construction, with a non-null infoItem. Results are not returned here; they
     * arrive later in onPKGradeFetch and in either onGetPKCoopBestScoreAndRank or
     * onPKGetWinPointInfo, depending on gameMode.
     */
    void updateView() {
        PKGradeModel.getInstance().sendGetGradeReq(NativeMapModel.myUid());
        reqRankData(infoItem.gameId);
        updateTypeFlagTv();
    }

    private void updateTypeFlagTv() {

        // Modes 0 and 1 share the same label, and any other value leaves the text the layout was
        // inflated with.
        switch (gameMode) {
            case 0:
                normalTypeFlagTv.setText("1V1");
                break;
            case 1:
                normalTypeFlagTv.setText("1V1");
                break;
            case 2:
                normalTypeFlagTv.setText("合作");
                break;
            case 3:
                normalTypeFlagTv.setText("2V2");
                break;
            default:
                break;
        }
    }


    private void initView() {


        LayoutInflater.from(getContext()).inflate(R.layout.ww_pkmatch_before_normal_card,this,true);
        ButterKnife.bind(this);
        // Registers for the IPKCallback notifications; the matching removal is in
        // onDetachedFromWindow.
        NotificationCenter.INSTANCE.addObserver(this);
        Image.loadPortrait(personModel.getMyPortraitUrl(), normalCardHead);

    }

    public void reqRankData(String gameId){
        // Exactly one request is sent per call, so only one of the two rank callbacks receives
        // data meant for this game.
        if(gameMode == 2){
            PKRankLogic.getInstance().sendPKGetCoopBestScoreAndRankReq(gameId, NativeMapModel.myUid());
        }else{
            PKRankLogic.getInstance().sendGetMyWinPoint(Collections.singletonList(gameId));
        }
    }

    @OnClick(R.id.normal_card_rank_container)
    public void onViewClicked() {
        // In coop mode the URL carries both uids once onGetPKCoopBestScoreAndRank has found a
        // partner; until then otherUid is 0 and both uid arguments are passed as 0.
        if(gameMode == 2){
            if(otherUid != 0){
                String coopUrl = HttpConfigUrlProvider.getCooparationRankUrl(infoItem.gameId, NativeMapModel.myUid(), otherUid);
                WebActivity.navigateFrom(getContext(), coopUrl);
            }else {
                String coopUrl = HttpConfigUrlProvider.getCooparationRankUrl(infoItem.gameId, 0L, 0L);
                WebActivity.navigateFrom(getContext(), coopUrl);
            }

        }else{
            PKGradeRankActivity.navigateFrom(getContext(), infoItem.gameId);
        }
        // The statistics event is reported for both branches, after the navigation.
        PKStaticsHelper.reportPKMatchBeforeEvent("rank_ent_click", infoItem.gameId);
    }

    /**
     * Written only by onGetPKCoopBestScoreAndRank and read by onViewClicked; it keeps its previous
     * value when a later response lists no other player.
     */
    long otherUid;
    @Override
    public void onPKGradeFetch(Types.SGetGradeInfo myGradeInfo) {
        // Grade notifications may concern other users, so only a result whose uid is the current
        // user's updates this card. The null check on normalCardGrade skips the update once the
        // bindings are cleared.
        if(myGradeInfo != null && myGradeInfo.uid == NativeMapModel.myUid()){
            if(normalCardGrade != null){
                // The label is the grade text followed by the level converted by
                // CommonUtils.getRomeNumber.
                normalCardGrade.setText(myGradeInfo.gradeInfo.gradeText + CommonUtils.getRomeNumber(myGradeInfo.gradeInfo.gradeLevel));
                PKGradeModel.setGradeAndIcon(normalCardGrade, myGradeInfo.gradeInfo, 32, true);
            }
        }
    }

    @Override
    public void onPKGetWinPointInfo(Types.SPKGetWinPointInfoRes res) {
        // Both rank callbacks reach every observer, so the win-point result is ignored in coop
        // mode.
        if(gameMode != 2){//pk赛局积分信息
            if(res == null){
                return;
            }
            Types.SPKWinPointInfoItem pkwinInfo = null;
            // Only the first item is examined, and it must belong to this card's game; a response
            // for another game returns early and leaves the card untouched.
            if(!FP.empty(res.win_point_info_item)){
                pkwinInfo = res.win_point_info_item.get(0);
            }
            if(pkwinInfo == null || !pkwinInfo.game_id.equals(infoItem.gameId)){
                return;
            }
            normalCardScore.setText(pkwinInfo.win_point + "");
            changeCityAndPosition(res);
            changeRankFlag(pkwinInfo.ranking);
        }

    }
    private void changeCityAndPosition(Types.SPKGetWinPointInfoRes data) {
        // Index 0 exists here because onPKGetWinPointInfo calls this only after finding the item
        // list non-empty.
        int rank = data.win_point_info_item.get(0).ranking;
        // A ranking of -1 marks an unranked player: the region shows grey placeholder text and the
        // position view is hidden.
        if(rank == -1){
            normalCardCity.setText("尚未上榜");
            normalCardCity.setTextColor(0xff999999);
            normalCardPosition.setVisibility(GONE);

        }else{
            normalCardPosition.setVisibility(VISIBLE);
            normalCardCity.setTextColor(0xff000000);
            if (!FP.empty(data.city)) {
                String city = data.city;
                // The city name is cut at its first 市; if what remains is longer than three
                // characters, the fixed 全市 label is shown instead. For example, a two-character
                // name followed by 市 displays just those two characters.
                int findIndex = data.city.indexOf("市");
                if (findIndex >= 0) {
                    city = city.substring(0, findIndex);
                }

                if (city.length() > 3) {
                    normalCardCity.setText("全市");
                } else {
                    normalCardCity.setText(city);
                }
            } else {
                // With no city in the response, the region falls back to the nationwide label.
                normalCardCity.setText("全国");
            }
            normalCardPosition.setText(CommonUtils.getString(R.string.ww_recently_play_rank_simple, rank));
            changePositionColor(rank);
        }

    }


    /**
     * Tiers by rank: 0 or below (including -1 for unranked) hides the badge, 1–3, 4–50 and 51–500
     * each get their own text and background, and anything above 500 hides it. For example, rank
     * 42 fails rank <= 3 but passes rank <= 50, so it gets the middle background.
     */
    private void changeRankFlag(int rank){

        if(rank <= 0){
            // INVISIBLE rather than GONE keeps the badge's space in the layout.
            normalCardFlagLl.setVisibility(INVISIBLE);
        }else if(rank <= 3){
            normalCardFlag.setText("荣登三甲");
            normalCardFlag.setBackgroundResource(R.drawable.ww_match_flag_font_bg);
            normalCardFlagLl.setVisibility(VISIBLE);
        }else if(rank <= 50){
            normalCardFlag.setText("名列前茅");
            normalCardFlag.setBackgroundResource(R.drawable.ww_match_flag_middle_bg);
            normalCardFlagLl.setVisibility(VISIBLE);
        }else if(rank <= 500){
            normalCardFlag.setText("榜上有名");
            normalCardFlag.setBackgroundResource(R.drawable.ww_match_flag_end_bg);
            normalCardFlagLl.setVisibility(VISIBLE);
        }else{
            normalCardFlagLl.setVisibility(INVISIBLE);
            // Only ranks above 500 set the height of both normalCardRl and this view to
            // DisplayUtils.dip2px(getContext(), 305), and no other branch sets it back. getLayoutParams()
            // must not be null here, so this view has to be added to a parent first.
            normalCardRl.getLayoutParams().height = DisplayUtils.dip2px(getContext(), 305);
            getLayoutParams().height = DisplayUtils.dip2px(getContext(),305);
            requestLayout();
        }


    }




    /**
     * Uses the same 3, 50 and 500 boundaries as changeRankFlag; ranks above 500 keep whatever
     * colour the view already had.
     */
    private void changePositionColor(int rank) {
        if (rank <= 3) {
            normalCardPosition.setTextColor(0xffe60012);
        } else if (rank <= 50) {
            normalCardPosition.setTextColor(0xffff6a03);
        } else if (rank <= 500) {
            normalCardPosition.setTextColor(0xfffea801);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters the observer added in initView, so callbacks stop reaching this view once it
        // leaves the window.
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    /**
     * Builds one animator each for the grade, badge, data row and mode label, all from the same
     * PropertyValuesHolder and the same duration in milliseconds. It chains them into the caller's
     * set so they run together; nothing here starts the set.
     */
    public void playAnim(AnimatorSet set, PropertyValuesHolder propertyValuesHolder, int time) {
        ObjectAnimator recommendGameAnim = ObjectAnimator.ofPropertyValuesHolder(normalCardGrade, propertyValuesHolder);
        recommendGameAnim.setDuration(time);


        ObjectAnimator cardFlagAnim = ObjectAnimator.ofPropertyValuesHolder(normalCardFlagLl, propertyValuesHolder);
        cardFlagAnim.setDuration(time);

        ObjectAnimator cardDataLlAnim = ObjectAnimator.ofPropertyValuesHolder(normalCardDataLl, propertyValuesHolder);
        cardDataLlAnim.setDuration(time);

        ObjectAnimator cardTypeFlagAnim = ObjectAnimator.ofPropertyValuesHolder(normalTypeFlagTv, propertyValuesHolder);
        cardTypeFlagAnim.setDuration(time);

        set.play(recommendGameAnim).with(cardFlagAnim).with(cardDataLlAnim).with(cardTypeFlagAnim);
    }

    /**
     * Sets alpha back to 1 on the same four views playAnim animates, undoing any fade an animation
     * left on them.
     */
    public void resetViewState() {
        normalCardGrade.setAlpha(1f);
        normalCardFlagLl.setAlpha(1f);
        normalCardDataLl.setAlpha(1f);
        normalTypeFlagTv.setAlpha(1f);
    }

    @Override
    public void onGetPKCoopBestScoreAndRank(Types.SPKGetCoopBestScoreAndRankRes data) {
        // Mirrors onPKGetWinPointInfo: coop results are ignored outside mode 2.
        if(gameMode != 2){
            return;
        }
        if(data == null){
            return;
        }
        // Unranked (-1) shows the grey placeholder and hides the position. Otherwise the region is
        // the nationwide label, since this branch reads no city data. Both branches show the score
        // under the weekly-best caption.
        if(data.score_and_rank.ranking == -1){
            normalCardCity.setText("尚未上榜");
            normalCardCity.setTextColor(0xff999999);
            normalCardPosition.setVisibility(GONE);
            normalCardScore.setText(data.score_and_rank.score + "");
            normalCardScoreText.setText("本周最高分");
        }else{
            normalCardCity.setText("全国");
            normalCardCity.setTextColor(0xff000000);
            normalCardPosition.setText(CommonUtils.getString(R.string.ww_recently_play_rank_simple, data.score_and_rank.ranking));
            normalCardPosition.setVisibility(VISIBLE);
            changePositionColor(data.score_and_rank.ranking);
            normalCardScore.setText(data.score_and_rank.score + "");
            normalCardScoreText.setText("本周最高分");
        }
        changeRankFlag(data.score_and_rank.ranking);

        LogFacade.debug(this, "onGetPKCoopBestScoreAndRank" + LogUtil.jsonForDebug(data));
        if(!FP.empty(data.players)){
            // The partner is the first uid in players that differs from the current user's; the
            // loop stops there, so any later uids are never read.
            for(Long uid : data.players){
                if(uid != NativeMapModel.myUid()){
                    otherUid = uid;
                    break;
                }
            }
        }
    }
}
