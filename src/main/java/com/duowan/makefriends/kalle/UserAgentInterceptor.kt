/*
 * Adds a User-Agent header to outgoing Kalle requests whenever a value can be resolved. The value
 * is cached in a companion field shared by every instance. It is looked up only while that field
 * is empty.
 */
package com.duowan.makefriends.kalle

import com.duowan.makefriends.framework.context.AppContext
import com.duowan.makefriends.framework.slog.SLog
import com.duowan.makefriends.framework.util.FP
import com.duowan.makefriends.framework.util.SysDeviceUtils
import com.yanzhenjie.kalle.Response
import com.yanzhenjie.kalle.connect.Interceptor
import com.yanzhenjie.kalle.connect.http.Chain
import java.io.IOException

class UserAgentInterceptor:Interceptor {

    companion object {
        @JvmStatic
        var userAgent: String? = null

        /**
         * Resolves the cached user agent, falling back to the context-based one when the default is empty.
         */
        fun resolveUserAgent(): String? {
            // The lookup runs only while the cached value is empty. Once a non-empty value is
            // stored, later calls return it without logging again.
            if (FP.empty(userAgent)) {
                userAgent = SysDeviceUtils.getUserAgent()
                // If both calls return empty, the field stays empty, and the next request repeats
                // the lookup and the log line.
                if (FP.empty(userAgent)) {
                    userAgent = SysDeviceUtils.getUserAgent()
                }
                SLog.info("UserAgentInterceptor", "User-Agent:" + userAgent)
            }
            return userAgent
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Chain): Response {
        // The second call returns the value cached by the first, so no new lookup happens.
        if (!FP.empty(resolveUserAgent())) {
            chain.request().headers().b("User-Agent", resolveUserAgent())
        }

        // The response from the rest of the chain is returned unchanged.
        val originalResponse = chain.proceed(chain.request())
        return originalResponse
    }
}
