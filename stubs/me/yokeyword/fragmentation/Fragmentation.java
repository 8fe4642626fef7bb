// Stand-in for the Fragmentation library (me.yokeyword): the global settings (stack view mode, debug,
// exception handler). The one-letter members are the names the app's helper calls (a = getDefault,
// b = getHandler, d = builder).
package me.yokeyword.fragmentation;

import me.yokeyword.fragmentation.helper.ExceptionHandler;

public class Fragmentation {
    private static volatile Fragmentation instance;

    private boolean debug;
    private int mode;
    private ExceptionHandler handler;

    Fragmentation(FragmentationBuilder builder) {
        debug = builder.debug;
        mode = builder.mode;
        handler = builder.handler;
    }

    public static Fragmentation getDefault() {
        if (instance == null) {
            synchronized (Fragmentation.class) {
                if (instance == null) {
                    instance = new Fragmentation(new FragmentationBuilder());
                }
            }
        }
        return instance;
    }

    public static Fragmentation a() {
        return getDefault();
    }

    public static FragmentationBuilder builder() {
        return new FragmentationBuilder();
    }

    public boolean isDebug() {
        return debug;
    }

    public int getMode() {
        return mode;
    }

    public ExceptionHandler getHandler() {
        return handler;
    }

    public ExceptionHandler b() {
        return getHandler();
    }

    public static class FragmentationBuilder {
        boolean debug;
        int mode;
        ExceptionHandler handler;

        /**
         * This only stores the mode. Unlike the library, nothing here shows the fragment stack
         * view that debug builds can display.
         */
        public FragmentationBuilder stackViewMode(int mode) {
            this.mode = mode;
            return this;
        }

        public FragmentationBuilder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public FragmentationBuilder handleException(ExceptionHandler handler) {
            this.handler = handler;
            return this;
        }

        public Fragmentation install() {
            synchronized (Fragmentation.class) {
                instance = new Fragmentation(this);
                return instance;
            }
        }
    }
}
