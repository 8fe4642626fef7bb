/*
 * Builds flat string maps about download requests, successes and failures, and reports each map to
 * HiidoSDK under the event "dldownload". Each public method sets res (2 for a sent request, 1 for
 * success, 0 for error), name and uid, plus dgroup when it is not null. addStats then copies the
 * map into a StatisContent. Success and error reports also read the "errorinfo" list of error maps
 * from the task's process-local info, to attach earlier failures as one concatenated relativeinfo
 * string.
 */
package com.yy.mobile.backgroundprocess.services.downloadcenter.service;

import android.content.Context;

import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.hiidostatis.api.StatisContent;
import com.yy.mobile.backgroundprocess.services.downloadcenter.base.DownloadTask;
import com.yy.mobile.backgroundprocess.services.downloadcenter.service.downloadcenter.request.DownloadRequestManager;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.StringUtils3;
import com.yy.mobile.util.log.LogFacade;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DownloadStatsHelper {

    /**
     * A null id skips the report. A null dgroup is left out rather than sent.
     */
    public static void addSendDownloadRequestStats(final String id, final long uid, final String dgroup) {
        if (id == null) {
            return;
        }
        Map<String, String> map = new HashMap<String, String>(12);
        map.put("res", String.valueOf(2));
        map.put("name", id);
        map.put("uid", String.valueOf(uid));
        if (dgroup != null) {
            map.put("dgroup", dgroup);
        }
        addStats(map);
    }

    public static void addDownloadSuccessStats(Context context, DownloadTask task, long uid, String dgroup) {
        if (task == null) {
            return;
        }
        Map<String, String> map = new HashMap<String, String>(12);
        map.put("res", "1");
        map.put("name", task.getString("filename"));
        // The network type is read from the given context when the report is built, not from when
        // the download finished.
        map.put("net", String.valueOf(NetworkUtils2.getNetworkType(context)));
        map.put("retry", String.valueOf(task.getInt("crtimes")));
        map.put("excex", DownloadRequestManager.isJustUseIpsType() ? "1" : "0");
        // tust is the milliseconds since the task's ctime, which DownloadCenter.createTask stamps.
        // For example, a ctime 4500 ms before now gives "4500".
        map.put("tust", String.valueOf(System.currentTimeMillis() - task.getLong("ctime")));


        // Only retried tasks attach history. Of the stored entries, only maps whose netc equals
        // "1" are appended, each in its toString form. relativeinfo is left out when no entry
        // matches or when errorinfo is not an ArrayList.
        if (task.getInt("crtimes") > 0) {
            Object obj = task.getProcessLocalInfo().get("errorinfo");
            ArrayList<HashMap<String, String>> array = null;
            StringBuilder sb = new StringBuilder();

            if (obj != null && obj instanceof ArrayList) {
                array = (ArrayList<HashMap<String, String>>) obj;
                for (int i = 0; i < array.size(); i++) {
                    HashMap<String, String> map1 = array.get(i);
                    if (map1 != null) {
                        if (StringUtils3.isEqual("1", map1.get("netc"))) {
                            sb.append(map1.toString());
                        }
                    }
                }

                if (sb.length() > 0) {
                    map.put("relativeinfo", sb.toString());
                }
            }
        }

        map.put("uid", String.valueOf(uid));
        if (dgroup != null) {
            map.put("dgroup", dgroup);
        }
        addStats(map);
        LogFacade.debug("DownloadStatsHelper", "addDownloadSuccessStats :" + map.toString());
    }

    public static void addDownloadErrorStats(Context context, DownloadTask task, long uid, String dgroup) {
        if (task == null) {
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("res", "0");
        map.put("name", task.getString("filename"));
        map.put("retry", String.valueOf(task.getInt("crtimes")));
        map.put("excex", DownloadRequestManager.isJustUseIpsType() ? "1" : "0");
        map.put("tust", String.valueOf(System.currentTimeMillis() - task.getLong("ctime")));

        Object objSha = task.getProcessLocalInfo().get("errorinfo");
        ArrayList<HashMap<String, String>> array = null;
        if (objSha instanceof ArrayList) {
            array = (ArrayList<HashMap<String, String>>) objSha;
        }

        // The newest entry, the last in the list, is merged key by key into the report, so its
        // keys replace earlier ones such as res or name. All older entries are concatenated into
        // relativeinfo. With a single entry the loop runs zero times and relativeinfo is an empty
        // string.
        if (array != null && array.size() > 0) {
            HashMap<String, String> map1 = array.get(array.size() - 1);
            if (map1 != null) {
                map.putAll(map1);
            }
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < array.size() - 1; i++) {
                HashMap<String, String> map2 = array.get(i);
                if (map2 != null) {
                    sb.append(map2.toString());
                }
            }
            map.put("relativeinfo", sb.toString());
        }
        // uid and dgroup are written after the merge, so an error entry's keys cannot replace
        // them.
        map.put("uid", String.valueOf(uid));
        if (dgroup != null) {
            map.put("dgroup", dgroup);
        }

        addStats(map);
        LogFacade.debug("DownloadStatsHelper", "addDownloadErrorStats :" + map.toString());
    }

    private static void addStats(final Map<String, String> map) {
        // Null or empty maps are not reported. Each public caller adds at least res, so their maps
        // are never empty.
        if (map == null || map.isEmpty()) {
            return;
        }
        StatisContent params = new StatisContent();
        Set<Map.Entry<String, String>> set = map.entrySet();
        for (Map.Entry<String, String> entry : set) {
            params.put(entry.getKey(), entry.getValue());
        }
        // Any Throwable from the SDK is logged and caught here, so a statistics failure does not
        // propagate to the download callbacks that called this.
        try {
            HiidoSDK.instance().reportStatisticContent("dldownload", params);
        } catch (Throwable tw) {
            LogFacade.error("DownloadStatsHelper HiidoSDK:", tw);
        }
    }
}
