package com.yy.mobile.ylink.bridge.coreapi;

/** Share reports of the share component: the share type chosen and a share done, by source. */
public abstract class BaseShareComponentApi extends BaseApi {
    public abstract void shareTypeStatic(String shareType, int sourceType);

    public abstract void shareSuccessStatic(String shareType, int sourceType);
}
