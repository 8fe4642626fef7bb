/*
 * Custom layout with the PK game's mic and speaker buttons, backed by a PKGameBottomBarPresenter
 * built for this view. The constructor inflates and binds the two icons, replays the current call
 * notification into the presenter and applies the starting mic state. Clicks go to the presenter,
 * which calls back through onPkCall and changeMyLineStatus to update icons. Audio status is
 * reported once on the first line-status change and once more, as a room exit, on detach.
 */
package com.duowan.makefriends.game.main.widget.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.duowan.makefriends.common.provider.game.gamelogic.callback.IIMPKGameCallback;
import com.duowan.makefriends.common.provider.helper.IAudioPermission;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.toast.MFToast;
import com.duowan.makefriends.framework.ui.widget.layout.percentlayout.PercentRelativeLayout;
import com.duowan.makefriends.framework.util.ToastUtil;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.game.gamelogic.provider.api.IPKGameCallApi;
import com.duowan.makefriends.game.report.GameStatics;
import com.duowan.makefriends.pkgame.pksingleprocess.BasePresenter;

public class PKGameBottomBar extends PercentRelativeLayout implements View.OnClickListener, IPKGameBottomBarView {
    String gameId;

    @BindView(R.id.ww_pk_mic_status)
    ImageView wwPkMicStatus;

    @BindView(R.id.ww_pk_speaker_status)
    ImageView wwPkSpeakerStatus;

    private Context context;

    /**
     * Field initializers run before the constructor body, so the presenter already exists when the
     * constructor uses it. The constructor and onDetachedFromWindow also cast it to
     * CallChangeNotifyCallback and BasePresenter, so the concrete presenter must implement both.
     */
    IPKGameBottomBarLogic logicPresenter = new PKGameBottomBarPresenter<>(this);
    /**
     * Keeps the room-entry audio report to the first line-status change.
     */
    private boolean initialAudioReported = false;
    /**
     * 1 when the speaker was last set open and 0 when closed; it stays 0 until a status 4 arrives,
     * and both reports send it.
     */
    private int speakerStatus = 0;
    /**
     * Keeps the exit report to one per instance, however often the view is detached.
     */
    private boolean exitReported = false;

    public PKGameBottomBar(Context context) {
        this(context,null);
    }

    public PKGameBottomBar(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PKGameBottomBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // The layout must be inflated before ButterKnife.bind, which looks up the two image views
        // among the inflated children.
        inflate(this.context, R.layout.game_pkgame_bottom_bar, this);
        ButterKnife.bind(this);

        wwPkMicStatus.setOnClickListener(this);
        wwPkSpeakerStatus.setOnClickListener(this);

        ((IIMPKGameCallback.CallChangeNotifyCallback) logicPresenter).onCallChangeNotify(logicPresenter.getCallNotifyInfo());
        // The call notification is replayed just before this, and the starting mic state is then
        // shown and written back to the presenter.
        applyMicStatus(logicPresenter.updateStartMicStatusLogic());
    }

    public void showOpenMicFailed() {
        SLog.info("PKGameBottomBar", "onPkOpenMicFail");
        MFToast.showError("开启麦克风失败，请重启应用重试，并确认开启了录音权限");
        wwPkMicStatus.setImageResource(R.drawable.game);
    }

    @Override
    public void onPkCall(int status) {
        // Codes 0 and 4 show nothing; 1, 2 and 5 show their own toasts; 3, 6, 7 and any unknown
        // code show the generic failure toast.
        switch (status) {
            case 0:
                break;
            case 1:
                ToastUtil.show6("对方不在线");
                break;
            case 2:
                ToastUtil.show6("用户正忙");
                break;
            case 4:
                break;
            case 5:
                ToastUtil.show6("对方正在使用网页版，暂不支持通话");
                break;
            case 3:
            case 6:
            case 7:
            default:
                ToastUtil.show6("连线失败，请稍候重试");
        }
    }

    /**
     * True shows the open icon and false shows R.drawable.game, which this class uses as the
     * closed icon; the state is then stored in the presenter.
     */
    private void applyMicStatus(boolean micStatus) {
        int id = R.drawable.game;
        if (micStatus) {
            id = R.drawable.game_mic_open;
        }
        wwPkMicStatus.setImageResource(id);
        logicPresenter.setMyMicStatus(micStatus);
    }

