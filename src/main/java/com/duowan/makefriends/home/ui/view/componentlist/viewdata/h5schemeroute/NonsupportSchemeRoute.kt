/*
 * Fallback route that logs the unmatched path and shows a toast asking the user to upgrade the
 * app. Its empty routePrefix would be skipped by registerRoute, so SchemeRouteManager holds it
 * separately and uses it when no prefix matches.
 */
package com.duowan.makefriends.home.ui.view.componentlist.viewdata.h5schemeroute

import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.home.data.SchemeEntry
import com.duowan.makefriends.framework.slog.SLogger
import com.duowan.makefriends.framework.slog.SLoggerFactory
import com.duowan.makefriends.framework.util.ToastUtil

/**
 * 兜底路由：当 scheme 不被任何已注册路由匹配时触发。
 * 提示用户当前版本不支持，请升级。
 */
class NonsupportSchemeRoute : BaseSchemeRoute() {

    override val routePrefix: String
        get() = ""

    private val logger: SLogger = SLoggerFactory.getLogger("NonsupportSchemeRoute")

    override fun route(support: IFragmentSupport?, entryType: SchemeEntry, url: String) {
        logger.error("nonsupport $url")
        ToastUtil.show6("暂不支持该类型，请升级您的APP")
    }
}
