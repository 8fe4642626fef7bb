/*
 * Core API with a typed share call and a server request.
 */
package com.duowan.makefriends.relation.api;

import com.duowan.makefriends.common.provider.ICoreApi;

public interface IRelationShare extends ICoreApi {
    void share(int typeShare);

    /**
     * 分享三方至添加好友的服务器
     */
    void sendGetShareThirdAddFriend();
}
