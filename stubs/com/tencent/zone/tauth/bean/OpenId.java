// Stand-in for the QQ connect SDK (com.tencent.tauth, com.tencent.open, com.tencent.zone.tauth): no QQ app and no QQ server here, so sign-in and share end with an error and no token is issued.
package com.tencent.zone.tauth.bean;

public class OpenId {
    private final String openId;
    private final String clientId;

    public OpenId(String openId, String clientId) {
        this.openId = openId;
        this.clientId = clientId;
    }

    public String getOpenId() {
        return openId;
    }

    public String getClientId() {
        return clientId;
    }
}
