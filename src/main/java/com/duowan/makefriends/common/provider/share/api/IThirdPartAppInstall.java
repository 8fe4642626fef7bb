package com.duowan.makefriends.common.provider.share.api;

import com.duowan.makefriends.common.provider.ICoreApi;

/**
 * Whether the apps that sharing and third-party login hand over to are installed.
 */
public interface IThirdPartAppInstall extends ICoreApi {
    boolean isQQInstall();

    boolean isSinaInstall();

    boolean isWeChatInstall();

    boolean isTIMInstall();
}
