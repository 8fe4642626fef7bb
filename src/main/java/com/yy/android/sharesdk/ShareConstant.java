/*
 * Shared numeric constants for the SDK: error codes passed to OnActionResultListener.onFail,
 * platform type ids used to pick a controller, WeChat share scene ids, and a lookup that turns
 * some error codes into Chinese user messages. getErrorMsg covers only some of the codes. Every
 * other code, including any unknown number, gets the generic unknown-error text.
 */
package com.yy.android.sharesdk;

public class ShareConstant {
    /**
     * Codes are plain ints compared by value, both in getErrorMsg and by listeners, so each must
     * stay unique. They do not appear in numeric order in source: BIND_INFO_IS_FAIL is 19, yet it
     * comes before QZONE_UI_ERROR at 18.
     */
    public static class ErrorCode {
        // 未知错误
        public static final int UNKNOWN = 0;

        // accessToken 无效
        public static final int ACCESS_TOKEN_UNAVAILABLE = 1;

        // token无效
        public static final int TOKEN_UNAVAILABLE = 2;

        // expires_in 无效
        public static final int EXPIRES_IN_UNAVAILABLE = 3;

        // 分享内容为空
        public static final int CONTENT_TEXT_EMPTY = 4;

        // 分享内容超过140字
        public static final int CONTEXT_TEXT_OVER_MAX = 5;

        // weibo sdk 出现 Exception
        public static final int WEIBO_EXCEPTION = 6;

        // weibo sdk 出现 IO 错误
        public static final int WEIBO_IO_EXCEPTION = 7;

        // weibo sdk 分享出现 WeiboDialogException
        public static final int WEIBO_DIALOG_ERROR = 8;

        // token 过期
        public static final int TOKEN_EXPIRES_IN = 9;

        // weibo sdk 分享出现 ShareException
        public static final int SHARE_ERROR = 10;

        // zone 出现登录错误
        public static final int ZONE_LOGIN_ERROR = 11;

        // 没有安装微信
        public static final int WECHAT_NOT_INSTALL = 12;

        // 安装的微信版本过低
        public static final int WECHAT_VERSION_TOO_LOW = 13;

        // 微信注册失败
        public static final int WECHAT_REGISTER_FAIL = 14;

        // userName or accessToken or expires为空
        public static final int TOKEN_INFO_ERROR = 15;

        // 回调 TokenInfo为null
        public static final int BIND_INFO_IS_NULL = 16;

        // 回调 TokenInfo不完整，不足以去请求
        public static final int BIND_INFO_IS_FAIL = 19;

        public static final int QZONE_UI_ERROR = 18;

        public static final int NOT_SUPPORT_QUERY = 20;  //不支持查询，目前没接口

        public static final int NOT_AUTHENTICATION = 21;  //没有登录认证

        public static final int CLEAN_TOKEN_ERROR = 22;   //清除Token失败

        public static final int AUTH_FAIL = 23;   //认证失败

        public static final int SHARE_SNS_CONTENT_NULL = 24;   //分享内容是空的


        public static final int SHARE_CANCEL = 25;    //取消分享

        public static final int NO_IMPORT_PACKAGE = 26;     //没有引入包

        public static final int NET_UNAVAILABLE = 27;

        public static final int APP_KEY_NULL = 28;

        public static final int NO_MANIFEST_ACTIVITY = 29;       // 没有在Manifest中注册


        // 微信
        public static final int WECHAT_AUTH_FAIL = 30;     //WX 认证失败

        public static final int WECHAT_ERR_AUTH_DENIED = 31;     //WX 认证失败

        public static final int WECHAT_ERR_USER_CANCEL = 32;     //WX 取消认证

        // common
        public static final int WEIBO_NOT_INSTALL = 33;
        public static final int WEIBO_VERSION_TOO_LOW = 34;
        public static final int WEB_SDK_NO_SUPPORT = 35;    // 微博客户端不支持 SDK 分享
    }

    /**
     * Platform ids that serve as keys in ShareSdkController's controller map and as the snsType
     * handed to each controller and to token storage. INVALID has no controller, so a lookup with
     * it returns null.
     */
    public static class SnsType {
        public static final int INVALID = 0;
        public static final int QQ_WEIBO = 3;
        public static final int WE_CHAT = 5;
        public static final int QQ_V2 = 6;
        public static final int SINA_WEIBO_V2 = 7;
        public static final int QQ_ZONE_V2 = 8;
    }

    /**
     * Starts from the generic unknown-error text, and only the listed cases replace it. For
     * example, 27 (NET_UNAVAILABLE) gives the no-network message, while 4 (CONTENT_TEXT_EMPTY) or
     * 999 fall through to the default. ShareSdk.getErrorDesc calls this only when the model has no
     * description for the code.
     */
    public static String getErrorMsg(int errorCode) {
        String result = "未知错误";

        switch (errorCode) {

            case ErrorCode.WECHAT_NOT_INSTALL:
                result = "没有安装微信";
                break;

            case ErrorCode.WECHAT_VERSION_TOO_LOW:
                result = "安装的微信版本过低";
                break;

            case ErrorCode.TOKEN_EXPIRES_IN:
                result = "token过期";
                break;

            case ErrorCode.SHARE_ERROR:
                result = "分享出现错误";
                break;

            case ErrorCode.NOT_AUTHENTICATION:
                result = "没有登录认证";
                break;

            case ErrorCode.SHARE_CANCEL:
                result = "取消分享";
                break;

            case ErrorCode.NO_IMPORT_PACKAGE:
                result = "没有引入包";
                break;

            case ErrorCode.NET_UNAVAILABLE:       //无网络异常
                result = "当前网络不可用";
                break;

            case ErrorCode.APP_KEY_NULL:
                result = "appKey信息为空";
                break;

            case ErrorCode.NOT_SUPPORT_QUERY:
                result = "不支持查询，目前没接口";
                break;

            case ErrorCode.AUTH_FAIL:
                result = "认证失败";
                break;
            case ErrorCode.SHARE_SNS_CONTENT_NULL:         //分享内容是空的
                result = "分享内容是空的";
                break;
            case ErrorCode.NO_MANIFEST_ACTIVITY:
                result = "没有在Manifest中注册";
                break;
            case ErrorCode.WEB_SDK_NO_SUPPORT:          // 微博客户端不支持 SDK 分享或微博客户端未安装或微博客户端是非官方版本
                result = "微博客户端不支持 SDK 分享或微博客户端未安装或微博客户端是非官方版本";
                break;

        }

        return result;
    }

    /**
     * Scene ids for WeChat sharing, named for sending to a friend or to the zone.
     */
    public static class WeiXinScene {
        public static final int Share2Friend = 0;
        public static final int Share2Zone = 1;

    }
}
