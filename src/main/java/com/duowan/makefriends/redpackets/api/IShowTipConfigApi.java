/*
 * Declares a per-uid yes/no flag: addShowUser marks a uid and isShow reads that mark.
 */
package com.duowan.makefriends.redpackets.api;

import com.duowan.makefriends.common.provider.ICoreApi;

public interface IShowTipConfigApi extends ICoreApi {

    boolean isShow(long uid);

    void addShowUser(long uid);
}
