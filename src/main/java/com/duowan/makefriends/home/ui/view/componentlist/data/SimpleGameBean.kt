/*
 * Carries one game's display data for an adapter row and for CustomGameLabelGroup, which reads it
 * through the interface getters. The big image is mainPageIcon, the main label is the game name,
 * and the maintain flag is mainTain. convertRecentPlayGame copies a GameEntity into a new bean
 * field by field.
 */
package com.duowan.makefriends.home.ui.view.componentlist.data

import com.duowan.makefriends.common.provider.game.bean.GameEntity
import com.duowan.makefriends.framework.adapter.BaseAdapterData
import com.duowan.makefriends.framework.ui.widget.customview.CustomGameLabelGroup
import com.duowan.makefriends.home.R

open class SimpleGameBean(
        var gameId: String?,
        var gameName: String?,
        var gameIconUrl: String?,
        var mainPageIcon: String?,
        var mainTain : Boolean? = false,
        var showType: Int?,
        var tagImgUrl: String?,
        var jumpUrl: String?
):BaseAdapterData, CustomGameLabelGroup.GameLabelItemValueSet {
    override fun getTipsImageOneUrl(): String? {
        return ""
    }

    companion object {
        /**
         * mainTain comes from fullPeople and jumpUrl comes from h5EntranceUrl, not from fields of
         * the same name.
         */
        fun convertRecentPlayGame(gameEntity: GameEntity): SimpleGameBean {
            return SimpleGameBean(
                    gameId = gameEntity.gameId,
                    gameName = gameEntity.gameName,
                    gameIconUrl = gameEntity.gameIconUrl,
                    mainPageIcon = gameEntity.mainPageIcon,
                    mainTain = gameEntity.fullPeople,
                    showType = gameEntity.showType,
                    tagImgUrl = gameEntity.tagImgUrl,
                    jumpUrl = gameEntity.h5EntranceUrl)
        }
    }

    override fun getBigImageUrl(): String? {
        return mainPageIcon
    }

    override fun getMainLabel(): String? {
        return gameName
    }

    override fun get2ndLabel(): String? {
        return ""
    }

    /**
     * mainTain defaults to false but is nullable, and a null value throws here.
     */
    override fun isMaintain(): Boolean {
        return mainTain!!
    }

    override fun getItemViewId(): Int {
        return R.layout.home_offen_game_item
    }
}
