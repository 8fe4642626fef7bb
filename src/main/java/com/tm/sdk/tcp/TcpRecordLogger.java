/*
 * Appends one tab-separated line per TCP connection record to a tcp.log file in the statistics log
 * directory, but only while the proxy hook is running. appendRecord takes the elapsed time since
 * the record's start and makes sure the file exists. It then builds the line from the record's
 * fields plus the current SIM id, network type and connection state read from ProxyFacade, and
 * appends it in UTF-8. After the first successful write, it starts one LogFileMonitor on that path
 * and keeps it in a static field.
 */
package com.tm.sdk.tcp;

import android.util.Log;

import com.tm.sdk.log.LogFileMonitor;
import com.tm.sdk.proxy.ProxyFacade;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class TcpRecordLogger {
    private static final String TAG = "TcpRecord";

    private static final String TAB = "\t";
    /**
     * Stays null until an append succeeds; from then on it holds the one monitor, so later calls
     * never start another.
     */
    private static LogFileMonitor pendingLog;

    /**
     * Returns early without writing if the hook is not running or the file cannot be created; an
     * I/O failure also returns before the monitor is started.
     */
    public static void appendRecord(Record record) {
        if (!ProxyFacade.isHookRunning()) {
            Log.e(TAG, "maa proxy is not started");
            return;
        }

        final long now = System.currentTimeMillis();
        // Falls back to the current timestamp when the start time is 0; otherwise, for example, a
        // start of 1000 and a now of 1500 gives 500.
        long duration = now;
        if(record.getStartTime() != 0){
            duration = now - record.getStartTime();
        }
        String logPath = getLogPath();
        if (!ensureFile(logPath)) {
            Log.i(TAG, "log not exists");
            return;
        }

        try {
            StringBuffer sb = new StringBuffer();
            String sim = ProxyFacade.getSimInfo().getSimId();
            String netType = ProxyFacade.getNetworkInfo().getNetworkType();
            // Columns in order: timestamp, host:port, detail, code, Y/N success, T/F connected,
            // duration, retries, SIM id, network type, each separated by a tab.
            sb.append(now).append(TAB)
                    .append(record.getHost()).append(":").append(record.getPort())
                    .append(TAB).append(record.getDetail())
                    .append(TAB).append(record.getCode())
                    .append(TAB).append(record.isSuccess() ? "Y" : "N")
                    .append(TAB).append(ProxyFacade.isConnected() ? "T" : "F")
                    .append(TAB).append(duration)
                    .append(TAB).append(record.getRetries())
                    .append(TAB).append(sim)
                    .append(TAB).append(netType).append("\n");
            String line = sb.toString();
            // The true flag opens in append mode, so earlier lines are kept.
            FileOutputStream fos = new FileOutputStream(logPath, true);
            fos.write(line.getBytes("UTF-8"));
            fos.flush();
            fos.close();
        } catch (FileNotFoundException ignored) {
            return;
        } catch (IOException ex) {
            return;
        }

        // Start watching the log file once it has been written to
        if (pendingLog == null) {
            pendingLog = new LogFileMonitor(logPath);
            pendingLog.start();
        }
    }

    /**
     * Builds the same column layout as appendRecord, but takes the timestamp and duration from the
     * caller.
     */
    private static String formatRecord(long ts, long duration, Record record) {
        StringBuffer sb = new StringBuffer();
        String sim = ProxyFacade.getSimInfo().getSimId();
        String netType = ProxyFacade.getNetworkInfo().getNetworkType();
        sb.append(ts).append(TAB)
                .append(record.getHost()).append(":").append(record.getPort())
                .append(TAB).append(record.getDetail())
                .append(TAB).append(record.getCode())
                .append(TAB).append(record.isSuccess() ? "Y" : "N")
                .append(TAB).append(ProxyFacade.isConnected() ? "T" : "F")
                .append(TAB).append(duration)
                .append(TAB).append(record.getRetries())
                .append(TAB).append(sim)
                .append(TAB).append(netType).append("\n");
        return sb.toString();
    }

    /**
     * Returns true if the file already existed or createNewFile made it; if creation throws, the
     * exception is dropped and false is returned.
     */
    private static boolean ensureFile(String path) {
        File f = new File(path);
        boolean exists = f.exists();
        if (!exists) {
            try {
                exists = f.createNewFile();
            } catch (IOException ignored) {
            }
        }
        return exists;
    }

    /**
     * A log directory of /data/logs yields /data/logs/tcp.log on a platform whose separator is a
     * slash.
     */
    private static String getLogPath() {
        return ProxyFacade.getStatistics().getLogDir()
                + File.separator + "tcp.log";
    }

    public static class Record {
        private final String host;
        private final int port;
        private final boolean success;
        private final String detail;
        private final long startTime;
        private long duration;
        private int retries;
        private int code;

        public Record(String host, int port, boolean success, String detail) {
            this.host = host;
            this.port = port;
            this.success = success;
            this.detail = detail;
            // appendRecord subtracts this creation time from the moment of writing to get the
            // logged duration.
            this.startTime = System.currentTimeMillis();
        }

        public void setRetries(int retries) {
            this.retries = retries;
        }

        /**
         * Maps true to 0 and false to -1; this value goes in the code column, separate from the
         * constructor's success flag.
         */
        public void setCode(boolean success) {
            this.code = success ? 0 : -1;
        }

        public String getHost() {
            return host;
        }

        public int getPort() {
            return port;
        }

        public boolean isSuccess() {
            return success;
        }

        public long getDuration() {
            return 0;
        }

        public long getStartTime() {
            return startTime;
        }

        public int getRetries() {
            return retries;
        }

        public int getCode() {
            return code;
        }

        public String getDetail() {
            return detail;
        }
    }
}
