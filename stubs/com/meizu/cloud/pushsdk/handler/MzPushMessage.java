// Stand-in for the Meizu push SDK's notification message and its self-defined content.
package com.meizu.cloud.pushsdk.handler;

public class MzPushMessage {
    private String selfDefineContentString;

    public String getSelfDefineContentString() {
        return selfDefineContentString;
    }

    public void setSelfDefineContentString(String content) {
        selfDefineContentString = content;
    }

    @Override
    public String toString() {
        return "MzPushMessage{" + selfDefineContentString + "}";
    }
}
