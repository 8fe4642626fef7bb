/*
 * Runs the pre-game screen of the red-packet single game: it shows the event's date range, a
 * status card with the remaining tries, and buttons to go back, open the withdrawal page or start.
 * onCreate binds the views, registers with NotificationCenter and sends config requests. The
 * implemented callbacks then fill in the date range, the logo, the invite state and whether Start
 * is enabled. Pressing Start asks FaceDanceSingleLogic to join a game, and a successful join
 * result opens SingleGameActivity and counts one try down on the card.
 */
package com.duowan.makefriends.singlegame.redpacket;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.common.permission.CameraPermissionChecker;
import com.duowan.makefriends.common.util.FP;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.common.web.WebActivity;
import com.duowan.makefriends.config.HttpConfigUrlProvider;
import com.duowan.makefriends.msg.util.TimeUtil;
import com.duowan.makefriends.singlegame.RedPacketManager;
import com.duowan.makefriends.singlegame.SingleGameActivity;
import com.duowan.makefriends.singlegame.callback.SingleGameCallback;
import com.duowan.makefriends.singlegame.facedancesingle.FaceDanceSingleLogic;
import com.duowan.makefriends.singlegame.statics.StaticsWrapper;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import nativemap.java.Types;

public class RedPacketPrepareActivity extends MakeFriendsActivity implements SingleGameCallback,
        SingleGameCallback.InviteVerifyCallback, SingleGameCallback.RemainGameCountCallback, SingleGameCallback.JoinGameCallback,
        SingleGameCallback.FaceThemeConfigCallback{
    public static final String GAME_ID = "game_id";
    private static final String TAG = "RedPacketPrepareActivity";
    /**
     * Formal and test variants of the withdrawal page; onViewClicked picks one by
     * HttpConfigUrlProvider.mIsFormalServer.
     */
    public static final String MY_PACKET_URL = "http://redpacket.example/a/rush_top/withDraw.html";
    public static final String MY_PACKET_TEST_URL = "http://redpacket-test.example/a/rush_top/withDraw.html";
    /**
     * Set from the GAME_ID extra in onCreate; an empty value stops onCreate before the layout is
     * set.
     */
    String gameId ="";

    @BindView(R.id.ww_iv_back)
    ImageView mWwIvBack;
    @BindView(R.id.btn_my_packet)
    Button mBtnMyPacket;
    @BindView(R.id.btn_start)
    Button mBtnStart;
    @BindView(R.id.ww_game_status_card)
    RedPacketGameStatusCard mWwGameStatusCard;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.iv_top)
    ImageView mTopImageView;


    @Override
    public void onRedPacketConfigAck(Types.SRedPacketXXLConfig xxlConfig) {
        if(xxlConfig != null){
            // Multiplying by the long literal 1000L keeps the product in long range, so a value
            // like 1,500,000,000 becomes 1,500,000,000,000 instead of wrapping as int arithmetic
            // would.
            String startTime = TimeUtil.getMMDDDateFormat2(xxlConfig.startTime * 1000L);
            String endTime = TimeUtil.getMMDDDateFormat2(xxlConfig.endTime * 1000L);

            mTvTime.setText(startTime + "-" + endTime);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before the gameId check, so even an instance that returns early
        // stays registered until onDestroy removes it.
        NotificationCenter.INSTANCE.addObserver(this);
        gameId = getIntent().getStringExtra(GAME_ID);
        if(FP.empty(gameId)) return;
        setContentView(R.layout.ww_red_packet_prepare_activity);
        ButterKnife.bind(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        FaceDanceSingleLogic.getInstance().sendRedPacketConfigReq();
        InviteVerifyModel.getInstance().init();
        // A face theme config that RedPacketManager already holds is applied at once, so the logo
        // appears without waiting for the request below. This must come after ButterKnife.bind
        // because the ack handler loads into mTopImageView.
        if (RedPacketManager.getInstance().getFaceThemeConfig() != null) {
            onRedPacketsFaceThemeConfigAck(RedPacketManager.getInstance().getFaceThemeConfig());
        }
        RedPacketManager.getInstance().sendConfigReq();
        StaticsWrapper.withAction("show").report();
    }


    /**
     * Checks camera permission before starting this screen; without it a toast is shown and
     * nothing is launched.
     */
    public static void navigateFrom(final Activity activity, String gameId) {
        if (!CameraPermissionChecker.checkCameraAuth()) {
            LogFacade.error(TAG, "navigate from error, camera permission not avalival");
            MakeFriendsApplication.showToast(R.string.ww_join_open_camera_fail);
            return;
        }

        Intent intent = new Intent(activity, RedPacketPrepareActivity.class);
        intent.putExtra(GAME_ID, gameId);
        activity.startActivity(intent);
    }
    @OnClick({R.id.ww_iv_back, R.id.btn_my_packet, R.id.btn_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ww_iv_back:
                finish();
                break;
            case R.id.btn_my_packet:
                WebActivity.navigateFrom(this, HttpConfigUrlProvider.mIsFormalServer?MY_PACKET_URL:MY_PACKET_TEST_URL);
                break;
            case R.id.btn_start:
                // With no tries left, a toast is shown and no join request is sent.
                if (mWwGameStatusCard.getRemainGameTimes() <= 0) {
                    ToastUtil.showCenter("分享邀请码可以增加游戏次数");
                    return;
                }
                // Without a loaded red-packet config, pressing Start does nothing. The camera is
                // checked again because permission may have changed since navigateFrom.
                if (FaceDanceSingleLogic.getInstance().getRedPacketConfig() != null) {
                    if (!CameraPermissionChecker.checkCameraAuth()) {
                        LogFacade.error(TAG, "onViewClicked error, camera permission not avalival");
                        MakeFriendsApplication.showToast(R.string.ww_join_open_camera_fail);
                        return;
                    }
                    FaceDanceSingleLogic.getInstance().sendJoinGameReq(true);
                }
                break;
            default:
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NotificationCenter.INSTANCE.removeObserver(this);
    }

    @Override
    public void onInviteVerifyAvailable(boolean available) {
        mWwGameStatusCard.setInviteVerifyAvailable(available);
    }


    @Override
    public void onPKSingleJoinGame(Types.TRoomResultType result, boolean joinOrLeave) {
        LogFacade.info(TAG, "onPKSingleJoinGame result:%s joinOrLeave :%b isResume()%b", result, joinOrLeave, isResume());
        // Leave events are ignored, and so are results that arrive while isResume() is false. As a
        // result, a background instance neither opens the game nor uses up a try.
        if (!joinOrLeave || !isResume())
            return;
        if (result == Types.TRoomResultType.kRoomResultTypeOk) {
            //加入房间成功
            SingleGameActivity.navigateFrom(this);
            // The card's count is lowered locally after navigating. When it reaches zero, Start is
            // disabled: for example, 1 remaining becomes 0 and the button stays off until a later
            // onRemainGameCountAck with a positive count enables it.
            mWwGameStatusCard.decrementGameTimes();
            if (mWwGameStatusCard.getRemainGameTimes() <= 0) {
                mBtnStart.setEnabled(false);
            }
        } else {
            //加入房间失败
            ToastUtil.showCenter("加入游戏失败，请重试");
        }

    }

    @Override
    public void onRemainGameCountAck(int single_game_remain_count) {
        // Enables Start only for a positive count; zero or a negative value disables it.
        mBtnStart.setEnabled(single_game_remain_count > 0);
    }

    @Override
    public void onRedPacketsFaceThemeConfigAck(RedPacketsFaceThemeConfig redPacketsFaceThemeConfig) {
        // A null config leaves the current top image unchanged.
        if (redPacketsFaceThemeConfig != null) {
            //logo change
            Image.load(redPacketsFaceThemeConfig.gameLogoImage, mTopImageView);
        }
    }
}
