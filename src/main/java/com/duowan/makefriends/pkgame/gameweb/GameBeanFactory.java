/*
 * Builds the GameBean that decides how a game is hosted. createGameViewType picks a view class
 * name from the game id, the current load mode and whether a local path exists. createGameBean
 * attaches the module directory and the match config from PKModel. For the web-view choice it may
 * then replace that config with zip-cache parameters when a local H5 package file exists.
 * GameViewFactory later instantiates whatever class name was stored. The test builders return
 * beans with fixed URLs that are hosted by Cocos2dx.
 */
package com.duowan.makefriends.pkgame.gameweb;

import android.text.TextUtils;

import com.duowan.makefriends.cocos2dx.Cocos2dxGameView;
import com.duowan.makefriends.cocos2dx.GameBean;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.common.util.VersionUtils;
import com.duowan.makefriends.config.HttpConfigUrlProvider;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.pkgame.PKModel;
import com.duowan.makefriends.pkgame.facedance.FaceDanceGameView;
import com.duowan.makefriends.pkgame.pkmetastone.PKMetaStoneModel;
import com.duowan.makefriends.repository.FileHelper;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.io.File;
import java.util.Map;
import java.util.Random;

public class GameBeanFactory {
    private static final String TAG = GameBeanFactory.class.getSimpleName();

    static boolean test = false;

    /**
     * Returns null for an empty id. One specific id maps to FaceDanceGameView. In moduler load
     * mode, an id whose mapped path exists on disk maps to Cocos2dxGameView. Every other non-empty
     * id defaults to X5WebView.
     */
    private static String createGameViewType(String gameId) {

        String gameViewType = null;

        if (TextUtils.isEmpty(gameId)) {
            gameViewType = null;
        } else {
            gameViewType = X5WebView.class.getName();

            // This id is checked before the load mode, so it never reaches the Cocos2dx path.
            if ("biaoqingxiaoxiaole".equals(gameId)) {
                gameViewType = FaceDanceGameView.class.getName();
            } else if (PKMetaStoneModel.getInstance().isModulerLoadGameMode()) {
                LogFacade.info(TAG, "moduler ");
                Map<String, String> modulerPathMap = PKMetaStoneModel.getInstance().getModulerPathMap();

                String gamePath = modulerPathMap.get(gameId);

                LogFacade.info(TAG, "gamePath %s ", gamePath);

                // A missing map entry or a path not on disk leaves the X5WebView default in place.
                if (!TextUtils.isEmpty(gamePath)) {
                    if (FileHelper.exists(gamePath)) {
                        gameViewType = Cocos2dxGameView.class.getName();
                    }
                }
            }
        }

        return gameViewType;
    }

    /**
     * Always returns a bean, even for an empty id, in which case the view class name stored is
     * null.
     */
    public static GameBean createGameBean(String gameId, String gameUrl) {
        String gameViewType = createGameViewType(gameId);

        GameBean gameBean = null;

        String modulerDirByGameId = PKMetaStoneModel.getInstance().getModulerDirByGameId(gameId);

        gameBean = new GameBean(gameId, gameUrl, modulerDirByGameId);

        final JsMatchData jsMatchData = PKModel.instance.getMatchConfigData(gameId);

        gameBean.setJsMatchData(jsMatchData);
        gameBean.setGameViewClass(gameViewType);

        // Only the web-view path can have its match data replaced by zip parameters. The other
        // view types keep the PKModel config set just above.
        if (X5WebView.class.getName().equals(gameViewType)) {
            addX5LoadZipParams(gameId, gameBean);
        }

        LogFacade.info(TAG, "createGameBean() called with: gameId = [" + gameId + "], " +
                "gameUrl = [" + gameUrl + "], gameViewType = [" + gameViewType + "]");

        return gameBean;
    }

