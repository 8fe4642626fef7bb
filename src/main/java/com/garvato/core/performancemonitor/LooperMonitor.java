/*
 * Counts how long each main-looper message takes and sorts the durations into ten buckets. It
 * saves the counts to preferences every five minutes and reports them every twenty, and it
 * separately reports single messages that were both long and CPU-heavy. setEnabled drives install
 * and uninstall, and install hands one LooperStatHelper to AnrMonitor as its stats listener. That
 * helper receives the per-message callbacks, updates its coll array, and schedules its timers
 * through the shared main-looper handler. Counts survive restarts because they are stored as a
 * dash-joined string under "lmsperCent" and parsed back by the next helper.
 */
package com.garvato.core.performancemonitor;

import android.os.Debug;
import android.os.Handler;
import android.os.Looper;

import com.yy.hiidostatis.api.HiidoSDK;
import com.yy.hiidostatis.api.StatisContent;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.AppConfig;
import com.yy.mobile.stuckminor.base.AnrListener;
import com.yy.mobile.stuckminor.base.MsgStatsListener;
import com.yy.mobile.stuckminor.base.MsgInfo;
import com.yy.mobile.stuckminor.AnrMonitor;
import com.yy.mobile.util.UiHandler;
import com.yy.mobile.util.StringUtils3;
import com.yy.mobile.util.log.LogFacade;
import com.yy.mobile.util.pref.PreferenceManager2;

import java.util.HashMap;

/**
 * 主线程消息耗时监控：按耗时区间统计消息数量并定时上报，耗时过长的消息单独上报。
 */

public class LooperMonitor {
    /**
     * Created once and kept after uninstall, because release does not null it, so its counts carry
     * over a disable and re-enable cycle.
     */
    private static LooperStatHelper statHelper;
    /**
     * Created lazily by postDelayed on the main looper; both of the helper's timers are posted and
     * removed through it.
     */
    private static Handler handler;
    /**
     * Set only by setEnabled. While it is false the helper stops counting and flushStats does
     * nothing, but debuggable builds still log slow messages.
     */
    private static boolean enabled = false;

    public static void setEnabled(boolean enable) {
        enabled = enable;
        if (enabled) {
            install();
        } else {
            uninstall();
        }
    }

    /***********************************主线程消息监控***************************************************/


