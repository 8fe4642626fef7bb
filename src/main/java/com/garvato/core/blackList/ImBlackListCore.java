package com.garvato.core.blackList;

import com.garvato.core.CoreApi;

/**
 * The IM black list of the ym report screens: puts a user on it and asks whether a user
 * is on it; answers arrive through IImBlackListClient.
 */
public interface ImBlackListCore extends CoreApi {

    void moveToBlackList(long uid);

    void queryIsInBlackList(long uid);
}
