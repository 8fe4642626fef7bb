/*
 * Shows a dialog before a PK game with both players' portraits and names, the game's image, name
 * and mode icon, and a countdown. The user cannot cancel it. showDialog builds it on the activity
 * from getActivityForDialog. onCreate binds views, fills them from PersonModel and PKModel, starts
 * the timer and tells IPKTransitionDialogCallback observers it is showing. When the countdown
 * ends, it passes the stored resource to PKTransitionCallback observers and dismisses itself.
 * dismiss cancels any running timer first, so closing early stops the countdown.
 */
package com.duowan.makefriends.pkgame.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.R;
import com.duowan.makefriends.SafeDialog;
import com.duowan.makefriends.common.image.Image;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.person.widget.PersonCircleImageView;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.room.widget.roundedimageview.RoundedImageView;
import com.duowan.makefriends.vl.VLModelManager;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import nativemap.java.Types;

/**
 * @Description 过渡倒计时界面
 */
public class PKGameTransitionDialog extends SafeDialog {

    @BindView(R.id.count_down_tv)
    protected TextView timeTv;
    @BindView(R.id.game_image)
    protected RoundedImageView gameImage;
    @BindView(R.id.game_name)
    protected TextView gameName;
    @BindView(R.id.my_image)
    protected PersonCircleImageView myPortrait;
    @BindView(R.id.my_name)
    protected TextView myName;
    @BindView(R.id.his_image)
    protected PersonCircleImageView hisPortrait;
    @BindView(R.id.his_name)
    protected TextView hisName;
    @BindView(R.id.game_mode_icon)
    protected ImageView gameModeIcon;

    private PersonModel mPersonModel;
    private String gameId;
    private long uid;
    private Types.PkGameGameResource resource;
    private static final String TAG = PKGameTransitionDialog.class.getSimpleName();
    private CountDownTimer mTimer;
    /**
     * Serves both as the total length and as the shown digit. startTimer reads it once, giving 4 ×
     * 1000 = 4000 ms. Each onTick lowers it by one before display, so the first tick shows 3, not
     * 4.
     */
    private int timeLeft = 4;

    public PKGameTransitionDialog(@NonNull Context context, String gameId, long uid, Types.PkGameGameResource resource) {
        super(context, R.style.ww_style_werewolf_common_dialog);
        this.gameId = gameId;
        this.uid = uid;
        this.resource = resource;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to run before setContentView below, or Android throws. The title and
        // cancel settings are applied only when a window exists.
        if (getWindow() != null) {
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        }
        setContentView(R.layout.ww_dialog_pkgame_transition);
        // Binding must follow setContentView so the ids resolve; initData and the timer both use
        // the bound fields.
        ButterKnife.bind(this);
        // Must be set before initData, which reads both players' profiles from it.
        mPersonModel = VLModelManager.getModel(PersonModel.class);
        initData();
        startTimer();
        NotificationCenter.INSTANCE.getObserver(IPKCallback.IPKTransitionDialogCallback.class).onPKTransitionDialogShow();
    }

    private void initData() {
        // Each block fills its views only when its data is found. A missing profile or game leaves
        // those views as the layout set them.
        Types.SPersonBaseInfo myBaseInfo = mPersonModel.getMyPersonBaseInfo();
        if (myBaseInfo != null) {
            Image.load(myBaseInfo.portrait, myPortrait);
            myName.setText(myBaseInfo.nickname);
        }
        Types.SPKGameInfoItem gameInfo = PKModel.instance.getGameInfoItemById(gameId);
        if (gameInfo != null) {
            Image.load(gameInfo.gameUrl, gameImage);
            gameName.setText(gameInfo.gameName);
            setGameIcon(gameInfo.gameMode);
        }
        Types.SPersonBaseInfo otherBaseInfo = mPersonModel.getPersonBaseInfo(uid);
        if (otherBaseInfo != null) {
            Image.load(otherBaseInfo.portrait, hisPortrait);
            hisName.setText(otherBaseInfo.nickname);
        }

    }

    private void startTimer() {
        mTimer = new CountDownTimer(timeLeft * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                timeLeft -= 1;
                timeTv.setText(String.valueOf(timeLeft));
            }

            @Override
            public void onFinish() {
                timeTv.setText("0");
                // Observers get the resource given to the constructor. dismiss then cancels this
                // finished timer and clears mTimer.
                NotificationCenter.INSTANCE.getObserver(IPKCallback.PKTransitionCallback.class).onPKTransition(resource);
                dismiss();
            }
        };

        mTimer.start();

    }

    @Override
    public void dismiss() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.dismiss();
    }

    private void setGameIcon(int gameMode) {
        // Mode 2 picks the cooperation icon; every other value, unknown ones included, gets the
        // versus icon.
        if (gameMode == 2) {
            gameModeIcon.setImageResource(R.drawable.ww_pkgame_cooperation);
        } else {
            gameModeIcon.setImageResource(R.drawable.ww_pkgame_vs);
        }
    }

    public static void showDialog(String gameId, long uid, Types.PkGameGameResource resource) {
        // With no activity, nothing is shown and only an error is logged, so neither the countdown
        // nor any observer callback happens.
        Activity act = MakeFriendsApplication.instance().getActivityForDialog();
        if (null != act) {
            PKGameTransitionDialog dialog = new PKGameTransitionDialog(act, gameId, uid, resource);
            dialog.show();
        } else {
            LogFacade.error(TAG, "[showDialog] null act");
        }
    }


}
