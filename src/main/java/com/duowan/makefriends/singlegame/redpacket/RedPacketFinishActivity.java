/*
 * Shows the result screen after a single red-packet face game and lets the player withdraw, play
 * again or share. onCreate applies the game result cached by FaceDanceSingleLogic first, then the
 * cached face-theme config, because the theme handler reads the amount the result handler stores
 * in redPacketAmount. The result handler hides the result widgets, and one second later a
 * red-packet or score animation scales them back in from zero through ScaleTarget wrappers. A
 * share image is built 500 ms after creation, and play again sends a join request whose
 * acknowledgement opens SingleGameActivity.
 */
package com.duowan.makefriends.singlegame.redpacket;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.config.HttpConfigUrlProvider;
import com.duowan.makefriends.scheduler.TaskScheduler;
import com.duowan.makefriends.singlegame.SingleGameActivity;
import com.duowan.makefriends.singlegame.RedPacketManager;
import com.duowan.makefriends.singlegame.callback.SingleGameCallback;
import com.duowan.makefriends.singlegame.facedancesingle.FaceDanceSingleLogic;
import com.yy.mobile.util.log.LogFacade;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;

public class RedPacketFinishActivity extends MakeFriendsActivity implements SingleGameCallback.InviteVerifyCallback,
        SingleGameCallback.JoinGameCallback,
        SingleGameCallback.GameResultCallback, SingleGameCallback.RedPacketsFaceThemeConfigCallback {

    /**
     * Intent extra key. true selects the red-packet branch in onGameResultAck and the theme image;
     * false selects the score branch.
     */
    public static final String HONG_BAO_BEGIN = "hongbaoBegin";

    @BindView(R.id.iv_back)
    ImageView mIvBack;

    @BindView(R.id.btn_my_packet)
    Button mBtnMyPacket;
    @BindView(R.id.btn_play_again)
    Button mBtnPlayAgain;
    @BindView(R.id.btn_share)
    Button mBtnShare;
    @BindView(R.id.ll_action)
    LinearLayout mLlAction;

    @BindView(R.id.ww_game_status_card)
    RedPacketGameStatusCard mWwGameStatusCard;

    @BindView(R.id.iv_red_packet)
    ImageView mIvRedPacket;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.tv_next_level)
    TextView mTvNextLevel;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.fl_red_packet)
    FrameLayout mFlRedPacket;
    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;

    @BindView(R.id.ww_get_red_packet)
    View mGetPacketView;
    @BindView(R.id.ww_no_red_packet)
    View mNoPacketView;
    @BindView(R.id.iv_top)
    ImageView mTopTextImageView;
    @BindView(R.id.ww_red_packet_share_result)
    RedPacketResultShareView mRedPacketResultShareView;

    @BindView(R.id.iv_bg_red_packet)
    View redPacketBgView;

    @BindView(R.id.tv_money_tip)
    TextView moneyTipView;

    @BindView(R.id.tv_get_packet_tip)
    TextView getPacketTipView;

    private boolean isHongbaoBegin = false;

    public static void navigateFrom(Activity pActivity,boolean isHongbao) {
        Intent lIntent = new Intent(pActivity, RedPacketFinishActivity.class);
        lIntent.putExtra(HONG_BAO_BEGIN, isHongbao);
        pActivity.startActivity(lIntent);
    }

    /**
     * Red-packet amount in hundredths, shown divided by 100. It stays 0 until a result for the
     * current user arrives, so the theme handler treats 0 as no packet.
     */
    int redPacketAmount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ww_activity_red_packet_finish);
        ButterKnife.bind(this);
        // Read before the result is applied below, because onGameResultAck branches on it.
        isHongbaoBegin =  getIntent().getBooleanExtra(HONG_BAO_BEGIN,false);
        // Uses the result already cached by the game logic instead of waiting for a callback. With
        // nothing cached, the views keep their layout defaults.
        if(FaceDanceSingleLogic.getInstance().getGameResult() != null) {
            onGameResultAck(Types.TRoomResultType.kRoomResultTypeOk, FaceDanceSingleLogic.getInstance().getGameResult());
        }else {
            LogFacade.debug(this,"game result is null");
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        scheduleShareResult();

        // Applied after the game result so that redPacketAmount is set when the top image is
        // chosen. The cached config is shown at once, then a new query is issued.
        if(RedPacketManager.getInstance().getFaceThemeConfig() != null) {
            onRedPacketsFaceThemeConfigAck(RedPacketManager.getInstance().getFaceThemeConfig());
        }
        RedPacketManager.getInstance().queryFaceThemeConfig();

        // Typeface.createFromAsset throws at runtime if the font asset is missing.
        Typeface fontFace = Typeface.createFromAsset(getAssets(), "fonts/DINCond-Black.otf");
        mTvMoney.setTypeface(fontFace);
        mTvScore.setTypeface(fontFace);
        // The card forwards this flag to its share dialog.
        mWwGameStatusCard.setFromFinish(true);
    }

    @OnClick({R.id.iv_back, R.id.btn_my_packet, R.id.btn_play_again, R.id.btn_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_my_packet:
                // Picks one of two withdrawal page addresses by
                // HttpConfigUrlProvider.mIsFormalServer and opens it in WebActivity.
                String url = HttpConfigUrlProvider.mIsFormalServer ? "http://app.example/a/rush_top/withDraw.html" : "http://test.app.example/a/rush_top/withDraw.html";
                WebActivity.navigateFrom(this,url);
                break;
            case R.id.btn_play_again:
                // With zero or fewer games left, a toast hints at sharing the invite code and no
                // join is sent. The count is whatever the status card last received.
                if (mWwGameStatusCard.getRemainGameTimes() <= 0) {
                    ToastUtil.showCenter("分享邀请码可以增加游戏次数");
                } else {
                    // Without a loaded red-packet config the click does nothing.
                    if(FaceDanceSingleLogic.getInstance().getRedPacketConfig() != null){
                        FaceDanceSingleLogic.getInstance().sendJoinGameReq(true);
                    }
                }
                break;
            case R.id.btn_share:
                share();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPKSingleJoinGame(Types.TRoomResultType result, boolean joinOrLeave) {
        LogFacade.info("RedPacketFinishActivity", "onPKSingleJoinGame result:%s joinOrLeave :%b isResume()%b", result, joinOrLeave, isResume());
        // Leave events and acks that arrive while this screen is not resumed are ignored. Only an
        // OK join navigates away and finishes this screen.
        if(joinOrLeave && isResume()) {
            if(result == Types.TRoomResultType.kRoomResultTypeOk) {
                SingleGameActivity.navigateFrom(this);
                finish();
            } else {
                ToastUtil.showCenter("加入游戏失败，请重试");
            }
        }
    }

    public void share() {
        // An empty path means the share image is not ready. The warning is shown and generation is
        // requested again, so a later tap can open the dialog.
        String path = mRedPacketResultShareView.getImagePath();
        if(TextUtils.isEmpty(path)) {
            MFToast.showWarning("分享内容生成中，请稍后重试");
            mRedPacketResultShareView.generateShareImage();
        }else {
            RedPacketResultShareDialog.showShareDialog(path);
        }
    }

    private void scheduleShareResult() {
        TaskScheduler.getMainHandler().postDelayed(shareResultRunnable,500);
    }

    /**
     * Posted by scheduleShareResult and removed in onDestroy, so a pending run is dropped once the
     * activity is destroyed.
     */
    Runnable shareResultRunnable = new Runnable() {
        @Override
        public void run() {
            mRedPacketResultShareView.generateShareImage();
        }
    };

    @Override
    protected void onDestroy() {
        TaskScheduler.getMainHandler().removeCallbacks(shareResultRunnable);
        super.onDestroy();
    }

    @Override
    public void onRemainGameCountAck(int remainTimes) {
        // Enabled only when at least one game remains; 0 or a negative count disables play again.
        mBtnPlayAgain.setEnabled(remainTimes > 0);
    }

    @Override
    public void onGameResultAck(Types.TRoomResultType result, Types.SRedPacketXXLGameResult gameResult) {
        // A result is dropped without touching any view if its status is not OK, if it is null, or
        // if its uid is not the current user.
        if (result != Types.TRoomResultType.kRoomResultTypeOk) {
            LogFacade.info("onGameResultAck", "TRoomResultType is :" + result);
            return;
        }


        if (gameResult == null) {
            LogFacade.info("onGameResultAck", "game result is null");
            return;
        }

        if(gameResult.uid != NativeMapModel.myUid()) {
            LogFacade.debug("onGameResultAck","uid:" + gameResult.uid);
            return;
        }
        redPacketAmount = gameResult.redPacket;
        LogFacade.debug("onGameResultAck", "game result:" + gameResult.redPacket + "," + gameResult.score );
        if(isHongbaoBegin) {
            // A zero amount swaps in the retry text and the retry top image and hides the money
            // tip. The money label still reads 0.0.
            if(gameResult.redPacket == 0) {
                getPacketTipView.setText("别灰心，微笑一下就有红包哟");
                moneyTipView.setVisibility(View.GONE);
                mTopTextImageView.setImageResource(R.drawable.ww_red_packet_reget);
            }
            // Float division of hundredths: 250 shows as 2.5, and 100 shows as 1.0.
            mTvMoney.setText(""+(gameResult.redPacket/100.0f));
            // Everything playWinAnimation reveals is hidden first, so it can grow in from scale 0
            // a second later.
            mGetPacketView.setVisibility(View.VISIBLE);
            mNoPacketView.setVisibility(View.INVISIBLE);
            mTopTextImageView.setVisibility(View.GONE);
            findViewById(R.id.rl_red_packet).setVisibility(View.GONE);
            mBtnPlayAgain.setVisibility(View.GONE);
            mBtnShare.setVisibility(View.GONE);
            mWwGameStatusCard.setVisibility(View.GONE);
            redPacketBgView.setVisibility(View.GONE);
            // The delayed runnable passes the amount on, and the animation uses it to decide on
            // the share button and the spinning background.
            TaskScheduler.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    playWinAnimation(gameResult.redPacket);
                }
            },1000);
        }else {
            // Score branch: the score is set now but kept GONE until playLoseAnimation shows it
            // and scales it in.
            mTvScore.setText(""+gameResult.score);
            mGetPacketView.setVisibility(View.INVISIBLE);
            mNoPacketView.setVisibility(View.VISIBLE);
            mTvScore.setVisibility(View.GONE);
            mBtnPlayAgain.setVisibility(View.GONE);
            mBtnShare.setVisibility(View.GONE);
            mWwGameStatusCard.setVisibility(View.GONE);

           // Puts config.scoreLimit into the points-short text. Without a config, the text keeps
           // its layout value.
           Types.SRedPacketXXLConfig config  =  FaceDanceSingleLogic.getInstance().getRedPacketConfig();
            if(config!= null) {
                mTvNextLevel.setText("不足"+ config.scoreLimit +"分");
            }
            TaskScheduler.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    playLoseAnimation();
                }
            },1000);
        }
    }

    /**
     * Makes the hidden views visible, then scales them from 0 to 1 together over 300 ms.
     * ScaleTarget is used because View has no single scale property.
     */
    private void playWinAnimation(int amount) {
        mTopTextImageView.setVisibility(View.VISIBLE);
        findViewById(R.id.rl_red_packet).setVisibility(View.VISIBLE);
        mBtnPlayAgain.setVisibility(View.VISIBLE);
        mWwGameStatusCard.setVisibility(View.VISIBLE);

        AnimatorSet animatorSet =  new AnimatorSet();

        ObjectAnimator topTextAnimator = ObjectAnimator.ofFloat(new ScaleTarget(mTopTextImageView),"scale",0,1);
        topTextAnimator.setDuration(300);

        ObjectAnimator redPacketAnimator = ObjectAnimator.ofFloat(new ScaleTarget(findViewById(R.id.rl_red_packet)),"scale",0,1);
        redPacketAnimator.setDuration(300);

        ObjectAnimator replayAnimator = ObjectAnimator.ofFloat(new ScaleTarget(mBtnPlayAgain),"scale",0,1);
        replayAnimator.setDuration(300);


        // Keyframes 0, 1, 0.8, 1, 0.8, 1 over 800 ms give five segments of 160 ms each. The button
        // grows in and then pulses twice.
        ObjectAnimator shareAnimator = ObjectAnimator.ofFloat(new ScaleTarget(mBtnShare),"scale",0,1,0.8f,1,0.8f,1);
        shareAnimator.setDuration(800);

        ObjectAnimator cardAnimator = ObjectAnimator.ofFloat(new ScaleTarget(mWwGameStatusCard),"scale",0,1);
        cardAnimator.setDuration(300);


        // A positive amount shows the share button and turns the background one full rotation, 0
        // to 360 degrees, over 1200 ms. Zero hides the button and the background.
        if(amount>0) {
            mBtnShare.setVisibility(View.VISIBLE);
            redPacketBgView.setVisibility(View.VISIBLE);
            ObjectAnimator redPacketBgAnimator = ObjectAnimator.ofFloat(redPacketBgView,"rotation",0,360f);
            redPacketBgAnimator.setDuration(1200);

            animatorSet.playTogether(topTextAnimator,redPacketAnimator,replayAnimator,shareAnimator,cardAnimator,redPacketBgAnimator);
        }else {
            mBtnShare.setVisibility(View.GONE);
            redPacketBgView.setVisibility(View.INVISIBLE);
            animatorSet.playTogether(topTextAnimator,redPacketAnimator,replayAnimator,shareAnimator,cardAnimator);
        }
        animatorSet.start();
    }

    /**
     * Score-branch counterpart: shows the score, play again and the card, and scales them in over
     * 300 ms. Share stays GONE.
     */
    private void playLoseAnimation() {
        mTvScore.setVisibility(View.VISIBLE);
        mBtnPlayAgain.setVisibility(View.VISIBLE);
        mBtnShare.setVisibility(View.GONE);
        mWwGameStatusCard.setVisibility(View.VISIBLE);

        ObjectAnimator textAnimator = ObjectAnimator.ofFloat(new ScaleTarget(mTvScore),"scale",0,1);
        textAnimator.setDuration(300);

        ObjectAnimator playAgainAnimator = ObjectAnimator.ofFloat(new ScaleTarget(mBtnPlayAgain),"scale",0,1);
        playAgainAnimator.setDuration(300);

        ObjectAnimator shareAnimator = ObjectAnimator.ofFloat(new ScaleTarget(mBtnShare),"scale",0,1,0.8f,1,0.8f,1);
        shareAnimator.setDuration(800);

        ObjectAnimator gameTimeAnimator = ObjectAnimator.ofFloat(new ScaleTarget(mWwGameStatusCard),"scale",0,1);
        gameTimeAnimator.setDuration(300);

        AnimatorSet animatorSet =  new AnimatorSet();
        animatorSet.playTogether(textAnimator,playAgainAnimator,shareAnimator,gameTimeAnimator);
        animatorSet.start();
    }

    // Wrapper handed to ObjectAnimator for the "scale" property
    private static class ScaleTarget {
        /**
         * View whose X and Y scale are driven together.
         */
        View target;
        public ScaleTarget(View targetButton) {
            this.target = targetButton;
        }

        /**
         * ObjectAnimator calls this by reflection for the property name "scale". Setting both axes
         * keeps the scaling uniform.
         */
        public void setScale(float scale) {
            target.setScaleX(scale);
            target.setScaleY(scale);
        }

        /**
         * Reads X only, which matches Y as long as all scaling goes through setScale.
         */
        public float getScale() {
            return target.getScaleX();
        }
    }

    @Override
    public void onRedPacketsFaceThemeConfigAck(RedPacketsFaceThemeConfig config) {
        // Only the red-packet branch uses a theme image. An amount of 0 or below keeps the retry
        // image whatever the config says, and a null config leaves the current image.
        if(isHongbaoBegin) {
            if(redPacketAmount <= 0) {
                mTopTextImageView.setImageResource(R.drawable.ww_red_packet_reget);
            }else {
                if(config != null) {
                    Image.load(config.gameTextImage,mTopTextImageView);
                }
            }
        }
    }
}
