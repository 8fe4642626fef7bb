package com.duowan.makefriends.framework.slog;

/**
 * A logger for one tag. It asks SLoggerFactory for the bound backend at each line, so a logger made before
 * the log binder is set writes to that binder afterwards.
 */
public class SLogger {

    private final String tag;
    private SLogBinder binder;
    private SLogBinder.SLogBindLogger bound;

    SLogger(String tag) {
        this.tag = tag == null ? "" : tag;
    }

    private SLogBinder.SLogBindLogger target() {
        SLogBinder current = SLoggerFactory.getLogBinder();
        if (bound == null || current != binder) {
            binder = current;
            bound = current.getILoggerFactory().getLogger(tag);
        }
        return bound;
    }

    public String getTag() {
        return tag;
    }

    public boolean isDebugEnable() {
        return target().isDebugEnable();
    }

    public void verbose(String msg, Object... args) {
        target().verbose(msg, args);
    }

    public void debug(String msg, Object... args) {
        target().debug(msg, args);
    }

    public void info(String msg, Object... args) {
        target().info(msg, args);
    }

    public void warn(String msg, Object... args) {
        target().warn(msg, args);
    }

    public void error(String msg, Object... args) {
        target().error(msg, args);
    }

    public void error(String msg, Throwable t, Object... args) {
        target().error(msg, t, args);
    }

    public void flush() {
        target().flush();
    }
}
