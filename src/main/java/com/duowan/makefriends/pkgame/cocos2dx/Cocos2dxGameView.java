/*
 * Hosts a cocos2d-x game inside a fragment and starts it only when two separate conditions both
 * hold. The first is that the engine has reported that init finished. The second is that the host
 * has said the game is visible, through onGameVisible or onPkLoading. Shutdown runs as a chain of
 * engine callbacks: a forced clean at init asks the view model to exit, didGameExit asks the
 * engine to clear itself, and didClearNativeEngine marks the view destroyed and finishes the
 * fragment.
 */
package com.duowan.makefriends.pkgame.cocos2dx;

import android.view.ViewGroup;

import com.duowan.makefriends.common.fragmentation.BaseSupportFragment;
import com.duowan.makefriends.framework.log.Logger;
import com.duowan.makefriends.framework.viewmodel.ViewModelProvider;
import com.duowan.makefriends.pkgame.gameweb.GameBean;
import com.duowan.makefriends.pkgame.gameweb.GameView;
import com.duowan.makefriends.pkgame.gameweb.LoadCallback;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxStateCallback;
import org.cocos2dx.lib.Cocos2dxView;

public class Cocos2dxGameView extends Cocos2dxView implements GameView, Cocos2dxStateCallback {
    private Cocos2dxViewModel viewModel;
    private String gameId = null;
    private String gamePath = null;
    private String gameUrl = null;
    private BaseSupportFragment fragment;
    private boolean destroyed = false;
    private boolean gameVisible = false;
    private boolean initFinished = false;
    private LoadCallback loadCallback;
    /**
     * Copies the game id, path and url out of the bean because onCreate passes them to init later.
     * Registering itself as the state callback routes the engine's init, exit and clear events
     * into this class. The view model is scoped to the fragment.
     */
    public Cocos2dxGameView(BaseSupportFragment fragment, GameBean gameBean) {
        super(fragment.getContext());
        this.fragment = fragment;
        this.gameId = gameBean.getGameId();
        this.gamePath = gameBean.getGamePath();
        this.gameUrl = gameBean.getGameUrl();
        setCocos2dxStateCallback(this);
        viewModel = ViewModelProvider.get(this.fragment, Cocos2dxViewModel.class);
    }


    @Override
    public void onCreate() {
        super.init( gameId,  gamePath,  gameUrl);
        destroyed = false;
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Logger.debug("cocos2dx-android", "onCreateView=2");

        Cocos2dxGLSurfaceView res = new Cocos2dxGLSurfaceView(fragment.getContext());
        // RGB565 with a 16-bit depth buffer and an 8-bit stencil buffer
        res.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        return res;
    }

    @Override
    public void onDestroy() {
        Logger.debug("cocos2dx-android", "Cocos2dxGameView onDestroy");
        destroyed = true;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void setVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void onGameVisible() {
        gameVisible = true;
        tryStartGame();
    }

    @Override
    public void onPkLoading() {
        gameVisible = true;
        tryStartGame();
    }

    @Override
    public void addToParent(ViewGroup parent, ViewGroup.LayoutParams params, int index) {
        setLayoutParams(params);
        parent.addView(this, index);
    }


    @Override
    public void onStop() {


    }

    @Override
    public void setLoadCallback(LoadCallback callback) {
        this.loadCallback = callback;
    }

    /**
     * The load callback is told the load succeeded, with an empty string, even when a forced clean
     * follows.
     */
    @Override
    public void onIniteFinish() {
        onMjLogInfo("=======================================================cocos2d onIniteFinish:bForceClean="+bForceClean());
        if(loadCallback != null) {
            loadCallback.onSuccess("");
        }
        // When bForceClean is true, initFinished stays false, so tryStartGame can never start this
        // game and the exit path runs instead.
        if(bForceClean()) {
            doGameExit();
        }else{
            initFinished = true;
            tryStartGame();
        }
    }

    @Override
    public void didGameExit() {
        onMjLogInfo("js pkgame exit do java NativeGameClearEngine");
        doClearNativeEngine();
    }

    @Override
    public void didClearNativeEngine() {
        // Marked destroyed before the fragment finishes, because the engine has already been
        // cleared at this point.
        destroyed = true;
        onMjLogInfo("============================didClearNativeEngine    end==============");
        fragment.finish();
    }

    @Override
    public void onMjLogInfo(String inLogInfo) {
        Logger.info("cocos2dx-android", inLogInfo);
    }

    @Override
    public void onMjLogError(String inLogError) {
        Logger.error("cocos2dx-android", inLogError);

    }

    @Override
    public void doGameExit() {
        onMjLogInfo("==================================================================== java doGameExit====================");
        viewModel.exitGame();
    }

    @Override
    public void setData(Object data) {


    }

    // Starts the game once the engine has finished initializing and the game is visible.
    public void tryStartGame()
    {
        // Both onIniteFinish and the visibility callbacks call this method, so whichever of them
        // arrives second starts the game, in either order.
        if(initFinished && gameVisible) {
            viewModel.startGame();
        }
    }
}
