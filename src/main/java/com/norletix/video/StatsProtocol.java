/*
 * Defines two stats packets, a device report and a status report, and a StatsReporter that sends
 * them through the app host's service as "stats" config requests. The reporter keeps lifecycle
 * flags fed by its four setters. setLoadLibraryResult creates the device report and reportError
 * creates the status report, but either is sent only while login has enabled reporting, and
 * setLoginResult(true) flushes any that are pending. A report is marked sent only when the request
 * returns 0, so a failed send is retried on the next flush.
 */
package com.norletix.video;

import android.os.Build;

import com.bratevik.base.Marshallable;
import com.bratevik.login.LoginInfo;
import com.bratevik.outlet.OutletProtocol2;

public class StatsProtocol {
    public static final int MODULE_ID = 2;
    public static final int SUB_MODULE_ID = 13;

    /**
     * Passed to send as the request id, telling the two report types apart.
     */
    public static final int DEVICE_REPORT_ID = 3485197;
    public static final int STATUS_REPORT_ID = 3485453;

    public static class ResultCode {

        public static final int STATE_INIT = 0;
        public static final int STATE_LOADED = 1;
        public static final int STATE_ENABLED = 2;
        public static final int STATE_READY = 3;
        public static final int STATE_DONE = 4;

        public static final int CATEGORY_1000 = 1000;
        public static final int CATEGORY_2000 = 2000;
        public static final int CATEGORY_3000 = 3000;
        public static final int CATEGORY_4000 = 4000;

        /**
         * These resolve to 3001 through 3006, in the order the reporter's lifecycle checks them.
         */
        public static final int CODE_NOT_INITIALIZED = CATEGORY_3000 + 1;
        public static final int CODE_NOT_STARTED = CATEGORY_3000 + 2;
        public static final int CODE_NOT_PERMITTED = CATEGORY_3000 + 3;
        public static final int CODE_NOT_READY = CATEGORY_3000 + 4;
        public static final int CODE_NOT_PREPARED = CATEGORY_3000 + 5;
        public static final int CODE_PREPARED = CATEGORY_3000 + 6;
    }

    /**
     * The reported flag is local bookkeeping and is not marshalled.
     */
    public static class DeviceReport extends Marshallable {

        public boolean reported = false;
        public long uid = 0;
        public int sdkVersion = 0;
        public int reserved = 0;
        public byte[] model = null;

        @Override
        public byte[] marshall() {
            // The push order defines the wire layout (uid, sdkVersion, reserved, model);
            // reordering these lines changes what receivers decode.
            pushInt(uid);
            pushInt(sdkVersion);
            pushInt(reserved);
            pushBytes(model);
            return super.marshall();
        }
    }

    public static class StatusReport extends Marshallable {

        public boolean reported = false;
        public long uid = 0;
        /**
         * Starts at 3001; reportError overwrites it with the code derived from the reporter's
         * flags.
         */
        public int statusCode = ResultCode.CODE_NOT_INITIALIZED;
        public byte[] model = null;
        public byte[] message = null;

        @Override
        public byte[] marshall() {
            // Wire order: uid, statusCode, model, message.
            pushInt(uid);
            pushInt(statusCode);
            pushBytes(model);
            pushBytes(message);
            return super.marshall();
        }
    }

    public static class StatsReporter {

        private boolean initialized = false;
        private boolean started = false;
        private boolean reportEnabled = false;
        private boolean sessionReady = false;
        private DeviceReport deviceReport = null;
        private StatusReport statusReport = null;
        private MediaVideo mediaVideo = null;

        public StatsReporter(MediaVideo video) {
            mediaVideo = video;
        }

        /**
         * Does nothing without a report object, while reporting is disabled, or after a successful
         * send; uid and model are filled at send time, so a retry picks up the current login uid.
         */
        private void sendDeviceReport() {
            if (deviceReport == null || !reportEnabled || deviceReport.reported) {
                return;
            }
            deviceReport.uid = LoginInfo.getInstance().getUid();
            deviceReport.sdkVersion = Build.VERSION.SDK_INT;
            deviceReport.model = Build.MODEL.getBytes();
            final int result = send(DEVICE_REPORT_ID, deviceReport.marshall());
            // A nonzero result leaves the report pending, so the next setLoadLibraryResult or
            // setLoginResult(true) tries again.
            deviceReport.reported = result == 0;
        }

        private void sendStatusReport() {
            if (statusReport == null || !reportEnabled || statusReport.reported) {
                return;
            }
            statusReport.uid = LoginInfo.getInstance().getUid();
            statusReport.model = Build.MODEL.getBytes();
            final int result = send(STATUS_REPORT_ID, statusReport.marshall());
            statusReport.reported = result == 0;
        }

        private int send(int id, byte[] data) {
            final OutletProtocol2.ConfigRequest req = new OutletProtocol2.ConfigRequest("stats",
                    true, id, data);
            final int result = mediaVideo.getAppHost().getSvc().sendRequest(req);
            return result;
        }

        /**
         * The first unmet stage wins: with initialized, started and MediaVideo initialization all
         * true but sessionReady false, the result is 3004; with everything true, a prepared
         * channel session gives 3006, and a null or unprepared one gives 3005.
         */
        private int getErrorCode() {
            return !initialized ? ResultCode.CODE_NOT_INITIALIZED :
                    !started ? ResultCode.CODE_NOT_STARTED :
                            !MediaVideo.isInitialized() ? ResultCode.CODE_NOT_PERMITTED :
                                    !sessionReady ? ResultCode.CODE_NOT_READY :
                                            mediaVideo.getChannelSession() != null && mediaVideo.getChannelSession().isPrepared()
                                                    ? ResultCode.CODE_PREPARED
                                                    : ResultCode.CODE_NOT_PREPARED;
        }

        /**
         * Only the first error is kept: once a status report exists, later messages are dropped,
         * even if it has not been sent yet.
         */
        public void reportError(String errMsg) {
            if (statusReport == null) {
                statusReport = new StatusReport();
                statusReport.statusCode = getErrorCode();
                // Keeps at most 40 UTF-16 chars before encoding with the default charset; a null
                // message throws a NullPointerException.
                if (errMsg.length() > 40) {
                    statusReport.message = errMsg.substring(0, 40).getBytes();
                } else {
                    statusReport.message = errMsg.getBytes();
                }
                // Sent now only if login already enabled reporting; otherwise it waits for
                // setLoginResult(true).
                sendStatusReport();
            }
        }

        public void setLoadLibraryResult(int s) {
            if (deviceReport == null) {
                deviceReport = new DeviceReport();
            }
            // Marks the started stage that getErrorCode checks second.
            started = true;
            sendDeviceReport();
        }

        /**
         * A failed login disables future sends but keeps pending reports, so a later successful
         * login still delivers them.
         */
        public void setLoginResult(boolean b) {
            if (b) {
                reportEnabled = true;
                sendDeviceReport();
                sendStatusReport();
            } else {
                reportEnabled = false;
            }
        }

        public void setLibraryLoadAttempted(boolean b) {
            // Feeds the first check in getErrorCode, so until this is true, errors report 3001.
            initialized = b;
        }

        public void setPrepared(boolean ready) {
            sessionReady = ready;
        }
    }
}
