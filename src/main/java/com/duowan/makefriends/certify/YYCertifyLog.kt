/*
 * Adapts the certify library's IYYCerifyLog to SLog: each of the six methods passes its tag,
 * message and any throwable unchanged to the SLog call of the same level, nulls included.
 */
package com.duowan.makefriends.certify

import com.duowan.makefriends.framework.slog.SLog
import com.yy.certify.IYYCerifyLog

class YYCertifyLog : IYYCerifyLog{
    override fun warn(tag: String?, msg: String?) {
        SLog.warn(tag, msg)
    }

    override fun info(tag: String?, msg: String?) {
        SLog.info(tag, msg)
    }

    override fun error(tag: String?, msg: String?) {
        SLog.error(tag, msg)
    }

    /**
     * The only overload that carries a Throwable, forwarded as the third argument.
     */
    override fun error(tag: String?, msg: String?, t: Throwable?) {
        SLog.error(tag, msg, t)
    }

    override fun verbose(tag: String?, msg: String?) {
        SLog.verbose(tag, msg)
    }

    override fun debug(tag: String?, msg: String?) {
        SLog.debug(tag, msg)
    }
}
