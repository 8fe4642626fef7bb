/*
 * Holds the parameter keys shared by the monitors' events. MessageKeys name the fields of a single
 * slow-message event, and StatesKeys name the fields of the bucket summary, where STATES0 to
 * STATES9 map one-to-one onto the ten bucket counts.
 */
package com.garvato.core.performancemonitor;

/**
 * 打点常量
 */
public class PerfConstants {
    public static final int THRESHOLD_MS = 250;

    public static class MessageKeys {
        public static final String APP_NAME = "appname";
        public static final String LOOPER_NAME = "loopername";
        public static final String STYPE = "stype";
        public static final String MSG_ID = "msgid";
        public static final String M_TARGET = "mtarget";
        /**
         * MLT carries the message's measured cost time and MCT its CPU time, both as decimal
         * strings.
         */
        public static final String MLT = "mlt";
        public static final String MCT = "mct";
        public static final String UID = "uid";
        public static final String MCB = "mcb";//callback
        /**
         * MCBA carries the part of the callback from "@" on and is set only when the callback
         * contains one.
         */
        public static final String MCBA = "mcba";
    }

    public static class StatesKeys {
        public static final String APP_NAME = "appname";
        public static final String LOOPER_NAME = "loopername";
        public static final String STATES0 = "states0";
        public static final String STATES1 = "states1";
        public static final String STATES2 = "states2";
        public static final String STATES3 = "states3";
        public static final String STATES4 = "states4";
        public static final String STATES5 = "states5";
        public static final String STATES6 = "states6";
        public static final String STATES7 = "states7";
        public static final String STATES8 = "states8";
        public static final String STATES9 = "states9";
        public static final String UID = "uid";
        public static final String EXT = "ext";//扩展
    }
}
