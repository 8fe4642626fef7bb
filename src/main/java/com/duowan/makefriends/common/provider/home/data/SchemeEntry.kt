package com.duowan.makefriends.common.provider.home.data

/**
 * 用于区分首页通过scheme跳转的入口:
 * - 首页列表，在列表点击跳转
 * - banner，点击Banner某个位置跳转
 * - push，点击消息跳转
 */
enum class SchemeEntry {
    /**
     * Passed to ISchemeRoute.jump to say which entry started the jump.
     */
    HOME_LIST, HOME_BANNER, PUSH
}
