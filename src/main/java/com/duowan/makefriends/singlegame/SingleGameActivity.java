package com.duowan.makefriends.singlegame;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.duowan.makefriends.MakeFriendsActivity;
import com.duowan.makefriends.R;
import com.duowan.makefriends.common.MFToast;
import com.duowan.makefriends.pkgame.facedance.Accelerometer;
import com.duowan.makefriends.pkgame.facedance.CameraRendererFaceDance;
import com.duowan.makefriends.pkgame.facedance.STMobileFaceTrackingWrapper;
import com.duowan.makefriends.singlegame.callback.SingleGameCallback;
import com.duowan.makefriends.singlegame.facedancesingle.FaceDanceSingleController;
import com.duowan.makefriends.singlegame.facedancesingle.FaceDanceSingleLogic;
import com.yy.androidlib.util.notification.NotificationCenter;

import nativemap.java.Types;

/**
 * The red-packet face-dance game screen: the front camera with the game drawn over the player's face (the renderer
 * driven by FaceDanceSingleController, the faces from the face tracker). It is in the game on the server while it
 * lives (the heartbeat runs once the join is answered OK), asks for the result when the game ends and closes when it
 * is answered (FaceDanceSingleLogic keeps it for the red-packet pages); a forced quit shows its reason and closes the
 * screen.
 */
public class SingleGameActivity extends MakeFriendsActivity implements SingleGameCallback.FaceThemeConfigCallback,
        SingleGameCallback.GameStageListener, SingleGameCallback.GameResultCallback, SingleGameCallback.ForceQuitCallback {

    private CameraRendererFaceDance mRenderer;
    private Accelerometer mAcc;
    private STMobileFaceTrackingWrapper mTrackingWrapper;

    public static void navigateFrom(Context context) {
        Intent intent = new Intent(context, SingleGameActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NotificationCenter.INSTANCE.addObserver(this);
        setContentView(R.layout.ww_facedance_activity_main_facedance);
        mRenderer = (CameraRendererFaceDance) findViewById(R.id.renderer_view);
        mRenderer.setGameController(new FaceDanceSingleController());
        mAcc = new Accelerometer(getApplicationContext());
        mTrackingWrapper = new STMobileFaceTrackingWrapper(getApplicationContext(), mRenderer);
        FaceDanceSingleLogic.getInstance().sendJoinGameReq(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAcc.start();
        mTrackingWrapper.onResume();
        mRenderer.startPreview();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAcc.stop();
        mTrackingWrapper.onPause();
        mRenderer.stopPreview();
    }

    @Override
    protected void onDestroy() {
        NotificationCenter.INSTANCE.removeObserver(this);
        mTrackingWrapper.deInit();
        mRenderer.stopGame();
        // leaving also stops the heartbeat
        FaceDanceSingleLogic.getInstance().sendJoinGameReq(false);
        super.onDestroy();
    }

    @Override
    public void onPKSingleJoinGame(Types.TRoomResultType result, boolean joinOrLeave) {
        if (!joinOrLeave || isFinishing()) {
            return;
        }
        if (result == Types.TRoomResultType.kRoomResultTypeOk) {
            FaceDanceSingleLogic.getInstance().startHeartbeat();
        } else {
            finish();
        }
    }

    @Override
    public void onGameStart(int totalSeconds) {
    }

    @Override
    public void onGameLevelGap(int levelGapCount) {
    }

    @Override
    public void onGameEnd() {
        FaceDanceSingleLogic.getInstance().sendGameResultReq();
    }

    @Override
    public void onGameResultAck(Types.TRoomResultType result, Types.SRedPacketXXLGameResult gameResult) {
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    public void onForceQuit(String reason) {
        MFToast.showError(reason);
        finish();
    }
}
