/*
 * Holds the module list from the service, split by type into a GEngine map and an h5 map, and
 * matches it against the locally cached auto-download entries. onCreate loads the cached ids. Each
 * full response marks matching beans as auto_download and removes those ids. It then flags the
 * data ready, notifies IDownloadCallback, starts auto download after a delay and passes the
 * remaining ids to ModulerCacheUtil for deletion.
 */
package com.duowan.makefriends.game.gamedata.provider;

import com.duowan.makefriends.common.provider.game.bean.ModulerBean;
import com.duowan.makefriends.common.provider.game.pkmetastone.IDownload;
import com.duowan.makefriends.common.provider.game.pkmetastone.IDownloadCallback;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.pkgame.data.IPKModulerData;
import com.silencedut.hub_annotation.HubInject;
import com.silencedut.taskscheduler.TaskScheduler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@HubInject(api = IPKModulerData.class)
public class PKModulerDataImpl implements IPKModulerData {

    /**
     * These are keySet views of the maps filled in onCreate, so removing an id also drops its
     * entry from that map. After a response they hold only the cached ids the service no longer
     * lists. Both are null until onCreate runs.
     */
    private Set<String> gEngineAutoDownloadIds, h5AutoDownloadIds;

    private Map<String, ModulerBean> modulerGameInfoMap = new HashMap<>();
    private Map<String, ModulerBean> h5PkgGameInfoMap = new HashMap<>();

    /**
     * Set by the first full response and never cleared.
     */
    private boolean dataReady = false;


    @Override
    public boolean isPKModulerDataReady() {
        return dataReady;
    }


    @Override
    public Map<String, ModulerBean> getModulerGameInfoMap() {
        return modulerGameInfoMap;
    }

    @Override
    public Map<String, ModulerBean> getH5PkgGameInfoMap() {
        return h5PkgGameInfoMap;
    }


    @Override
    public void onSendPKMetaGetAllModulerRes(List<ModulerBean> modulerBeanList) {
        SLog.info("Moduler_DataImpl", "onSendPKMetaGetAllModulerRes size %d", modulerBeanList.size());
        modulerGameInfoMap.clear();
        h5PkgGameInfoMap.clear();
        // Beans of any other type are skipped, and a repeated game id overwrites the earlier bean.
        for (ModulerBean bean : modulerBeanList) {
            if ("GEngine".equals(bean.getType())) {
                markAutoDownload(bean, gEngineAutoDownloadIds);
                modulerGameInfoMap.put(bean.getGameId(), bean);
                SLog.info("Moduler_DataImpl", "onSendPKMetaGetAllModulerRes modulerList %s", bean.getGameId());
            } else if ("h5".equals(bean.getType())) {
                markAutoDownload(bean, h5AutoDownloadIds);
                h5PkgGameInfoMap.put(bean.getGameId(), bean);
                SLog.info("Moduler_DataImpl", "onSendPKMetaGetAllModulerRes h5PkgList %s", bean.getGameId());
            }
        }

        dataReady = true;
        Transfer.getDispatcher(IDownloadCallback.class).onModulerDataReady();

        openAutoDownloadDelayed(2000);

        ModulerCacheUtil.deleteHandDownloadGames2(gEngineAutoDownloadIds, h5AutoDownloadIds);
    }

    private void markAutoDownload(ModulerBean bean, Set<String> autoDownloadIds) {
        // The id is removed as soon as it matches, so each cached id marks at most one bean for
        // the lifetime of this object. A later response will not mark that id again.
        if (autoDownloadIds.remove(bean.getGameId())) {
            bean.setUpdateType("auto_download");
        }
    }

    private void openAutoDownloadDelayed(final long delayMillis) {
        TaskScheduler.a(new Runnable() {
            @Override
            public void run() {
                try {
                    // The sleep blocks the thread running this task for delayMillis. If the thread
                    // is interrupted, the stack trace is printed and auto download opens early.
                    Thread.sleep(delayMillis);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                IDownload download = Transfer.getImpl(IDownload.class);
                download.openAutoDownload(0);
            }
        });
    }


    @Override
    public void onSendPKMetaGetModulerRes(List<ModulerBean> modulerBeanList) {

    }

    @Override
    public void onCreate() {
        Map<String, ModulerBean> h5AutoDownloadMap = new HashMap<>();
        Map<String, ModulerBean> gEngineAutoDownloadMap = new HashMap<>();
        ModulerCacheUtil.loadModulerCache(h5AutoDownloadMap, gEngineAutoDownloadMap);
        h5AutoDownloadIds = h5AutoDownloadMap.keySet();
        gEngineAutoDownloadIds = gEngineAutoDownloadMap.keySet();
    }


}
