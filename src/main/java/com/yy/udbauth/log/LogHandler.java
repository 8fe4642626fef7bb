/*
 * Runs LogManager's log work on the looper it is given, turning each message code into one call on
 * a LogCallback.
 */
package com.yy.udbauth.log;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class LogHandler extends Handler {
    LogCallback callback;

    public LogHandler(Looper looper, LogCallback callback) {
        super(looper);
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        // With no callback set, every message is dropped, including the call to the base Handler.
        if (null != callback) {
            switch (msg.what) {
                case LogManager.MSG_WRITE_FILE:
                    callback.writeLine(msg.obj);
                    break;
                case LogManager.MSG_UPLOAD_JSON:
                    callback.uploadJson(msg.obj);
                    break;
                case LogManager.MSG_UPLOAD_PENDING:
                    callback.uploadPending();
                    break;
                // Code 0 asks the callback to find or create the log file.
                case 0:
                    callback.ensureLogFile();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }

    }

    public interface LogCallback {
        void ensureLogFile();

        void writeLine(Object lineObj);

        void uploadJson(Object jsonObject);

        void uploadPending();
    }
}
