/*
 * A panel with player and game volume seek bars whose 0–100 progress is passed to the
 * IPKGameLinkAndVolumeLogic presenter and announced as a touch through Transfer. On construction
 * it inflates the layout, wires the listeners, then sets both bars from the current stream levels
 * converted back to percent. While attached it receives update callbacks that resync the player
 * bar, and when it becomes GONE it saves both bar positions through the presenter.
 */
package com.duowan.makefriends.pkgame.volume;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.game.R;
import com.duowan.makefriends.pkgame.pksingleprocess.volume.IPKGameLinkAndVolumeLogic;
import com.duowan.makefriends.pkgame.pksingleprocess.volume.PKGameLinkAndLinkAndVolumePresenter;

public class PKGameVolumeView extends FrameLayout implements IPKVolumeCallbacks.UpdateVolumeViewCallback{
    private SeekBar playerVolumeBar;
    private SeekBar gameVolumeBar;
    private View contentView;
    private Context context;
    /**
     * Read from the presenter's static instance when the view is created; every volume read and
     * write in this view goes through it.
     */
    private IPKGameLinkAndVolumeLogic volumeLogic = PKGameLinkAndLinkAndVolumePresenter.instance;

    public PKGameVolumeView(@NonNull Context context) {
        this(context, null);
    }

    public PKGameVolumeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PKGameVolumeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.game_pk_game_volume_layout, this, true);
        initViews(contentView);
        // Must follow initViews, which fills the bar fields that initSeekBars uses.
        initSeekBars();
    }

    private void initViews(View layout) {
        playerVolumeBar = (SeekBar) layout.findViewById(R.id.ww_player_volume);
        gameVolumeBar = (SeekBar) layout.findViewById(R.id.ww_game_volume);
    }

    private void initSeekBars() {
        playerVolumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                SLog.info("PKGameVolumeView", "initSeekBar play:%d", progress);
                // fromUser is not checked, so programmatic setProgress calls also reach
                // adjustPlayerVolume here, with callerapi true.
                volumeLogic.adjustPlayerVolume(progress, true);
                Transfer.getDispatcher(IPKVolumeCallbacks.VolumeViewTouchCallback.class).onVolumeViewTouch();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        gameVolumeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                SLog.info("PKGameVolumeView", "initSeekBar game:%d", progress);
                volumeLogic.adjustGameVolume(progress);
                Transfer.getDispatcher(IPKVolumeCallbacks.VolumeViewTouchCallback.class).onVolumeViewTouch();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Runs after the listeners are set, so synced values that differ from a bar's current
        // progress flow back through the adjust methods.
        syncProgress();
    }

    private void syncProgress() {
        syncGameProgress();
        syncPlayerProgress();
    }

    private void syncGameProgress() {
        int maxGameVolume = volumeLogic.getGameMaxVolume();
        int gameVolume = 0;
        if(maxGameVolume != 0) {
            gameVolume = volumeLogic.getGameVolume();
            // Integer division into percent, e.g. level 7 of max 15 gives 700/15=46; a max of 0
            // skips the division and leaves the bar at 0.
            gameVolume = gameVolume * 100 / maxGameVolume;
        }
        gameVolumeBar.setProgress(gameVolume);
    }

    private void syncPlayerProgress() {
        int maxPlayerVolume = volumeLogic.getPlayerMaxVolume();
        int playerVolume = 0;
        if(maxPlayerVolume != 0) {
            playerVolume = volumeLogic.getPlayerVolume();
            // getPlayerVolume reports 1 when the stream is 0 but progress is nonzero, so the bar
            // stays above 0, e.g. 1 of max 5 gives 20.
            playerVolume = playerVolume * 100 / maxPlayerVolume;
        }
        playerVolumeBar.setProgress(playerVolume);
    }

    /**
     * Steps the game bar by 10; SeekBar clamps the value to its range, and the change reaches the
     * game volume through the bar's listener.
     */
    public void setGameVolume(boolean turnUp) {
        int volume = gameVolumeBar.getProgress();
        if (turnUp)
            volume += 10;
        else
            volume -= 10;

        gameVolumeBar.setProgress(volume);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered only while attached, so onUpdateVolumeViewCallback arrives only while the
        // view is in a window.
        Transfer.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        Transfer.unregister(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only GONE triggers the save; INVISIBLE does not.
        if (visibility == View.GONE) {
            saveVolumeState(); // 在面板隐藏的时候保存音量状态
        }
    }

    /**
     * Saves bar positions in percent, not stream levels, which initVolume later scales again.
     */
    public void saveVolumeState() {
        int _gameVolume = gameVolumeBar.getProgress();
        int _playerVolume = playerVolumeBar.getProgress();
        volumeLogic.saveVolume(_gameVolume, _playerVolume);
    }

    @Override
    public void onUpdateVolumeViewCallback() {
        // Only the player bar is resynced, since resetVolume and mutePlayerVolume change only the
        // player level.
        syncPlayerProgress();
    }
}
