package com.garvato.core.user;

import com.garvato.core.CoreApi;

/**
 * User info queries of the ym profile screens: a user's info and the counts of his short
 * videos (qupai), posts (tiezi) and songs (shenqu), the agent/real-name states; answers arrive
 * through the user info clients.
 */
public interface UserInfoCore extends CoreApi {

    void queryUserInfo(long uid);

    void queryQupaiInfo(long uid);

    void queryTieziInfo(long uid);

    void queryShenquInfo(long uid);

    void queryAgentPersonalStatus(long anchorUid);

    void requestRealNameVerifyStatus(long uid);
}
