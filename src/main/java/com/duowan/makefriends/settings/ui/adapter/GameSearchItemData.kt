/*
 * Wraps a GameEntity as a list row for the adapter, which picks the settings_search_game_item
 * layout through getItemViewId.
 */
package com.duowan.makefriends.settings.ui.adapter

import com.duowan.makefriends.common.provider.game.bean.GameEntity
import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.settings.R

class GameSearchItemData(val gameEntity: GameEntity) : BaseAdapterData {
    override fun getItemViewId(): Int {
        return R.layout.settings_search_game_item
    }
}
