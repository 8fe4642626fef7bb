// Stand-in for the slog logging library (net.slog.composor): builds the log binder that sends
// every line at or above a level to a list of dispatchers. a(dispatcher) adds one, a(level) sets
// the level, a() builds the binder.
package net.slog.composor

import com.duowan.makefriends.framework.slog.ILoggerFactory
import com.duowan.makefriends.framework.slog.SLogBinder

class ComposorBinderBuilder {
    private val dispatchers = mutableListOf<LogDispatcher>()
    private var level = LogLevel.Info

    fun a(dispatcher: LogDispatcher): ComposorBinderBuilder {
        dispatchers.add(dispatcher)
        return this
    }

    fun a(level: LogLevel): ComposorBinderBuilder {
        this.level = level
        return this
    }

    fun a(): SLogBinder = ComposorBinder(dispatchers.toList(), level)
}

class ComposorBinder(private val dispatchers: List<LogDispatcher>, private val level: LogLevel) :
    SLogBinder, ILoggerFactory {

    override fun getILoggerFactory(): ILoggerFactory = this

    override fun getLogger(claz: Class<*>): SLogBinder.SLogBindLogger = ComposorLogger(claz.simpleName)

    override fun getLogger(name: String): SLogBinder.SLogBindLogger = ComposorLogger(name)

    private inner class ComposorLogger(private val name: String) : SLogBinder.SLogBindLogger {

        private fun log(lv: LogLevel, tag: String?, msg: String?, t: Throwable?, args: Array<out Any?>?) {
            if (lv < level) return
            val text = if (msg == null) "null" else if (args == null || args.isEmpty()) msg else try {
                String.format(msg, *args)
            } catch (e: Exception) {
                msg
            }
            for (d in dispatchers) {
                d.dispatch(lv, tag ?: name, text ?: "null", t)
            }
        }

        override fun isTraceEnable() = level <= LogLevel.Verbose
        override fun isDebugEnable() = level <= LogLevel.Debug
        override fun isInfoEnable() = level <= LogLevel.Info
        override fun verbose(msg: String?, vararg args: Any?) = log(LogLevel.Verbose, null, msg, null, args)
        override fun verbose(tag: String?, msg: String?, vararg args: Any?) = log(LogLevel.Verbose, tag, msg, null, args)
        override fun debug(msg: String?, vararg args: Any?) = log(LogLevel.Debug, null, msg, null, args)
        override fun debug(tag: String?, msg: String?, vararg args: Any?) = log(LogLevel.Debug, tag, msg, null, args)
        override fun info(msg: String?, vararg args: Any?) = log(LogLevel.Info, null, msg, null, args)
        override fun info(tag: String?, msg: String?, vararg args: Any?) = log(LogLevel.Info, tag, msg, null, args)
        override fun warn(msg: String?, vararg args: Any?) = log(LogLevel.Warn, null, msg, null, args)
        override fun warn(tag: String?, msg: String?, vararg args: Any?) = log(LogLevel.Warn, tag, msg, null, args)
        override fun error(msg: String?, vararg args: Any?) = log(LogLevel.Error, null, msg, null, args)
        override fun error(tag: String?, msg: String?, vararg args: Any?) = log(LogLevel.Error, tag, msg, null, args)
        override fun error(msg: String?, t: Throwable?, vararg args: Any?) = log(LogLevel.Error, null, msg, t, args)
        override fun error(tag: String?, msg: String?, t: Throwable?, vararg args: Any?) = log(LogLevel.Error, tag, msg, t, args)
        override fun flush() {
            for (d in dispatchers) d.flush()
        }
    }
}
