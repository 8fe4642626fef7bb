/*
 * Sends page-info queries and location-tagged cache-set requests over the ent protocol, and passes
 * two kinds of response on to ICommonConcernClient listeners. The constructor registers this
 * object as a core client, so onReceive gets ent messages. It also registers the protocol parsers
 * that turn incoming packets into the ProtocolHelper response types. Both request methods convert
 * Long page ids into Uint32 values and send nothing for a null or empty list.
 */
package com.garvato.core.foundation;

import com.yy.mobile.util.log.LogFacade;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager3;
import com.garvato.core.ent.IEntClient;
import com.garvato.core.ent.protos.EntMessage;

import java.util.ArrayList;
import java.util.List;

public class CommonConcernCore extends AbstractBaseCore implements ICommonConcernCore {


    public CommonConcernCore() {
        CoreManager3.addClient(this);
        //注册相关的解析类
        ProtocolHelper.register();
    }

    @Override
    public void requestPageInfos(List<Long> pageIds) {
        // A null or empty list sends no request, and no response event follows.
        if (pageIds != null && pageIds.size() > 0) {
            ProtocolHelper.CacheGetRequest cacheGetRequest = new ProtocolHelper.CacheGetRequest();
            List<Uint32> targetIds = new ArrayList<>();
            for (int i = 0; i < pageIds.size(); i++) {
                targetIds.add(new Uint32(pageIds.get(i).longValue()));

            }
            cacheGetRequest.pageIds = targetIds;
            sendEntRequest(cacheGetRequest);
        }
    }

    @Override
    public void requestLbsInfo(List<Long> pageIds) {
        // Same guard as requestPageInfos: nothing is sent for a null or empty id list.
        if (pageIds != null && pageIds.size() > 0) {
            ProtocolHelper.CacheSetRequest cacheSetRequest = new ProtocolHelper.CacheSetRequest();
            List<Uint32> targetIds = new ArrayList<>();
            for (int i = 0; i < pageIds.size(); i++) {
                targetIds.add(new Uint32(pageIds.get(i).longValue()));
            }
            // The location comes from the cached value in FoundationCore, so no location lookup
            // happens here.
            BdLocation bdLocation = CoreManager3.getCore(FoundationCore.class).getCurLocationCache();
            // The location fields are added only when a cached location exists and the request
            // carries a params map. Otherwise the request goes out with the page ids only.
            if (bdLocation != null && cacheSetRequest.params != null) {
                cacheSetRequest.params.put("latitude", String.valueOf(bdLocation.latitude));
                cacheSetRequest.params.put("longitude", String.valueOf(bdLocation.longitude));
                cacheSetRequest.params.put("country", bdLocation.country);
                cacheSetRequest.params.put("province", bdLocation.province);
                cacheSetRequest.params.put("city", bdLocation.city);
                // The district value is stored under the key "dept".
                cacheSetRequest.params.put("dept", bdLocation.district);
            }
            cacheSetRequest.pageIds = targetIds;
            // The ids are set after the params, but both are set before sending.
            sendEntRequest(cacheSetRequest);
            LogFacade.debug("ICommonConcernImpl", "UserInfoCoreImpl requestLBSInfo ");
        }
    }

    @CoreEvent(coreClientClass = IEntClient.class)
    public void onReceive(EntMessage message) {
        // Messages are filtered first by service id (max) and then by URI (min). Anything else
        // sent to IEntClient is ignored here.
        if (message.getMax().equals(ProtocolHelper.ServiceIds.SERVICE_ID)) {
            if (message.getMin().equals(ProtocolHelper.CacheQueryResponse.QUERY_RES_URI)) {
                // The cast depends on the min URI identifying the message as a CacheQueryResponse,
                // which the parsers registered in the constructor provide.
                ProtocolHelper.CacheQueryResponse hotViewerPageResult = (ProtocolHelper.CacheQueryResponse) message;
                // Listeners receive the result and the extend info as separate arguments.
                notifyClients(ICommonConcernClient.class, "onReceiveCommonConcernResp", hotViewerPageResult.getResult(), hotViewerPageResult.getExtendInfo());
                LogFacade.debug("ICommonConcernImpl", " onReceive  UserRelationResp " );
            } else if (message.getMin().equals(ProtocolHelper.PagesResponse.RESP_URI)) {
                ProtocolHelper.PagesResponse pagesResponse = (ProtocolHelper.PagesResponse) message;
                LogFacade.debug("ICommonConcernImpl", "onReceive LbsTimeResp ");
                // Only the page infos of a PagesResponse are forwarded.
                notifyClients(ICommonConcernClient.class, "onReceiveLbsTimeResp", pagesResponse.getPageInfos());
            }
        }
    }

}
