/*
 * Builds feedback reports on top of the crash-report data model. Each public overload starts from
 * generateBaseFeedbackInfo, which gives the report a fresh random UUID as crashId, the activity
 * history, nyy data tagged "FEEDBACK" with the current time, text and sub-channel, and the user
 * log files. The overloads then append extra attachments to the inherited fileList: either a JPEG
 * screenshot of the current activity named after the crashId, or caller-supplied paths that exist
 * on disk.
 */
package com.yy.sdk.crashreport.feedback;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.yy.sdk.crashreport.ActivityHistory;
import com.yy.sdk.crashreport.CrashReport;
import com.yy.sdk.crashreport.Log;
import com.yy.sdk.crashreport.ReportInfo;
import com.yy.sdk.crashreport.ReportUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.UUID;

/**
 * FeedbackInfo extends ReportInfo
 *
 */
public class FeedbackInfo extends ReportInfo {

    private static final String TAG = "FeedbackReport";

    // feedback with nyy data and user logs
    public static FeedbackInfo generateFeedbackInfo(int subChannel,
                                                    String reportText) {
        return generateBaseFeedbackInfo(subChannel, reportText);
    }

    // feedback with nyy data, user logs and a screenshot of the activity
    public static FeedbackInfo generateFeedbackInfo(int subChannel,
                                             String reportText,
                                             Activity currentActivity) {
        FeedbackInfo feedbackInfo = generateBaseFeedbackInfo(subChannel, reportText);
        // The screenshot file name is built from this report's crashId, so the base report must
        // exist first; the length check skips the attachment when no name comes back.
        String shotPath = getScreenshot(feedbackInfo.crashId, currentActivity);
        if (shotPath != null && shotPath.length() > 0) {
            feedbackInfo.fileList.add(shotPath);
        }

        return feedbackInfo;
    }

    // feedback with nyy data, user logs and the given files that exist
    public static FeedbackInfo generateFeedbackInfo(int subChannel,
                                             String reportText,
                                             String... filePath) {
        FeedbackInfo feedbackInfo = generateBaseFeedbackInfo(subChannel, reportText);
        // Null entries and paths that do not exist are dropped silently, so a call with no valid
        // paths yields just the base report.
        for (String path : filePath) {
            if (path != null && new File(path).exists()) {
                feedbackInfo.fileList.add(path);
            }
        }

        return feedbackInfo;
    }


    private static FeedbackInfo generateBaseFeedbackInfo(int subChannel, String content) {
        FeedbackInfo feedbackInfo = new FeedbackInfo();
        feedbackInfo.crashId = UUID.randomUUID().toString();
        feedbackInfo.history = ActivityHistory.INSTANCE.getHistory();
        feedbackInfo.nyyData = ReportUtils.getNyyData(
                feedbackInfo.crashId,
                "FEEDBACK",
                System.currentTimeMillis(),
                content,
                subChannel);
        // An empty user log path means there is no single log file to attach; the separate list
        // from getUserLogList is added after it, and either step may add nothing.
        String userLog = CrashReport.getUserLogFile();
        if (userLog.length() > 0) {
            feedbackInfo.fileList.add(userLog);
        }

        List<String> userLogList = CrashReport.getUserLogList();
        if (userLogList != null && !userLogList.isEmpty()) {
            feedbackInfo.fileList.addAll(userLogList);
        }

        return feedbackInfo;
    }

    private static String getScreenshot(String crashId, Activity currentActivity) {
        final View rootView;
        // The capture uses the window's root view, not only the content view, and it touches the
        // view hierarchy, so it belongs on the thread that owns the activity's views.
        rootView = currentActivity
                .findViewById(android.R.id.content).getRootView();
        // The previous drawing-cache flag is saved so it can be restored after the bitmap is
        // written, leaving the view as the caller had it.
        boolean oldIsDrawingCacheEnabled = rootView.isDrawingCacheEnabled();
        rootView.setDrawingCacheEnabled(true);
        final Bitmap bitmap = rootView.getDrawingCache();


        String fileName = ReportUtils.getDumpDirectory() + crashId + ".jpg";
        File saveFile = new File(fileName);
        FileOutputStream fout = null;
        try {
            fout = new FileOutputStream(saveFile);
            // JPEG at quality 100, the highest setting Bitmap.compress accepts; the file lands in
            // the dump directory as <crashId>.jpg.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout);
            fout.flush();
        } catch (FileNotFoundException e) {
            Log.e(TAG, "create screenshot failed", e);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fout != null) {
                try {
                    fout.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        rootView.setDrawingCacheEnabled(oldIsDrawingCacheEnabled);
        return fileName;
    }


}
