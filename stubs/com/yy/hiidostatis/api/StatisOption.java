package com.yy.hiidostatis.api;

/**
 * Stand-in for the hiido statistics SDK: who reports (app key, app id, channel, version).
 */
public class StatisOption {
    private String mAppkey;
    private String mAppId;
    private String mFrom;
    private String mVer;

    public void setAppkey(String appkey) {
        mAppkey = appkey;
    }

    public void setAppId(String appId) {
        mAppId = appId;
    }

    public void setFrom(String from) {
        mFrom = from;
    }

    public void setVer(String ver) {
        mVer = ver;
    }

    public String getAppkey() {
        return mAppkey;
    }

    public String getAppId() {
        return mAppId;
    }

    public String getFrom() {
        return mFrom;
    }

    public String getVer() {
        return mVer;
    }
}
