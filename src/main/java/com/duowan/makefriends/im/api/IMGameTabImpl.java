/*
 * Stores the selected game tab as an int in memory for IIMGameTab. It starts at 0, and
 * updateGameTab overwrites it without any range check.
 */
package com.duowan.makefriends.im.api;

import com.duowan.makefriends.common.provider.im.api.IIMGameTab;
import com.silencedut.hub_annotation.HubInject;

@HubInject(api = IIMGameTab.class)
public class IMGameTabImpl implements IIMGameTab {

    private int gameTab = 0;

    @Override
    public void onCreate() {

    }

    @Override
    public void updateGameTab(int tab) {
        gameTab = tab;
    }

    @Override
    public int getGameTab() {
        return gameTab;
    }
}
