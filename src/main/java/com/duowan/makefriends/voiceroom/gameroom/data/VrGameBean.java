/*
 * Adapter item wrapping a GameEntity. Its view id is read from VrGameHolder's layout when the bean
 * is built and then kept in a public field, so it stays fixed unless a caller overwrites it.
 */
package com.duowan.makefriends.voiceroom.gameroom.data;

import com.duowan.makefriends.common.provider.game.bean.GameEntity;
import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.duowan.makefriends.voiceroom.gameroom.ui.widget.adapter.gamepanel.VrGameHolder;

public class VrGameBean implements BaseAdapterData {

    public GameEntity game;
    public int itemViewId;

    public VrGameBean(GameEntity gameEntry) {
        this.game = gameEntry;
        itemViewId = VrGameHolder.Companion.getLayoutId();
    }

    @Override
    public int getItemViewId() {
        return itemViewId;
    }
}
