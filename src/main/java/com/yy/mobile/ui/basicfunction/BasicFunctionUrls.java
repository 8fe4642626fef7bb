/*
 * Builds the basic-function request URL from channel ids and optional query parameters, and also
 * checks whether a time span has expired.
 */
package com.yy.mobile.ui.basicfunction;

import com.yy.mobile.model.store.HostStateStore;
import com.yy.mobile.util.StringUtils2;
import com.garvato.core.LianMaiUrls;

import java.util.Iterator;
import java.util.Map;

/**
 * 基础功能所需URLS
 *
 */
public class BasicFunctionUrls {

    /**
     * 有效时间 单位是秒 -> 默认6小时
     */
    public static long EXPIRE_DURATION = 21600;
    /**
     * Compares the span in seconds and treats the boundary as expired, so start 0 and end 21600
     * gives true.
     */
    public static boolean isExpired(long start, long end) {
        return ((end - start) >= EXPIRE_DURATION) ? true : false;
    }

    /**
     * The four ids are joined with "/" right after the base URL, with no separator added before
     * sid.
     */
    public static String buildUrl(long sid, long subSid, long appId, long logoId, Map<String, String> params) {
        StringBuilder baseUrl = new StringBuilder(LianMaiUrls.BASIC_FUNCTION_URL
                + sid
                + "/"
                + subSid
                + "/"
                + appId
                + "/"
                + logoId);
        if(!StringUtils2.isEmpty(params)) {
            Iterator iterator = params.entrySet().iterator();
            baseUrl.append("?");
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                // Only the last entry skips the trailing "&", so the pair order follows the map's
                // iteration order.
                if (iterator.hasNext()) {
                    baseUrl.append(entry.getKey() + "=" + entry.getValue() + "&");
                } else {
                    baseUrl.append(entry.getKey() + "=" + entry.getValue());
                }
            }
            // A query has already been started here, so edition is joined with "&". Any other app
            // id adds no edition.
            if("yym35and".equals(HostStateStore.INSTANCE.getState().getAppId())){
                baseUrl.append("&edition=2");
            } else if("yymand".equals(HostStateStore.INSTANCE.getState().getAppId())){
                baseUrl.append("&edition=1");
            }
        } else {
            // With no params, edition opens the query with "?". For other app ids the URL gets no
            // query at all.
            if("yym35and".equals(HostStateStore.INSTANCE.getState().getAppId())){
                baseUrl.append("?edition=2");
            } else if("yymand".equals(HostStateStore.INSTANCE.getState().getAppId())){
                baseUrl.append("?edition=1");
            }
        }
        return baseUrl.toString();
    }
}
