/*
 * Runs an app update check after a delay, then asks the user about an update and downloads and
 * installs the package. start() schedules a block. When the block fires and an activity is
 * showing, it either resumes an existing download or creates a result object and asks the
 * subclass's onUpdateCheck to fill it. The result code then picks one of three outcomes: a
 * no-update message (manual checks only), a suggestion dialog that automatic checks snooze for a
 * day after a refusal, or a forced-update alert. doUpdateDownload starts the download, shows
 * progress, checks the MD5 and opens the package installer. mUpdateCheckRes is the shared state:
 * it is non-null while a check, prompt or download is in flight, and it is reset to null when each
 * path ends.
 */
package com.duowan.makefriends.vl;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.Html;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

public abstract class VLUpdateChecker {

    /**
     * Private preferences file and key that hold the wall-clock time of the user's last refusal.
     */
    private static final String PREF_NAME = "update";
    private static final String KEY_REFUSE_TS = "refuse_ts";

    /**
     * Returns the stored refusal time in milliseconds, or 0 if none was saved, so the first
     * automatic check always passes the one-day test.
     */
    private long getLastRefuseTS() {
        SharedPreferences pref = VLApplication.getApplication().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        return pref.getLong(KEY_REFUSE_TS, 0);
    }

    /**
     * A null or blank expected hash counts as a match, so verification is skipped. Any exception
     * while hashing returns false, which makes the caller delete the file.
     */
    private static boolean matchesMd5(File file, String expectedMd5) {
        if (expectedMd5 == null || expectedMd5.trim().length() == 0) {
            return true;
        }
        InputStream in = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            // Streams the file into the digest in 8 KB chunks, so the whole package is never held
            // in memory.
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                md.update(buf, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) {
                // Each byte becomes two lowercase hex digits, high nibble first. For byte 0xA3, (b
                // >> 4) & 0xf is 10, giving 'a', and b & 0xf is 3, giving "a3". The mask strips
                // the sign extension that negative bytes get from the shift.
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            // Trimmed and compared without case, so an uppercase or padded hash from the server
            // still matches.
            return sb.toString().equalsIgnoreCase(expectedMd5.trim());
        } catch (Exception e) {
            return false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
    }

    /**
     * Records now as the refusal time. apply() writes in the background, so nothing waits on disk.
     */
    private void saveRefuseTS() {
        SharedPreferences pref = VLApplication.getApplication().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong(KEY_REFUSE_TS, System.currentTimeMillis());
        editor.apply();
    }

    /**
     * Filled by the subclass in onUpdateCheck. mCheckRes selects the branch, and the strings
     * supply the dialog text, download source, target path and expected hash.
     */
    public static class VLUpdateCheckRes {
        public static final int UpdateNoNeed        = 0;
        public static final int UpdateSugguest      = 1;
        public static final int UpdateForced        = 2;

        /**
         * Values outside 0 to 2 are treated like a failed check and the result is dropped.
         */
        public int      mCheckRes             = UpdateNoNeed;
        public int      mNewVersionCode       = 0;

        public String   mPromptTitle          = null;
        public String   mPromptMessageNoNeed  = null;
        public String   mPromptMessageSuggest = null;
        public String   mPromptMessageForced  = null;
        public String   mPromptLabelUpdate    = null;
        public String   mPromptLabelIgnore    = null;
        public String   mPromptLabelBackgroundDownload = null;
        public String   mPromptLabelCancelDownload = null;

        public String   mDownloadUrl          = null;
        public String   mDownloadFilepath     = null;
        public String   mDownloadFileMd5      = null;

        /**
         * Id of the running download task. 0 means none has started, so start() and
         * doUpdateDownload can tell a running download from a fresh result.
         */
        private int     mHttpTaskId           = 0;
    }

    /**
     * Pending scheduled check. It is replaced on each start() call.
     */
    private VLBlock        mTimeoutBlock          = null;
    private VLUpdateCheckRes mUpdateCheckRes      = null;


    /**
     * timeout is the delay in milliseconds before the check runs. A delay of 0 marks a manual
     * check, which shows a progress dialog and also reports when no update is needed.
     */
    public void start(int timeout) {
        // Cancels any check still queued, so only one block waits at a time.
        if (mTimeoutBlock != null) {
            VLScheduler.instance.cancel(mTimeoutBlock, true);
            mTimeoutBlock = null;
        }

        final int delayInMs = timeout;

        mTimeoutBlock = VLScheduler.instance.schedule(timeout, 2, new VLBlock() {
            @Override
            protected void process(boolean canceled) {
                if (!canceled) {
                    final VLActivity progressActivity = VLApplication.instance().getCurrentActivity();
                    if (progressActivity != null) {
                        // An existing result means a check or download is already under way. Only
                        // a running download, meaning a task id above 0, is acted on, by reopening
                        // its progress dialog; no second check is started.
                        if (mUpdateCheckRes != null) {
                            if (mUpdateCheckRes.mHttpTaskId > 0) {
                                doUpdateDownload();
                            }
                        } else {
                            mUpdateCheckRes = new VLUpdateCheckRes();

                            final boolean manualFlag = (delayInMs == 0);
                            if (manualFlag) {
                                progressActivity.showProgressDialog(null, null, false);
                            }

                            // The subclass fills the result asynchronously and then calls this
                            // handler. succeeded false discards the result.
                            onUpdateCheck(mUpdateCheckRes, new VLResHandler(2) {
                                @Override
                                protected void handler(boolean succeeded) {
                                    if (manualFlag) {
                                        progressActivity.hideProgressDialog();
                                    }

                                    // Re-reads the current activity, because the screen may have
                                    // changed while the check was running.
                                    final VLActivity currentActivity = VLApplication.instance().getCurrentActivity();
                                    if (succeeded && currentActivity != null
                                            && mUpdateCheckRes.mCheckRes >= VLUpdateCheckRes.UpdateNoNeed
                                            && mUpdateCheckRes.mCheckRes <= VLUpdateCheckRes.UpdateForced) {

                                        if (mUpdateCheckRes.mCheckRes == VLUpdateCheckRes.UpdateNoNeed) {
                                            if (manualFlag) {
                                                currentActivity.showAlertDialog(mUpdateCheckRes.mPromptTitle, Html.fromHtml(mUpdateCheckRes.mPromptMessageNoNeed), false, null);
                                            }
                                            // Clearing the result lets the next start() run a
                                            // fresh check.
                                            mUpdateCheckRes = null;
                                        } else if (mUpdateCheckRes.mCheckRes == VLUpdateCheckRes.UpdateSugguest) {
                                            // Automatic checks stay silent for a day after the user declined
                                            if (!manualFlag) {
                                                long lastRefuseTS = getLastRefuseTS();
                                                // 24*60*60*1000 is 86,400,000 ms. If the user
                                                // declined at time T, an automatic check at T+3h
                                                // stays silent and one at T+25h prompts again.
                                                // Manual checks skip this test.
                                                if (System.currentTimeMillis() - lastRefuseTS < 24*60*60*1000) {
                                                    mUpdateCheckRes = null;
                                                    return;
                                                }
                                            }

                                            // Built-in labels are used when the server sent none.
                                            String strUpdate = (mUpdateCheckRes.mPromptLabelUpdate == null) ? "\u7ed4\u5b2a\u5d46\u9357\u56e9\u9a87" : mUpdateCheckRes.mPromptLabelUpdate;
                                            String strIgnore = (mUpdateCheckRes.mPromptLabelIgnore == null) ? "\u6d60\u30e5\u6097\u9350\u5d88\ue1e9 " : mUpdateCheckRes.mPromptLabelIgnore;
                                            currentActivity.showOkCancelDialog(
                                                    mUpdateCheckRes.mPromptTitle,
                                                    Html.fromHtml(mUpdateCheckRes.mPromptMessageSuggest),
                                                    strUpdate, strIgnore,
                                                    false, new VLResHandler(2) {
                                                        @Override
                                                        protected void handler(boolean succeeded) {
                                                            // Declining records the refusal time and ends the
                                                            // check. Accepting starts the download.
                                                            if (!succeeded) {
                                                                saveRefuseTS();
                                                                mUpdateCheckRes = null;
                                                            } else {
                                                                doUpdateDownload();
                                                            }
                                                        }
                                                    });
                                        } else if (mUpdateCheckRes.mCheckRes == VLUpdateCheckRes.UpdateForced) {

                                            // A forced update offers no ignore choice: closing the
                                            // alert in any way starts the download.
                                            currentActivity.showAlertDialog(mUpdateCheckRes.mPromptTitle, Html.fromHtml(mUpdateCheckRes.mPromptMessageForced), false, new VLResHandler(2) {
                                                @Override
                                                protected void handler(boolean succeeded) {
                                                    doUpdateDownload();
                                                }
                                            });
                                        } else {
                                            mUpdateCheckRes = null;
                                        }
                                    } else {
                                        mUpdateCheckRes = null;
                                    }
                                }
                            });

                            mTimeoutBlock = null;
                        }
                    }
                }
            }
        });
    }

    /**
     * Starts the download only while no task id is set. Calling it again during a download just
     * redisplays the progress dialog for the running task.
     */
    private void doUpdateDownload() {
        if (mUpdateCheckRes != null) {
            final VLActivity currentActivity = VLApplication.instance().getCurrentActivity();
            if (currentActivity != null) {
                if (mUpdateCheckRes.mHttpTaskId == 0) {
                    VLHttpClient vlHttpClient = VLApplication.instance().getHttpClient();
                    mUpdateCheckRes.mHttpTaskId = vlHttpClient.httpFileDownloadTask(mUpdateCheckRes.mDownloadUrl, mUpdateCheckRes.mDownloadFilepath, 32*1024, new VLHttpClient.VLHttpFileDownloadListener() {
                        @Override
                        public void onResProgress(int recv, int total) {
                            String strProgress = null;
                            if (total > 0) {
                                // recv*100L makes the product a long, so it cannot overflow an int
                                // on large files. For example, recv 512000 and total 1024000 give
                                // "500k/1000k (50%)". When the total is unknown (0 or less), only
                                // the received kilobytes are shown, avoiding division by zero.
                                strProgress = (recv/1024) + "k/" + (total/1024) + "k (" + (recv*100L/total) + "%)";
                            } else {
                                strProgress = (recv/1024) + "k";
                            }

                            currentActivity.updateProgressDialog(mUpdateCheckRes.mPromptTitle, strProgress);
                        }
                    }, new VLResHandler(0) {
                        @Override
                        protected void handler(boolean succeeded) {
                            currentActivity.hideProgressDialog();

                            // A file whose hash does not match is deleted and nothing is
                            // installed.
                            if (succeeded && !matchesMd5(new File(mUpdateCheckRes.mDownloadFilepath), mUpdateCheckRes.mDownloadFileMd5)) {
                                new File(mUpdateCheckRes.mDownloadFilepath).delete();
                            } else if (succeeded) {
                                // ACTION_VIEW with the package-archive MIME type hands the
                                // downloaded file to the system installer. NEW_TASK lets it start
                                // in its own task.
                                Intent i = new Intent();
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                i.setAction(android.content.Intent.ACTION_VIEW);
                                i.setDataAndType(Uri.fromFile(new File(mUpdateCheckRes.mDownloadFilepath)), "application/vnd.android.package-archive");
                                currentActivity.startActivityForResult(i , 1);

                                // After a forced update, every activity is finished so the old
                                // version cannot keep being used.
                                if (mUpdateCheckRes.mCheckRes == VLUpdateCheckRes.UpdateForced) {
                                    VLApplication.instance().finishAllActivities();
                                }
                            } else {
                                if (errorCode() != -1) {
                                    currentActivity.showToast("\u6d93\u5b2d\u6d47\u6fb6\u8fab\u89e6\u9286\ufffd\u7d30" + errorMsg());
                                }
                            }

                            // Resetting the task id and the result means the next start() begins a
                            // new check instead of resuming.
                            mUpdateCheckRes.mHttpTaskId = 0;
                            mUpdateCheckRes = null;
                        }
                    });
                }

                String backgroundLabel = null;
                String cancelLabel = null;
                // Only non-forced updates get background and cancel labels. A forced update passes
                // null for both.
                if (mUpdateCheckRes.mCheckRes != VLUpdateCheckRes.UpdateForced) {
                    backgroundLabel = (mUpdateCheckRes.mPromptLabelBackgroundDownload == null) ? "\u935a\u5ea1\u5f74\u6d93\u5b2d\u6d47" : mUpdateCheckRes.mPromptLabelBackgroundDownload;
                    cancelLabel = (mUpdateCheckRes.mPromptLabelCancelDownload == null) ? "\u9359\u6828\u79f7" : mUpdateCheckRes.mPromptLabelCancelDownload;
                }

                currentActivity.showOkCancelProgressDialog(mUpdateCheckRes.mPromptTitle, "\u5bee\ufffd\ue750\u6d93\u5b2d\u6d47..", backgroundLabel, cancelLabel, false, new VLResHandler() {
                    @Override
                    protected void handler(boolean succeeded) {
                        currentActivity.hideProgressDialog();

                        // Cancel (succeeded false) stops the running HTTP task. The other choice
                        // only hides the dialog, so the download continues and its completion
                        // handler still installs or reports the result.
                        if (!succeeded && mUpdateCheckRes.mHttpTaskId > 0) {
                            VLApplication.instance().getHttpClient().httpCancelTask(mUpdateCheckRes.mHttpTaskId, null);
                        }
                    }
                });
            }
        }
    }

    /**
     * Implemented by subclasses. The implementation must set mCheckRes, the prompt texts and the
     * download fields on res, then call handler with the outcome so the dialogs above can run.
     */
    protected abstract void onUpdateCheck(VLUpdateCheckRes res, VLResHandler handler);
}