    public static void install() {
        // Debuggable builds install even when the switch is off, so monitoring runs there
        // regardless of configuration.
        if ((isEnabled() || AppConfig.getInstance().isDebuggable())) {
            // Calls from any other thread are ignored without notice, so install only takes effect
            // on the main thread.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                if (statHelper == null) {
                    statHelper = new LooperStatHelper();
                }
                // The ANR reporter is built only in debuggable builds; in other builds the field
                // stays null, and null is what AnrMonitor receives as the listener.
                if (AppConfig.getInstance().isDebuggable()){
                    if (anrReporter==null){
                        anrReporter=new AnrReporter();
                    }
                }
                // Runs on every qualifying install, including repeated ones, and passes the same
                // helper instance each time.
                AnrMonitor.initMonitor(AppConfig.getInstance().getContext(), anrReporter, statHelper);
            }
        }
    }

    private static AnrReporter anrReporter;

    /**
     * Unlike install, this ignores the enabled flag; it saves the counts and cancels pending
     * timers before detaching the stats listener from AnrMonitor.
     */
    public static void uninstall() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (statHelper != null) {
                statHelper.release();
            }
            AnrMonitor.setStatsListener(null);
            AnrMonitor.release();
        }
    }

    /**
     * Sends and resets the current counts on demand; PerfSwitches.fetchConfig calls it after
     * applying configuration.
     */
    public static void flushStats() {
        if (isEnabled() && statHelper != null) {
            statHelper.report();
        }
    }

    private static boolean isEnabled() {
        return enabled;
    }

    /**
     * Both timers end up on the main thread because the handler is bound to the main looper,
     * whichever thread first posts.
     */
    private static void postDelayed(Runnable run, long delay) {
        if (handler == null) {
            handler = new UiHandler(Looper.getMainLooper());
        }
        handler.postDelayed(run, delay);
    }

    /**
     * Does nothing if nothing was ever posted, since the handler only exists after the first
     * postDelayed.
     */
    private static void removeCallback(Runnable run) {
        if (handler != null) {
            handler.removeCallbacks(run);
        }
    }

    private static class LooperStatHelper implements MsgStatsListener {
        /**
         * Bucket counts by duration in ms: index 0 is under 50, 1 under 100, 2 under 200, 3 under
         * 300, 4 under 400, 5 under 500, 6 under 1000, 7 under 1500, 8 under 2000, and 9 covers
         * 2000 up to 60000.
         */
        private final long[] coll = new long[10];

        /**
         * True while a save timer is pending, so addCcnt posts at most one save at a time.
         */
        private boolean isTimerAdded = false;

        private Runnable saveTimerRunnable;
        /**
         * True while a report timer is pending, so counting more messages does not queue extra
         * reports.
         */
        private boolean isReportTimerAdded = false;
        private Runnable reportEventRunnable;

        /**
         * Restores the counts saved by an earlier helper; for example, "3-1-0-0-0-0-0-0-0-0" puts
         * 3 in bucket 0 and 1 in bucket 1. A missing or empty string leaves every bucket at zero.
         */
        public LooperStatHelper() {
            String sper = PreferenceManager2.getInstance().getString("lmsperCent");
            if (!StringUtils3.isNullOrEmptyBoxed(sper)) {
                String[] sarr = sper.split("-");
                for (int i = 0; i < sarr.length; i++) {
                    if (sarr[i] != null) {
                        coll[i] = Integer.valueOf(sarr[i]);
                    }
                }
            }
        }

        /**
         * Increments one bucket, then makes sure a five-minute save timer and a twenty-minute
         * report timer are pending. Both runnables are created once and reused, and an index past
         * the array skips the increment but still arms the timers.
         */
        private final void addCcnt(int index) {
            if (index < coll.length) {
                coll[index] = coll[index] + 1;
            }
            if (!isTimerAdded) {
                if (saveTimerRunnable == null) {
                    saveTimerRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // Persists the counts without clearing them, then clears the flag so
                            // the next counted message arms a new save timer.
                            PreferenceManager2.getInstance().putString("lmsperCent", sColsToString());
                            isTimerAdded = false;
                        }
                    };
                }
                isTimerAdded = true;
                postDelayed(saveTimerRunnable, 1000 * 60 * 5);
            }

            if (!isReportTimerAdded) {
                if (reportEventRunnable == null) {
                    reportEventRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // Reports and zeroes the counts, then clears the flag so the next
                            // counted message starts a new twenty-minute window.
                            LooperStatHelper.this.report();
                            isReportTimerAdded = false;
                        }
                    };
                }
                isReportTimerAdded = true;
                postDelayed(reportEventRunnable, 1000 * 60 * 20);
            }
        }

        /**
         * Joins the ten counts with "-" in bucket order, which is the format the constructor
         * parses back; counts 5, 2 and eight zeros give "5-2-0-0-0-0-0-0-0-0".
         */
        private String sColsToString() {
            StringBuilder sbb = new StringBuilder();
            String connect = "-";
            for (int i = 0; i < coll.length; i++) {
                sbb.append(String.valueOf(coll[i]));
                if (i != coll.length - 1) {
                    sbb.append(connect);
                }
            }
            return sbb.toString();
        }

        /**
         * Cancels both timers and saves the current counts so a later LooperStatHelper can pick
         * them up. Resetting both flags lets the next message repost both timers.
         */
        public void release() {
            if (saveTimerRunnable != null) {
                removeCallback(saveTimerRunnable);
            }
            if (reportEventRunnable != null) {
                removeCallback(reportEventRunnable);
            }
            PreferenceManager2.getInstance().putString("lmsperCent", sColsToString());
            isTimerAdded = false;
            isReportTimerAdded = false;
        }

        /**
         * Sends one event with all ten bucket counts, then clears the stored string and zeroes the
         * array so each count is reported once. The pending save timer is cancelled first because
         * the counts it would save are about to be reset.
         */
        public void report() {
            if (saveTimerRunnable != null) {
                removeCallback(saveTimerRunnable);
            }
            String appName = "androidapp";
            String loopname = "main";

            StatisContent params = new StatisContent();
            params.put(PerfConstants.StatesKeys.APP_NAME, appName);
            params.put(PerfConstants.StatesKeys.LOOPER_NAME, loopname);
            params.put(PerfConstants.StatesKeys.STATES0, String.valueOf(coll[0]));
            params.put(PerfConstants.StatesKeys.STATES1, String.valueOf(coll[1]));
            params.put(PerfConstants.StatesKeys.STATES2, String.valueOf(coll[2]));
            params.put(PerfConstants.StatesKeys.STATES3, String.valueOf(coll[3]));
            params.put(PerfConstants.StatesKeys.STATES4, String.valueOf(coll[4]));
            params.put(PerfConstants.StatesKeys.STATES5, String.valueOf(coll[5]));
            params.put(PerfConstants.StatesKeys.STATES6, String.valueOf(coll[6]));
            params.put(PerfConstants.StatesKeys.STATES7, String.valueOf(coll[7]));
            params.put(PerfConstants.StatesKeys.STATES8, String.valueOf(coll[8]));
            params.put(PerfConstants.StatesKeys.STATES9, String.valueOf(coll[9]));


            // The user id lookup and the send share one try block, so a failure in either is
            // logged and the counts below are still reset.
            try {
                params.put(PerfConstants.StatesKeys.UID, LoginUtil.getCurrentUserId());
                HiidoSDK.instance().reportStatisticContent("lmmonitor", params);
            } catch (Throwable e) {
                LogFacade.error("LooperMsgStatHelper HiidoSDK:", e);
            }

            // The cancelled save timer will not run, so clearing its flag here lets the next
            // message arm a fresh one.
            isTimerAdded = false;
            PreferenceManager2.getInstance().putString("lmsperCent", "");
            for (int i = 0; i < coll.length; i++) {
                coll[i] = 0;
            }
        }

        /**
         * Uses the same bucket rules as onMsgReport but only counts, with no slow-message report
         * and no debug logging. Durations below zero or above 60000 ms are dropped.
         */
        @Override
        public void onMsgCostLow(long duration) {
            if (duration <= 1000 * 60 && duration >= 0 && isEnabled()) {
                if (duration < 50) {
                    addCcnt(0);
                } else if (duration < 100) {
                    addCcnt(1);
                } else if (duration < 200) {
                    addCcnt(2);
                } else if (duration < 300) {
                    addCcnt(3);
                } else if (duration < 400) {
                    addCcnt(4);
                } else if (duration < 500) {
                    addCcnt(5);
                } else if (duration < 1000) {
                    addCcnt(6);
                } else if (duration < 1500) {
                    addCcnt(7);
                } else if (duration < 2000) {
                    addCcnt(8);
                } else {
                    addCcnt(9);
                }
            }
        }

        @Override
        public void onMsgReport(MsgInfo msgInfo) {
            // Nothing is logged, counted or reported while a debugger is attached.
            if (msgInfo != null && !Debug.isDebuggerConnected()) {
                long duration = msgInfo.getCostTime();
                // Durations outside 0 to 60000 ms are dropped before any logging or counting.
                if (duration <= 1000 * 60 && duration >= 0) {
                    // Debuggable builds log any message over 500 ms, even while counting is
                    // disabled.
                    if (duration > 500) {
                        if (AppConfig.getInstance().isDebuggable()) {
                            LogFacade.info("StrictMode", "StrictMode Main Looper Monitor :attention, msg use too mush time, please check:" + msgInfo.toString());
                        }
                    }

                    if (isEnabled()) {//if disabled, no sla
                        if (duration < 50) {
                            addCcnt(0);
                        } else if (duration < 100) {
                            addCcnt(1);
                        } else if (duration < 200) {
                            addCcnt(2);
                        } else if (duration < 300) {
                            addCcnt(3);
                        } else if (duration < 400) {
                            addCcnt(4);
                        } else if (duration < 500) {
                            addCcnt(5);
                        } else if (duration < 1000) {
                            addCcnt(6);
                        } else if (duration < 1500) {
                            addCcnt(7);
                        } else if (duration < 2000) {
                            addCcnt(8);
                        } else {
                            addCcnt(9);
                        }

                        // A message is reported on its own only if it took over 1000 ms and used
                        // over 50 ms of CPU. For example, 1200 ms with 30 ms of CPU is counted in
                        // bucket 7 but not reported.
                        if (duration > 1000) {
                            long cpuTime = msgInfo.getCpuTime();
                            if (cpuTime > 50) {
                                if (!Debug.isDebuggerConnected()) {
                                    reportSlowMessage(msgInfo);
                                }
                            }
                        }
                    }

                }
            }
        }

        private static HashMap<String, String> blockedPairs;

        /**
         * Caps single reports at 30 per window. The first slow message opens a window at slowAt,
         * and a call more than an hour after slowAt restarts the window with the count at zero.
         * For example, if 30 were sent in the first 10 minutes, one at 40 minutes is dropped and
         * one at 61 minutes opens a new window and is sent.
         */
        private void reportSlowMessage(MsgInfo msgInfo) {
            if (msgInfo != null) {
                long cur = System.currentTimeMillis();
                if (slowAt > 0 && (cur - slowAt) > 60 * 60 * 1000) {
                    slowAt = cur;
                    slowMsgCount = 0;
                } else if (slowMsgCount == 0) {
                    slowAt = cur;
                }
                if (slowMsgCount < 30) {
                    String callback = msgInfo.getCallback();
                    String callbackb = null;
                    // A callback such as "x.Y@1a2" is split so that mcb gets "x.Y" and mcba gets
                    // "@1a2", the part from "@" on. Messages matching an ignore pair return here
                    // without using up the hourly quota.
                    if (!StringUtils3.isNullOrEmptyBoxed(callback)) {
                        int idex = callback.indexOf("@");
                        if (idex >= 0) {
                            callbackb = callback.substring(idex);
                            callback = callback.substring(0, idex);
                        }
                        if (isIgnored(msgInfo.getTarget(), callback)) {
                            return;
                        }
                    }
                    slowMsgCount++;
                    StatisContent params = new StatisContent();
                    String appName = "androidapp";
                    String loopname = "main";

                    params.put(PerfConstants.MessageKeys.APP_NAME, appName);
                    params.put(PerfConstants.MessageKeys.LOOPER_NAME, loopname);
                    params.put(PerfConstants.MessageKeys.MSG_ID, msgInfo.getMsgId());
                    params.put(PerfConstants.MessageKeys.M_TARGET, msgInfo.getTarget());
                    params.put(PerfConstants.MessageKeys.MLT, String.valueOf(msgInfo.getCostTime()));
                    params.put(PerfConstants.MessageKeys.MCT, String.valueOf(msgInfo.getCpuTime()));
                    params.put(PerfConstants.MessageKeys.UID, LoginUtil.getCurrentUserId());
                    params.put(PerfConstants.MessageKeys.MCB, callback);
                    if (callbackb != null) {
                        params.put(PerfConstants.MessageKeys.MCBA, callbackb);
                    }
                    try {
                        HiidoSDK.instance().reportStatisticContent("lmsglist", params);
                    } catch (Throwable e) {
                        LogFacade.error("LooperMsgStatHelper HiidoSDK:", e);
                    }
                }
            }
        }

        /**
         * Returns true only when the target has an entry and the callback contains that entry's
         * value as a substring, so a null callback is never ignored. The static map is built on
         * first use and shared by every helper.
         */
        private boolean isIgnored(String target, String callback) {
            boolean res = false;
            if (blockedPairs == null) {
                blockedPairs = new HashMap<>();
                blockedPairs.put("android.os.Handler", "java.util.concurrent.FutureTask");
                blockedPairs.put("android.os.Handler", "android.os.MessageQueue.nativePollOnce");
            }
            String v = blockedPairs.get(target);
            if (v != null && callback != null) {
                if (callback.contains(v)) {
                    res = true;
                }
            }
            return res;
        }

        /**
         * Number of messages sent in the current window; it is reset whenever the window restarts.
         */
        private int slowMsgCount = 0;
        //1h最多上报30条
        private long slowAt = 0;
    }

    /**
     * ANR监听器
     */
    private static class AnrReporter implements AnrListener {
        @Override
        public void onAnr(String traces) {
            // ANR traces are logged only in debuggable builds without a debugger attached;
            // otherwise they are dropped.
            if (AppConfig.getInstance().isDebuggable() && !Debug.isDebuggerConnected()) {
                LogFacade.error("ANR:", traces);
            }
        }
    }
}
