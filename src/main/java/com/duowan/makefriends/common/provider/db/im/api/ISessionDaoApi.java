/*
 * Contract for stored sessions: a Single read of all of them, plus a direct save-or-replace and
 * delete by uid.
 */
package com.duowan.makefriends.common.provider.db.im.api;

import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.common.provider.db.im.bean.SessionDBBean;

import io.reactivex.Single;

import java.util.List;

/**
 * 会话
 */
public interface ISessionDaoApi extends ICoreApi {

    /**
     * 拉取所有会话信息
     */
    Single<List<SessionDBBean>> getAllSession();

    void saveOrReplaceSession(SessionDBBean sessions);

    void deleteSession(long uid);
}
