// Stand-in for ShareSDK (cn.sharesdk.sina.weibo): the SinaWeibo platform.
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {
    public static final String NAME = "SinaWeibo";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected String clientPackage() {
        return "com.sina.weibo";
    }

    @Override
    protected Throwable clientNotExist() {
        return new IllegalStateException("Weibo client not installed");
    }
}
