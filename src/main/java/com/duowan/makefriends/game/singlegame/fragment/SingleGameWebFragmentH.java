/*
 * Chooses a landscape variant of the single-game web page for horizontal games and keeps device
 * orientation in step with it. chooseFragmentForGame looks the game up by id and returns either
 * the given fragment or a new instance of this class. That instance flags a landscape game in
 * initData, turns the screen to landscape on attach, swaps the loading background, asks for
 * portrait on leaving and forwards configuration changes to the orientation provider.
 */
package com.duowan.makefriends.game.singlegame.fragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;

import com.duowan.makefriends.common.provider.game.IPKGameData;
import com.duowan.makefriends.common.provider.game.bean.GameEntity;
import com.duowan.makefriends.common.provider.home.IOrientation;
import com.duowan.makefriends.common.provider.taglog.IPKGameLogApi;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.game.R;

import org.jetbrains.annotations.Nullable;

public class SingleGameWebFragmentH extends SingleGameWebFragment {

    private static final String logTag = Transfer.getImpl(IPKGameLogApi.class).getLogTag("SingleGameWebFragmentH");

    public static SingleGameWebFragment chooseFragmentForGame(SingleGameWebFragment webFragment, String gameId) {
        GameEntity gameInfo = Transfer.getImpl(IPKGameData.class).getGameInfoItemById(gameId);
        // An id with no game info returns the caller's fragment unchanged.
        if (gameInfo == null) {
             return webFragment;
        }

        // Only a horizontal game swaps in a new landscape fragment; vertical and any other type
        // keep the given one, so callers must use the returned value.
        if (gameInfo.screenType == GameEntity.PKMetaScreenType.PKMetaScreenTypeHorizontal) {
            webFragment = new SingleGameWebFragmentH();
            SLog.i(logTag, gameId + " is PKMetaScreenTypeHorizontal game");

        } else if (gameInfo.screenType == GameEntity.PKMetaScreenType.PKMetaScreenTypeVertical) {
            SLog.i(logTag, gameId + " is PKMetaScreenTypeVertical game");
        }

        return webFragment;
    }

    @Override
    protected void initData() {
        super.initData();
        Transfer.getImpl(IOrientation.class).setLandScapeGame(true);
    }

    @Override
    public void onLoadBgReady(@Nullable View loadBg) {
        super.onLoadBgReady(loadBg);
        loadBg.setBackgroundResource(R.drawable.game_pk_matching_h_bg);
    }

    /**
     * 竖屏时切换为横屏
     */
    @Override
    public void onAttach(Activity supportActivity) {
        super.onAttach(supportActivity);
        // Only a portrait configuration triggers the switch, so attaching while already landscape
        // leaves orientation alone.
        if (supportActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            SLog.i(logTag, "orientation:SCREEN_ORIENTATION_PORTRAIT to Landscape");
            Transfer.getImpl(IOrientation.class).changeToLandscape(hostActivity);
        }
    }

    /**
     * 切回竖屏
     */
    @Override
    public void onLeaveGame() {
        // Portrait is requested before the parent's own leave handling runs.
        Transfer.getImpl(IOrientation.class).changeToPortrait(hostActivity);
        super.onLeaveGame();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Transfer.getImpl(IOrientation.class).onConfigurationChanged(newConfig);
    }
}
