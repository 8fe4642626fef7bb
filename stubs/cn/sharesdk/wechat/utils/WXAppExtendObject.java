// Stand-in for ShareSDK's WeChat helpers (cn.sharesdk.wechat.utils): the activity WeChat opens; without WeChat no message ever arrives.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
    public String extInfo;
    public String filePath;
    public byte[] fileData;
}
