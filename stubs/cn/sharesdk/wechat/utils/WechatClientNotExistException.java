// Stand-in for ShareSDK (cn.sharesdk.wechat.utils): the WeChat client app is not installed.
package cn.sharesdk.wechat.utils;

public class WechatClientNotExistException extends Exception {
    public WechatClientNotExistException() {
        super("WeChat client not installed");
    }
}