    private void changeLineStatus (int status) {
        SLog.info("PKGameBottomBar", "changeLineStatus:%d", status);
        // Codes other than 4 and 0 leave speakerStatus unchanged but still show the closed icon,
        // because id starts as closed.
        int id = R.drawable.game_speaker_close;

        // 4: speaker opened, 0: speaker closed
        switch (status) {
            case 4:
                id = R.drawable.game_speaker_open;
                speakerStatus = 1;
                break;
            case 0:
                id = R.drawable.game_speaker_close;
                speakerStatus = 0;
                break;
            default:
                break;
        }

        // The entry report runs after speakerStatus is set, so a first status of 4 reports speaker
        // 1.
        if (!initialAudioReported) {
            reportAudioStatus();
            initialAudioReported = true;
        }

        wwPkSpeakerStatus.setImageResource(id);
        logicPresenter.changeLineStatusLogic(status);
    }

    private void reportAudioStatus() {
        // The mic value comes from IPKGameCallApi's last mic status rather than from the icon,
        // with true sent as 1.
        int openMic = Transfer.getImpl(IPKGameCallApi.class).getLastMicStatus() ? 1:0 ;
        GameStatics.getInstance(AppContext.instance.getContext()).getGameRoomReport().reportRoomAudioStatue("ent_room",openMic,speakerStatus);
    }

    private void reportExitRoom() {
        if (exitReported) {
            return;
        }

        exitReported = true;
        int openMic = Transfer.getImpl(IPKGameCallApi.class).getLastMicStatus() ? 1:0 ;
        GameStatics.getInstance(AppContext.instance.getContext()).getGameRoomReport().reportRoomAudioStatue("exit_room",openMic,speakerStatus);
    }

    @Override
    public void changeMyLineStatus(int status) {
        // Translates the presenter's codes into speaker states: 6 opens the speaker (4) and 7
        // closes it (0); other codes are ignored.
        switch (status) {
            case 6:
                changeLineStatus(4);
                break;
            case 7:
                changeLineStatus(0);
                break;
            default:
                break;
        }
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setVSGameType(int vsGameType) {
        logicPresenter.setVSGameType(vsGameType);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.ww_pk_speaker_status:
                logicPresenter.changeSpeakerState();
                break;
            case R.id.ww_pk_mic_status:
                // The mic only changes after the permission check answers; without permission the
                // mic is reset to closed.
                logicPresenter.checkAudioPermission(new IAudioPermission.AudioPermissionCallback() {
                    @Override
                    public void onResult(boolean hasPermission) {
                        SLog.info("PKGameBottomBar", "onClick permission:%s", hasPermission);
                        if (!hasPermission) {
                            ToastUtil.show6("没有录音权限");
                            resetMic();
                        } else {
                            // The two branches depend on whether the other player's link-mic
                            // version is the normal one.
                            if (logicPresenter.isOtherLinkMicNormalVersion()) {
                                boolean change = logicPresenter.changeMicStatusLogic();
                                SLog.info("PKGameBottomBar", "onClick mic change" + change);
                                int id = change ? R.drawable.game : R.drawable.game_mic_open;
                                wwPkMicStatus.setImageResource(id);
                            } else {
                                // old version: mic status 7 means the mic is about to be opened
                                boolean isOpen = logicPresenter.getMyMicStatus() == 7;
                                int id = isOpen ? R.drawable.game_mic_open : R.drawable.game;
                                wwPkMicStatus.setImageResource(id);
                                logicPresenter.changeMicWithOldVersionStatusLogic();
                            }
                        }
                    }
                });

                break;
            default:
                break;
        }
    }

    /**
     * Shows the closed icon and has the presenter close the mic.
     */
    public void resetMic() {
        wwPkMicStatus.setImageResource(R.drawable.game);
        logicPresenter.closeMic();
    }

    public void updateMicPermission(boolean hasPermission) {
        SLog.info("PKGameBottomBar", "updateMic permission:%s", hasPermission);
        // Only a lost permission acts here; a granted one changes nothing.
        if (!hasPermission) {
            resetMic();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The exit is reported before the view detaches; the presenter is told last, after super.
        reportExitRoom();
        super.onDetachedFromWindow();
        ( (BasePresenter) logicPresenter).onViewDetachFromWindow();
    }


}
