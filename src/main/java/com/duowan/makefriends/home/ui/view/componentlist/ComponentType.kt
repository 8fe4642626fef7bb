/*
 * Lists the component kinds with their integer codes and converts a raw code back to a kind,
 * falling back to NONE.
 */
package com.duowan.makefriends.home.ui.view.componentlist

enum class ComponentType(val value : Int) {
    NONE(0),
    GAMELIST_3ROW(2),   //大区列表三行
    GAMELIST_HORSCROLL(3),  //标签横滑列表
    GAMELIST_HORSCROLL_BIG(4),  //新标签横滑列表
    TAGLIST_4ROW(5),    //touch组件
    BANNER_1ROW(6), //底tab banner
    BANNER_2ROW(7), //顶tab banner
    MSGLIST_1ROW(8),    //消息列表
    GAMELIST_NEWHOT(9),   //游戏列表，最新或者最热分类用
    HEAD(1001),
    FOOT(1002);

    companion object {

        /**
         * Matches only the eight list and banner codes. The codes 0, 1001 and 1002, and any
         * unknown value, all return NONE.
         */
        fun fromValue(value : Int) = when(value) {
            GAMELIST_3ROW.value -> GAMELIST_3ROW
            GAMELIST_HORSCROLL.value -> GAMELIST_HORSCROLL
            GAMELIST_HORSCROLL_BIG.value -> GAMELIST_HORSCROLL_BIG
            TAGLIST_4ROW.value -> TAGLIST_4ROW
            BANNER_1ROW.value -> BANNER_1ROW
            BANNER_2ROW.value -> BANNER_2ROW
            MSGLIST_1ROW.value -> MSGLIST_1ROW
            GAMELIST_NEWHOT.value -> GAMELIST_NEWHOT
            else -> NONE
        }
    }
}
