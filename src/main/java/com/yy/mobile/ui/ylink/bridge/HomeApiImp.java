/*
 * Home bridge that forwards to core services: host lookup by id, setting the slip parameter and
 * reading the live biz map.
 */
package com.yy.mobile.ui.ylink.bridge;

import com.yy.mobile.ylink.bridge.coreapi.HomeApi;
import com.garvato.core.channel.slipchannel.SlipParam;
import com.garvato.core.CoreManager2;
import com.garvato.core.CoreManager3;
import com.garvato.core.HostProvider;
import com.garvato.core.live.LiveCore.ILiveCore;
import com.garvato.core.slipchannel.ISlipChannelCore;

import java.util.HashMap;

public class HomeApiImp extends HomeApi {
    @Override
    public String getHostById(int id) {
        return HostProvider.getHostById(id);
    }

    @Override
    public void setSlipParam() {
        ISlipChannelCore slipCore = CoreManager3.getCore(ISlipChannelCore.class);
        SlipParam slipParam = new SlipParam();
        // Installs a freshly constructed default SlipParam under the fixed key 16, with no fields
        // set.
        slipCore.setSlipParam(16, slipParam);
    }

    /**
     * 获取bizMap
     */
    @Override
    public HashMap<String, String> getBizMap() {
        // Hands the live core's map back as returned, with no added handling.
        HashMap<String, String> bizMap = CoreManager2.getCore(ILiveCore.class).getBizMap();
        return bizMap;
    }
}
