/*
 * Static helpers that sync game module records between the local module DAO and in-memory maps.
 * One loads stored h5 and GEngine records into maps the caller supplies, one deletes records by
 * id, and one saves a record taken from the IPKModulerData maps. Every DAO call returns a reactive
 * stream that is subscribed to here, so the work and its results arrive asynchronously.
 */
package com.duowan.makefriends.game.gamedata.provider;

import com.duowan.makefriends.common.provider.db.game.IModulerDaoApi;
import com.duowan.makefriends.common.provider.game.bean.ModulerBean;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.rx.SafeConsumer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.pkgame.data.IPKModulerData;
import com.duowan.makefriends.pkgame.pkmetastone.DownLoadErrorCheck;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class ModulerCacheUtil {


    public ModulerCacheUtil() {

    }

    /**
     * Fills h5Games and gEngineGames, keyed by game id, from the stored "h5" and "GEngine"
     * records; each map is filled in its own callback, so a map may still be empty when this
     * method returns.
     */
    public static void loadModulerCache(final Map<String, ModulerBean> h5Games, final Map<String, ModulerBean> gEngineGames) {
        Transfer.getImpl(IModulerDaoApi.class).getModulersByType("h5").subscribe(new SafeConsumer<List<ModulerBean>>() {
            @Override
            public void safeAccept(List<ModulerBean> modulerBeans) {
                SLog.info("Moduler_CacheUtil", "getModulersByType h5 success, size: %d", FP.size(modulerBeans));

                // A map that already holds entries is left untouched, so stored records never
                // overwrite or merge into a populated cache; records sharing a game id leave the
                // last one in list order.
                if (h5Games == null || h5Games.size() == 0) {
                    for (ModulerBean bean : modulerBeans) {
                        h5Games.put(bean.getGameId(), bean);
                    }
                }
            }
        }, new SafeConsumer<Throwable>() {
            @Override
            public void safeAccept(Throwable throwable) throws Exception {
                SLog.info("Moduler_CacheUtil", "getModulersByType h5", throwable);
            }
        });

        Transfer.getImpl(IModulerDaoApi.class).getModulersByType("GEngine").subscribe(new SafeConsumer<List<ModulerBean>>() {
            @Override
            public void safeAccept(List<ModulerBean> modulerBeans) {
                SLog.info("Moduler_CacheUtil", "getModulersByType g_engine success, size: %d", FP.size(modulerBeans));
                // Same rule as the h5 branch: only an empty map is filled.
                if (gEngineGames == null || gEngineGames.size() == 0) {
                    for (ModulerBean bean : modulerBeans) {
                        gEngineGames.put(bean.getGameId(), bean);
                    }
                }
            }
        }, new SafeConsumer<Throwable>() {
            @Override
            public void safeAccept(Throwable throwable) throws Exception {
                SLog.info("Moduler_CacheUtil", "getModulersByType g_engine", throwable);
            }
        });
    }



    /**
     * Removes every id in the first set as a "GEngine" record and every id in the second set as an
     * "h5" record; each delete is started with a bare subscribe(), so its outcome is not observed.
     */
    public static void deleteHandDownloadGames2(Set<String> mNeedAutoDownloadGGames, Set<String> mNeedAutoDownloadH5Games) {
        SLog.info("Moduler_CacheUtil", "deleteHandDownloadGames() called with: mNeedAutoDownloadGGames = [" + mNeedAutoDownloadGGames.size() + "], mNeedAutoDownloadH5Games = [" + mNeedAutoDownloadH5Games.size() + "]");
        if (mNeedAutoDownloadGGames.size() != 0) {
            for (String handDownloadGameId : mNeedAutoDownloadGGames) {
                Transfer.getImpl(IModulerDaoApi.class).deleteModuler(handDownloadGameId, "GEngine").subscribe();
            }
        }

        if (mNeedAutoDownloadH5Games.size() != 0) {
            for (String handDownloadH5GameId : mNeedAutoDownloadH5Games) {
                Transfer.getImpl(IModulerDaoApi.class).deleteModuler(handDownloadH5GameId, "h5").subscribe();
            }
        }
    }

    /**
     * Persists the in-memory module bean for gameId: "h5" reads the h5 package map and "GEngine"
     * reads the module map; any other type, or an id missing from the chosen map, saves nothing.
     */
    public static void saveHandDownloadGame2(String gameId, String type) {
        SLog.info("Moduler_CacheUtil", "saveHandDownloadGame() called with: gameId = [" + gameId + "], type = [" + type + "]");
        ModulerBean bean = null;
        if ("h5".equals(type)) {
            bean = Transfer.getImpl(IPKModulerData.class).getH5PkgGameInfoMap().get(gameId);

        } else if ("GEngine".equals(type)) {
            bean = Transfer.getImpl(IPKModulerData.class).getModulerGameInfoMap().get(gameId);

        }
        if (bean != null) {
            Transfer.getImpl(IModulerDaoApi.class).saveOrReplaceMsg(bean).subscribe(new SafeConsumer<Boolean>() {
                @Override
                public void safeAccept(Boolean aBoolean) throws Exception {
                    SLog.info("Moduler_CacheUtil", "saveOrReplaceMsg: %b", aBoolean);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // The return value of getAvailableMemoryM() is discarded; the call runs before
                    // the failure is logged.
                    DownLoadErrorCheck.getAvailableMemoryM();
                    SLog.error("Moduler_CacheUtil", "saveOrReplaceMsg, SQLiteFullException:", throwable);
                }
            });
        }
    }
}
