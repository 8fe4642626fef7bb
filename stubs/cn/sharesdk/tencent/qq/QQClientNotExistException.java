// Stand-in for ShareSDK (cn.sharesdk.tencent.qq): the QQ client app is not installed.
package cn.sharesdk.tencent.qq;

public class QQClientNotExistException extends Exception {
    public QQClientNotExistException() {
        super("QQ client not installed");
    }
}
