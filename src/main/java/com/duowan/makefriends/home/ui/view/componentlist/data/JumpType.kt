/*
 * Decodes the integer jump code: 1 to 3 pick a destination kind, while 0, negatives and anything
 * above 3 all give EUNKNOW.
 */
package com.duowan.makefriends.home.ui.view.componentlist.data

/**
* @Des  1:app活动页 2:h5  3:游戏
*/
enum class JumpType {

    EActivity,   // 1:app活动页
    EH5,         // 2:h5
    EGAME,       // 3:游戏
    EUNKNOW;     // 兜底

    companion object Factory {
        fun fromCode(cod: Int): JumpType{
            return when (cod) {
                1 -> EActivity
                2 -> EH5
                3 -> EGAME
                else -> EUNKNOW
            }
        }
    }

}