    /**
     * Runs only in H5 package mode and only when the mapped file exists. It derives the zip cache
     * directory from the file path and stores it through addLoadZipParams.
     */
    private static void addX5LoadZipParams(String gameId, GameBean gameBean) {
        if (PKMetaStoneModel.getInstance().isH5PackageLoadGameMode(gameId)) {

            Map<String, String> h5PathMap = PKMetaStoneModel.getInstance().getH5PathMap();
            String path = h5PathMap.get(gameId);

            LogFacade.info(TAG, "path %s ", path);

            // Expects h5PathMap to have an entry for gameId whenever the H5 mode check passes.
            File file = new File(path);

            if (file.exists()) {
                LogFacade.info(TAG, "addX5LoadZipParams file exists");
                // The cache dir is the path up to and including its last '/', so "/a/b/game.zip"
                // gives "/a/b/". When i < 1 there is no slash (-1) or only a leading one (0), and
                // no parameters are added.
                int i = path.lastIndexOf("/");

                if (i < 1) {
                    LogFacade.info(TAG, "addX5LoadZipParams lastIndex < 1");
                } else {

                    final String zipCacheDir = path.substring(0, i + 1);
                    LogFacade.info(TAG, "addX5LoadZipParams zipCacheDir=%s", zipCacheDir);
                    addLoadZipParams(gameBean, gameId, zipCacheDir);


                    // Only snapshot builds pointed at a non-formal server notify observers and
                    // show the toast that H5 package loading is in use.
                    if (VersionUtils.isSnapShot()) {
                        if (!HttpConfigUrlProvider.mIsFormalServer) {
                            NotificationCenter.INSTANCE.getObserver(IPKCallback.IPKGameH5VersionInfoCallback.class).onPKGameH5VersionInfo();
                            ToastUtil.showCenter("当前游戏使用 H5 包加载！！！");
                        }
                    }

                }
            }
        }
    }

    /**
     * For the one id it checks, this forces the web view and points the zip cache at a fixed
     * directory.
     */
    private static void testZipLoad(String gameId, GameBean mGameBean) {
        if (gameId.equals("fangkuaitiaoyue")) {
            mGameBean.setGameViewClass(X5WebView.class.getName());
            addLoadZipParams(mGameBean, "fangkuaitiaoyue", "/sdcard/");
        }
    }

    /**
     * Replaces the bean's match data with a fresh JsMatchData that carries only the game id and
     * the cache dir, so any config already set on the bean is dropped.
     */
    private static void addLoadZipParams(GameBean gameBean, String gameId, String zipCacheDir) {
        JsMatchData jsMatchData = new JsMatchData();
        jsMatchData.setGameId(gameId);
        jsMatchData.setZipCacheDir(zipCacheDir);
        gameBean.setJsMatchData(jsMatchData);
    }


    /**
     * Returns a fixed gobang bean hosted by Cocos2dx. A random number from 9 to 18 is spliced into
     * the query string, so each call yields a different URL.
     */
    public static GameBean createTestBean() {
        String gameUrl = "https://res-test.example/hlgame_gobang/web-mobile/index.html?nonstr=123&port=13500&sign=test&timestamp=1516961297&websocketdomain=ws-test.example&wsscheme=wss&post_data=%7B%22channelid%22%3A%22yy%22%2C%22gameid%22%3A%22wuziqi%22%2C%22roomid%22%3A%222234%22%2C%22player%22%3A%7B%22uid%22%3A%2210558890" + (new Random().nextInt(10) + 9) + "%22%2C%22name%22%3A%22testplayer63%22%2C%22avatarurl%22%3A%22http%3A%2F%2Favatar.example%2Favatar1.png%22%2C%22opt%22%3A%22%22%2C%22teamid%22%3A%22%22%7D%7D";
        GameBean gameBean = new GameBean("gobang", gameUrl, "game/gobang");
        gameBean.setGameViewClass(Cocos2dxGameView.class.getName());
        return gameBean;
    }

    public static GameBean createTestWuziqi() {
        String gameId = "wuziqi";
        Map<String, String> modulerPathMap = PKMetaStoneModel.getInstance().getModulerPathMap();

        // Looks up the module directory for the id, which is null when the map has no such entry.
        String modulerDir = modulerPathMap.get(gameId);
        String gameUrl = "https://res-test.example/hlgame_gobang/web-mobile/index.html?nonstr=123&port=13500&sign=test&timestamp=1516961297&websocketdomain=ws-test.example&wsscheme=wss&post_data=%7B%22channelid%22%3A%22yy%22%2C%22gameid%22%3A%22wuziqi%22%2C%22roomid%22%3A%222234%22%2C%22player%22%3A%7B%22uid%22%3A%221055559062%22%2C%22name%22%3A%22testplayer63%22%2C%22avatarurl%22%3A%22http%3A%2F%2Favatar.example%2Favatar1.png%22%2C%22opt%22%3A%22%22%2C%22teamid%22%3A%22%22%7D%7D";
        GameBean gameBean = new GameBean(gameId, gameUrl, modulerDir);
        gameBean.setGameViewClass(Cocos2dxGameView.class.getName());
        return gameBean;
    }
}
