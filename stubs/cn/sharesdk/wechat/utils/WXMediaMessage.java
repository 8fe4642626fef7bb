// Stand-in for ShareSDK's WeChat helpers (cn.sharesdk.wechat.utils): the activity WeChat opens; without WeChat no message ever arrives.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
    public interface IMediaObject {
    }

    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;
}
