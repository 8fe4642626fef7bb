/*
 * Core API contract for storing an int game tab and reading it back.
 */
package com.duowan.makefriends.common.provider.im.api;

import com.duowan.makefriends.common.provider.ICoreApi;

public interface IIMGameTab extends ICoreApi{

    void updateGameTab(int gameTab) ;

    int getGameTab();
}
