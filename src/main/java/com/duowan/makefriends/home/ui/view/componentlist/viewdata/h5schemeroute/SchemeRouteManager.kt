package com.duowan.makefriends.home.ui.view.componentlist.viewdata.h5schemeroute

import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.home.ISchemeRoute
import com.duowan.makefriends.common.provider.home.data.SchemeEntry
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.home.ui.view.componentlist.viewdata.h5schemeroute.redpackets.RedPacketsRoute
import com.duowan.makefriends.home.ui.view.componentlist.viewdata.h5schemeroute.voiceroom.RandomConditionRoomRoute
import com.duowan.makefriends.home.ui.view.componentlist.viewdata.h5schemeroute.voiceroom.RandomRoomRoute
import com.duowan.makefriends.home.ui.view.componentlist.viewdata.h5schemeroute.voiceroom.RoomIdRoute
import com.duowan.makefriends.home.ui.view.componentlist.viewdata.h5schemeroute.xhroom.XhRoomRoute
import com.silencedut.hub_annotation.HubInject

private const val SCHEME_PREFIX = "makefriends://"

/**
 * Scheme 路由管理器。
 *
 * 在 onCreate 中注册各 [BaseSchemeRoute]，按最长前缀匹配分发。
 */
@HubInject(api = [ISchemeRoute::class])
class SchemeRouteManager : ISchemeRoute {

    private val routeMap = mutableMapOf<String, BaseSchemeRoute>()
    /**
     * Keeps registration order, which decides ties in findBestRoute, while routeMap resolves each
     * key to its route.
     */
    private val routeKeys = mutableListOf<String>()

    /** 兜底路由，当路由前缀不匹配任何已注册路由时使用 */
    private val nonsupportRoute: NonsupportSchemeRoute = NonsupportSchemeRoute()

    private val logger: SLogger = SLoggerFactory.getLogger("SchemeRouteManager")

    override fun onCreate() {
        registerRoute(RoomIdRoute())
        registerRoute(RandomRoomRoute())
        registerRoute(RandomConditionRoomRoute())
        registerRoute(RedPacketsRoute())
        registerRoute(XhRoomRoute())
    }

    /**
     * 判断给定 url 是否为本模块管理的 scheme 类型（makefriends://）。
     */
    override fun isSchemeType(url: String): Boolean {
        return url.length > SCHEME_PREFIX.length && url.startsWith(SCHEME_PREFIX)
    }

    /**
     * 按最长前缀匹配分发到对应路由。
     */
    override fun jump(support: IFragmentSupport?, entryType: SchemeEntry, schemeUrl: String) {
        if (!isSchemeType(schemeUrl)) return

        val path = schemeUrl.substring(SCHEME_PREFIX.length)
        // 匹配时忽略结尾的 "/"
        val trimmedPath = if (path.endsWith("/")) {
            path.substring(0, path.length - 1)
        } else {
            path
        }
        // For example, "Room/12?a=1" becomes "Room/12", which is matched as "ROOM/12".
        val pathWithoutQuery = trimmedPath.indexOf("?").let {
            if (it != -1) trimmedPath.substring(0, it) else trimmedPath
        }
        val upperPath = pathWithoutQuery.toUpperCase()

        val route = findBestRoute(upperPath) ?: nonsupportRoute

        logger.info("jump $path -> $route")
        // The route gets the untrimmed path, so query parameters remain readable through
        // getQueryParam.
        route.dispatch(support, entryType, path)
    }

    private fun registerRoute(route: BaseSchemeRoute) {
        val key = route.routePrefix.toUpperCase()
        // Empty prefixes are never stored, so the empty starting key in findBestRoute cannot
        // resolve to a route.
        if (key.isEmpty()) return
        logger.info("register $key -> $route")
        routeMap[key] = route
        routeKeys.add(key)
    }

    /**
     * 按最长前缀匹配原则查找最佳路由。
     */
    private fun findBestRoute(upperPath: String): BaseSchemeRoute? {
        var bestKey = ""
        var bestScore = 0f
        for (key in routeKeys) {
            val score = matchScore(key, upperPath)
            // The strict comparison keeps the earliest registered key when scores are equal. A
            // score of 0 never wins, so when no key matches, routeMap[""] yields null.
            if (score > bestScore) {
                bestScore = score
                bestKey = key
            }
        }
        return routeMap[bestKey]
    }

    private fun matchScore(key: String, path: String): Float {
        if (path.isEmpty()) return 0f
        if (!path.startsWith(key)) return 0f
        // Because the path length is fixed, a longer matching key always scores higher, which
        // makes this longest-prefix matching. For "ROOM/12", key "ROOM" scores 4/7*100 ≈ 57.1 and
        // an exact key scores 100. Matching compares characters, not path segments.
        return if (path == key) {
            100f
        } else {
            (key.length.toFloat() / path.length) * 100
        }
    }
}
