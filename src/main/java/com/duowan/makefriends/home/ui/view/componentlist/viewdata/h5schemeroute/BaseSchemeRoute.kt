/*
 * Base for handlers that each serve one makefriends scheme path, matched by routePrefix. Callers
 * go through dispatch, which simply calls route. Subclasses can use the helpers to split the path
 * after the prefix and to read query values.
 */
package com.duowan.makefriends.home.ui.view.componentlist.viewdata.h5schemeroute

import android.net.Uri
import com.duowan.makefriends.common.fragmentation.IFragmentSupport
import com.duowan.makefriends.common.provider.home.data.SchemeEntry
import com.duowan.makefriends.framework.slog.SLog

/**
 * H5 Scheme 路由基类。
 *
 * 每个子类对应一条 scheme 路由，通过 [routePrefix] 声明其匹配前缀。
 * [SchemeRouteManager] 注册各路由，按最长前缀匹配分发。
 */
abstract class BaseSchemeRoute {

    /** 路由前缀，按最长前缀匹配。 */
    abstract val routePrefix: String

    /** 执行跳转。url 为去掉 scheme 前缀后的路由字符串。 */
    abstract fun route(support: IFragmentSupport?, entryType: SchemeEntry, url: String)

    /**
     * 拆分路由为路径段，去除前缀部分。
     */
    protected fun splitPathSegments(url: String): List<String> {
        val upper = routePrefix.toUpperCase()
        // The prefix check ignores case. For example, prefix "room" with url "ROOM/12/a" gives
        // ["12", "a"]. A mismatch or a bare "/" remainder gives an empty list, while an exact
        // match with nothing after gives one empty segment.
        if (url.length < upper.length || !url.toUpperCase().startsWith(upper)) return emptyList()
        val sub = url.substring(upper.length)
        if (sub == "/") return emptyList()
        val trimmed = if (sub.startsWith("/")) sub.substring(1) else sub
        return trimmed.split("/")
    }

    /**
     * 获取 URL query 参数。
     */
    protected fun getQueryParam(url: String, key: String): String {
        // A missing key and a parse exception both return an empty string, so callers cannot tell
        // them apart.
        return try {
            Uri.parse(url).getQueryParameter(key).orEmpty()
        } catch (e: Exception) {
            SLog.error(TAG, "getQueryParams error : ", e)
            ""
        }
    }

    companion object {
        private const val TAG = "BaseSchemeRoute"
    }

    /**
     * 分发入口，行为与 [route] 相同，供调用方统一调用。
     */
    fun dispatch(support: IFragmentSupport?, entryType: SchemeEntry, url: String) {
        route(support, entryType, url)
    }
}
