// Stand-in for the analytics SDK's (hiidostatis) reporter options, under its short name: the
// same as StatisOption (vit app key, viv app id, vix channel, viz version).
package com.yy.hiidostatis.api;

public class clg extends StatisOption {
    public void vit(String appKey) {
        setAppkey(appKey);
    }

    public void viv(String appId) {
        setAppId(appId);
    }

    public void vix(String from) {
        setFrom(from);
    }

    public void viz(String ver) {
        setVer(ver);
    }
}
