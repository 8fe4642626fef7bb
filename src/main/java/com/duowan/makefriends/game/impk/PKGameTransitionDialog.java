/*
 * Shows a non-cancelable pre-game dialog for a PK match with the local user's portrait and name,
 * the opponent's, and the game's image, name and mode icon, then counts down from 3 before
 * signalling the end of the prelude. showDialog builds the dialog and stores the fragment before
 * calling show. This order matters because onCreate runs on show, loads images through that
 * fragment and starts the countdown. The countdown task reposts itself once a second on a
 * main-looper handler. When it reaches zero it dispatches onPreludeEnd and dismisses the dialog,
 * and dismiss clears the three loaded images.
 */
package com.duowan.makefriends.game.impk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.common.provider.game.IPKGameData;
import com.duowan.makefriends.common.provider.game.bean.GameEntity;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.framework.SafeDispatchHandler;
import com.duowan.makefriends.framework.image.Images;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.ui.dialog.SafeDialog;
import com.duowan.makefriends.framework.ui.widget.personcircleimageview.PersonCircleImageView;
import com.duowan.makefriends.framework.ui.widget.roundedimageview.RoundedImageView;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.game.R2;
import com.duowan.makefriends.pkgame.IPKCallback;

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

    private String gameId;
    private long hisUid;
    private IPersonal personal;
    private int countdown;
    private Handler handler;
    private BaseSupportFragment fragment;

    /**
     * With countdown starting at 3, the label reads 3, then 2, then 1 one second apart. On the
     * third run countdown reaches 0, the label is set back to "1" rather than "0", the prelude-end
     * callback fires and the dialog closes, and no further post is made.
     */
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            countdown--;
            timeTv.setText(String.valueOf(countdown));

            if (countdown <= 0) {
                //show as "1" when finish
                timeTv.setText("1");
                SLog.info("PKGameTransitionDialog", "mTimeCounter onPreludeEnd");

                Transfer.getDispatcher(IPKCallback.IGamePreludeCallback.class).onPreludeEnd();
                PKGameTransitionDialog.this.dismiss();
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    /** @param gameId id used to look up the game's info */
    public PKGameTransitionDialog(@NonNull Context context, String gameId, long hisUid) {
        super(context, R.style.game_style_werewolf_common_dialog);
        personal = Transfer.getImpl(IPersonal.class);
        // The handler is bound to the main looper so countdownTask's view updates run on the UI
        // thread.
        countdown = 3;
        handler = new SafeDispatchHandler(Looper.getMainLooper());
        this.gameId = gameId;
        this.hisUid = hisUid;
    }

    /**
     * When the fragment or its context is null, this only logs an error, so no dialog shows and
     * onPreludeEnd is not dispatched from here.
     */
    public static void showDialog(BaseSupportFragment fragment, String gameId, long hisUid) {
        if (fragment != null && fragment.getContext() != null) {
            PKGameTransitionDialog dialog = new PKGameTransitionDialog(fragment.getContext(), gameId, hisUid);
            dialog.setFragment(fragment);
            dialog.show();
        } else {
            SLog.error("PKGameTransitionDialog", "[showDialog] null act");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires requestFeature to be called before setContentView. Turning off
        // cancelable keeps the back key and outside touches from closing the dialog mid-countdown.
        if (getWindow() != null) {
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        }
        setContentView(R.layout.game_dialog_pkgame_transition);
        // Binding must follow setContentView so the views exist, and must precede loadPlayers and
        // startCountdown, which write to them.
        ButterKnife.bind(this);
        loadPlayers();
        startCountdown();
    }

    private void setFragment(BaseSupportFragment fragment) {
        this.fragment = fragment;
    }

    private void loadPlayers() {
        // Only the current cached value is read. If no user info is available yet, the portrait
        // and name keep their layout defaults.
        UserInfo userInfo = personal.getMyUserInfo().getValue();
        if (userInfo != null) {
            Images.with(fragment).loadPortrait(userInfo.portrait).placeholder(R.drawable.fw_default_portrait)
                .error(R.drawable.fw_default_portrait).into(myPortrait);
            myName.setText(userInfo.nickname);
        }
        GameEntity gameInfoItemById = Transfer.getImpl(IPKGameData.class).getGameInfoItemById(gameId);
        // A null lookup leaves the game image, name and mode icon as laid out.
        if (gameInfoItemById != null) {
            Images.with(fragment).load(gameInfoItemById.activityImgUrl).into(gameImage);
            gameName.setText(gameInfoItemById.gameName);
            setGameModeIcon(gameInfoItemById.gameMode);
        }
        UserInfo hisUserInfo = personal.getUserInfo(hisUid).getValue();
        if (hisUserInfo != null) {
            Images.with(fragment).loadPortrait(hisUserInfo.portrait).placeholder(R.drawable.fw_default_portrait)
                .error(R.drawable.fw_default_portrait).into(hisPortrait);
            hisName.setText(hisUserInfo.nickname);
        }
    }

    private void startCountdown() {
        // The starting value is shown at once, and the first decrement happens one second later.
        timeTv.setText(String.valueOf(countdown));
        handler.postDelayed(countdownTask, 1000);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Image loads are cleared through the same fragment they were started with.
        Images.with(fragment).clean(myPortrait);
        Images.with(fragment).clean(hisPortrait);
        Images.with(fragment).clean(gameImage);
    }

    private void setGameModeIcon(int mode) {
        // Mode 2 selects the cooperation icon; any other value falls back to the versus icon.
        if (mode == 2) {
            gameModeIcon.setImageResource(R.drawable.game_cooperation);
        } else {
            gameModeIcon.setImageResource(R.drawable.game_vs);
        }
    }
}
