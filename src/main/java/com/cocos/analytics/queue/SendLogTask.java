/*
 * Runs one upload attempt on the reporter's upload thread. It reads a batch of up to 100 events,
 * hands the JSON text to ReportResponse.parse, and deletes the batch depending on the result.
 */
package com.cocos.analytics.queue;

import android.text.TextUtils;

import com.cocos.analytics.Analytics;
import com.cocos.analytics.util.Logger2;
import com.cocos.analytics.util.ReportResponse;

final class SendLogTask implements Runnable {

    SendLogTask(EventReporter owner) {

    }

    @Override
    public final void run() {

        // 判断是否需要删除
        boolean needDiscard = true;

        // Returns without deleting anything when the database is closed or empty, or when
        // ReportResponse.canSend rejects the current context.
        if (!EventDatabase.isDatabaseOpen() ||
                EventDatabase.getRecordCount() == 0 ||
                !ReportResponse.canSend(Analytics.getInstance().getContext()))
            return;

        String event = EventDatabase.queryRecords(100);

        if (TextUtils.isEmpty(event)) {
            Logger2.error("data returned by queryRecordsByCount is empty!");
            return;
        }

        ReportResponse response = ReportResponse.parse(event);

        // Rows are deleted on success, and on failure only if shouldDiscard is true. A null
        // response keeps them for the next attempt.
        if (response == null) {
            needDiscard = false;
        } else if (!response.isSuccess()) {
            // 删除返回码错误时要看是否需要重发
            Logger2.debug("send log failed!");
            if (!response.shouldDiscard()) {
                needDiscard = false;
            }
        } else {
            Logger2.debug("send log succeeded!");
        }

        // Deletion relies on the ids that queryRecords just stored for this batch.
        if (needDiscard) {
            EventDatabase.deleteQueriedRecords();
        }
    }
}
