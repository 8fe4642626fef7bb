package com.garvato.core.user;

import com.garvato.core.ICoreClient;

import java.util.Map;

/**
 * Answers of UserInfoCoreImpl: a user's content counts (tiezi, live tiezi, qupai, shenqu,
 * gallery: result count, user id, url, content stats), certificate and real-name statuses, and
 * the agent (star) status of a singer.
 */
public interface IUserInfoClient extends ICoreClient {

    void onTieziInfoRsp(int result, long uid, String url, Map<String, String> data);

    void onLiveTieziInfoRsp(int result, long uid, String url, Map<String, String> data);

    void onQupaiInfoRsp(int result, long uid, String url, Map<String, String> data);

    void onShenquInfoRsp(int result, long uid, String url, Map<String, String> data);

    void onGalleryInfoRsp(int result, long uid, String url, Map<String, String> data);

    void onRequestVerifyStatus(int errcode, long uid, int status);

    void onRequestRealNameVerifyStatus(int errcode, long uid, int status);

    void onResponeAgentPersonalStatus(int result, long uid, int state);
}
