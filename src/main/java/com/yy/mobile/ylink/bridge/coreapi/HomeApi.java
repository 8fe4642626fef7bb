package com.yy.mobile.ylink.bridge.coreapi;

import java.util.HashMap;

/** The home module's bridge: hosts by id, the slip channel parameters, the live biz map. */
public abstract class HomeApi extends BaseApi {
    public abstract String getHostById(int id);

    public abstract void setSlipParam();

    public abstract HashMap<String, String> getBizMap();
}
