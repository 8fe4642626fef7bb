package com.duowan.makefriends.login.data;

import com.duowan.makefriends.common.provider.share.exception.ClientNotExistException;

/**
 * <p>QQ客户端没有安装异常</p>
 */
public class QQNotExistException extends ClientNotExistException {
}
