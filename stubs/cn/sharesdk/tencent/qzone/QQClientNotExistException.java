// Stand-in for ShareSDK (cn.sharesdk.tencent.qzone): the QQ client app is not installed.
package cn.sharesdk.tencent.qzone;

public class QQClientNotExistException extends Exception {
    public QQClientNotExistException() {
        super("QQ client not installed");
    }
}
