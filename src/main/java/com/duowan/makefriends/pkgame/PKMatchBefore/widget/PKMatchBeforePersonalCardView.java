/*
 * Shows the current user's single-player record for a PK game: a title with a downloaded
 * background, the best score with its unit, the weekly score and the rank. The constructor
 * registers the view with NotificationCenter and inflates and binds the layout. initData then
 * derives singleGameId through brs and passes it to acso, and the view fills in when
 * onGetSingleGameMiddlePageInfo is delivered. Tapping the grade container opens a web page built
 * from singleGameId and reports a statistics event.
 */
package com.duowan.makefriends.pkgame.PKMatchBefore.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.pkgame.statics.PKStaticsHelper;
import com.duowan.makefriends.singlegame.brs;
import com.duowan.makefriends.singlegame.callback.brv;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.yy.androidlib.util.notification.NotificationCenter;

import nativemap.java.Types;

public class PKMatchBeforePersonalCardView extends FrameLayout implements brv.bsb{

    @BindView(R.id.personal_type_flag_tv)
    TextView personalTypeFlagTv;
    @BindView(R.id.personal_cup_iv)
    ImageView personalCupIv;
    @BindView(R.id.personal_grade_tv)
    TextView personalGradeTv;
    @BindView(R.id.personal_score_tv)
    TextView personalScoreTv;
    @BindView(R.id.personal_unit_tv)
    TextView personalUnitTv;
    @BindView(R.id.personal_recent_rank_tv)
    TextView personalRecentRankTv;
    @BindView(R.id.personal_recnet_unit_tv)
    TextView personalRecnetUnitTv;
    @BindView(R.id.personal_positon_tv)
    TextView personalPositonTv;
    @BindView(R.id.personal_grade_container_ll)
    LinearLayout personalGradeContainerLl;
    Types.SPKGameInfoItem infoItem;
    @BindView(R.id.personal_score_best_text)
    TextView personalScoreBestText;
    public PKMatchBeforePersonalCardView(Context context, Types.SPKGameInfoItem infoItem) {
        super(context);
        this.infoItem = infoItem;
        // Registered before inflation; the matching removal is in onDetachedFromWindow.
        NotificationCenter.INSTANCE.addObserver(this);
        initView();
    }

    /**
     * Does nothing when infoItem is null, which leaves singleGameId null.
     */
    public void initData(){
        if(infoItem != null){
            singleGameId = brs.acrw().acsh(infoItem.gameId);
            brs.acrw().acso(singleGameId);
        }
    }

    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.ww_pkmatch_personal_card_view,this,true);
        ButterKnife.bind(this);
        // The layout's original caption is saved so it can be restored after the no-score text has
        // replaced it for an earlier response.
        bestScoreLabel = personalScoreBestText.getText();
    }

    private CharSequence bestScoreLabel;

    String singleGameId;
    @OnClick(R.id.personal_grade_container_ll)
    public void onViewClicked() {

        // Uses whatever singleGameId holds at click time, which is null until initData has run
        // with a non-null infoItem.
        WebActivity.navigateFrom(getContext(), brs.acsi(singleGameId));
        if(infoItem != null){
            PKStaticsHelper.reportPKMatchBeforeEvent("single_rank_ent_click", infoItem.gameId);
        }
    }

    @Override
    public void onGetSingleGameMiddlePageInfo(Types.SPKSingleGetMiddlePageInfoRes rsp) {
        if(rsp != null){
           personalGradeTv.setText(rsp.title);
           // The icon loads asynchronously and becomes the title's background when it arrives,
           // possibly after the remaining fields below are already set.
           Image.loadBitmapASyncBg(rsp.title_icon, new SimpleImageLoadingListener() {
               @Override
               public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                   personalGradeTv.setBackgroundDrawable(new BitmapDrawable(loadedImage));
               }
           });
           // An empty best score swaps the caption for a no-score text and hides the score and
           // unit. A non-empty one restores the saved caption and shows both, so the view stays
           // correct across repeated responses.
           if(FP.empty(rsp.best_score)){
               personalScoreBestText.setText("暂无成绩");
               personalScoreTv.setVisibility(GONE);
               personalUnitTv.setVisibility(GONE);

           }else{

               personalScoreBestText.setText(bestScoreLabel);
               personalScoreTv.setVisibility(VISIBLE);
               personalUnitTv.setVisibility(VISIBLE);
               personalScoreTv.setText(rsp.best_score);
               personalUnitTv.setText(rsp.scoreUnit);
           }
           // An empty weekly score shows a dash and clears the unit.
           if(FP.empty(rsp.week_score)){
               personalRecentRankTv.setText(" -");
               personalRecnetUnitTv.setText("");
           }else{
               personalRecentRankTv.setText(rsp.week_score);
               personalRecnetUnitTv.setText(rsp.scoreUnit);
           }
           // An empty rank shows a not-ranked label instead.
           if(FP.empty(rsp.rank)){
               personalPositonTv.setText("未上榜");
           }else{
               personalPositonTv.setText(rsp.rank);
           }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NotificationCenter.INSTANCE.removeObserver(this);
    }
}
