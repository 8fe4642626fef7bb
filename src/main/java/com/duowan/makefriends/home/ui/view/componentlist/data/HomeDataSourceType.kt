/*
 * Maps an integer code to a home data source kind: 0, 1 and 4 have members, and every other code,
 * including 2 and 3, becomes EUNKNOW.
 */
package com.duowan.makefriends.home.ui.view.componentlist.data

enum class HomeDataSourceType {

    // 运营配置
    EOPERATIONAL,
    // 常玩游戏
    EOFTEN_GAME,
    // 最近游戏
    ERECENT_GAME,
    EUNKNOW;
    companion object Factory {
            fun fromCode(cod: Int): HomeDataSourceType{
                return when (cod) {
                    0 -> EOPERATIONAL
                    1 -> EOFTEN_GAME
                    4 -> ERECENT_GAME
                    else -> EUNKNOW
                }
            }
    }

}
