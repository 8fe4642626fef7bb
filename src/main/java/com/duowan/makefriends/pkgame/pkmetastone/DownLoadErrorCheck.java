/*
 * Provides two static helpers for game downloads. One keeps a cached reading of free space in the
 * app cache directory, used to warn the user when it drops below 5 MB. The other turns a download
 * exception message into a negative numeric error code. Free space is measured once synchronously,
 * then refreshed in the background at most once a minute. The error mapping tests message
 * fragments in a fixed order, takes the first match, and hands unmatched messages to the
 * IDownloadFailLogReport implementation.
 */
package com.duowan.makefriends.pkgame.pkmetastone;

import com.duowan.makefriends.common.provider.feedback.IDownloadFailLogReport;
import com.duowan.makefriends.framework.context.AppContext;
import com.duowan.makefriends.framework.dir.AppDir;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.framework.util.NetworkUtils;
import com.duowan.makefriends.common.util.ToastUtil;
import com.duowan.makefriends.pkgame.util.StorageUtil;
import com.silencedut.taskscheduler.TaskScheduler;

import java.text.DecimalFormat;

public class DownLoadErrorCheck {
	/**
	 * Set to true by the -104 branch and never reset in this class, so once a parent-folder
	 * failure is seen it stays true for the process.
	 */
	public static boolean parentFolderFailed = false;
	/**
	 * -1 marks "not measured yet"; any other value is whole megabytes stored as a float.
	 */
	private static float availableMemoryM = -1;
    private static long lastCheckTime;

    public static void showLowMemoryToast() {
        float availableMemoryM = getAvailableMemoryM();
        // The 5 MB threshold is checked against the cached value, which may be up to a refresh
        // interval old.
        if (availableMemoryM < 5) {
            ToastUtil.show("系统内存空间不足，可能无法加载游戏");
        }
    }

    public static float getAvailableMemoryM() {

        //第一次获取
        if (availableMemoryM == -1) {
            refreshAvailableMemory();
        } else {
            long currentTimeMillis = System.currentTimeMillis();
            // Later calls return the cached value at once and, when more than 60 s have passed
            // since the last scheduled refresh, queue one in the background; the new reading
            // appears only on a later call. lastCheckTime starts at 0, so the first call after the
            // initial measurement schedules a refresh.
            if (currentTimeMillis - lastCheckTime > 60 * 1000) {
                lastCheckTime = currentTimeMillis;
                TaskScheduler.a(new Runnable() {

                    @Override
                    public void run() {
                        refreshAvailableMemory();
                    }

                });
            }
        }
        return availableMemoryM;
    }

    private static void refreshAvailableMemory() {
        java.io.File path = AppDir.INSTANCE.getCacheDirectory();
        // Integer division truncates to whole megabytes, e.g. 5,767,167 bytes gives 5631 KB and
        // then 5 MB.
        long availableMemorySize = StorageUtil.getAvailableBytes(path) / 1024 / 1024;
        // Formatting a whole number with this pattern adds two zero decimals, e.g. "5.00"; the
        // string is only logged.
        DecimalFormat df = new DecimalFormat("##0.00");
        String format = df.format(availableMemorySize);
        SLog.info("Moduler_DownloadImpl", "availableMemorySize M:" + format);
        availableMemoryM = availableMemorySize;
    }


    public static int getErrorCodeForMessage(final String message) {
		String errorMsg = message;
		// An empty message, as FP.isEmpty judges it, is replaced by a placeholder that matches
		// none of the patterns below, so it falls through to the delegated check.
		if (FP.isEmpty(message)) errorMsg = "getMessage is null";
		int errorCode;
		// -101 needs both this exact message and a non-WAP network; on a WAP network this message
		// matches nothing else and goes to the delegate.
		if ("network is not available!".equals(errorMsg)
				&& !NetworkUtils.isWapNetwork(AppContext.instance.getContext())) {
			errorCode = -101;
		} else if (errorMsg.contains("The current offset on block-info isn't update correct")) {
			errorCode = -102;
		} else if (errorMsg.contains("com.android.org.bouncycastle.jce.exception." +
				"ExtCertPathValidatorException: Could not validate certificate: Certificate not valid until")
				|| errorMsg.contains("com.android.org.bouncycastle.jce.exception." +
				"ExtCertPathValidatorException: Could not validate certificate: null")) {
			errorCode = -103;
		} else if (errorMsg.contains("Create parent folder failed!")) {
			errorCode = -104;
			parentFolderFailed = true;
		} else if (errorMsg.contains("Unable to resolve host \"files.download" +
				".example\": No address associated with hostname")) {
			errorCode = -105;
		} else if (errorMsg.contains("Network is unreachable")) {
			errorCode = -106;
		} else if (errorMsg.contains("error during system call, Connection timed out")) {
			errorCode = -107;
		} else if (errorMsg.contains("error during system call, Software caused connection abort")) {
			errorCode = -108;
		} else if (errorMsg.contains("connect failed: ETIMEDOUT (Connection timed out)")) {
			errorCode = -109;
		} else if (errorMsg.contains("No space left on device")) {
			errorCode = -110;
		} else if (errorMsg.contains("unexpected end of stream")) {
			errorCode = -111;
		} else if (errorMsg.contains("OPENSSL_internal:DECRYPTION_FAILED_OR_BAD_RECORD_MAC") || errorMsg.contains("SSL3_GET_RECORD:decryption failed or bad record mac")) {
			errorCode = -112;
		} else if (errorMsg.contains("error:1e000065:Cipher functions:OPENSSL_internal:BAD_DECRYPT")
		|| errorMsg.contains("Failure in SSL library, usually a protocol error")) {
			errorCode = -113;
		} else if (errorMsg.contains("Permission denied")) {
			errorCode = -114;
		} else if (errorMsg.contains("recvfrom failed: ECONNRESET (Connection reset by peer)")) {
			errorCode = -115;
		} else if (errorMsg.contains("Read timed out")) {
			errorCode = -116;
		} else if (errorMsg.contains("timeout")) {
			errorCode = -117;
		} else if (errorMsg.contains("Delete file failed!")) {
			errorCode = -118;
		} else if (errorMsg.contains("No address associated with hostname")) {
			errorCode = -119;
		} else if (errorMsg.contains("Read-only file system")) {
			errorCode = -120;
		} else if (errorMsg.contains("open failed: EDQUOT (Quota exceeded)")) {
			errorCode = -121;
		} else if (errorMsg.contains("error during system call, Connection reset by peer")) {
			errorCode = -122;
		} else {
			// Anything unmatched gets its code from the IDownloadFailLogReport implementation that
			// Transfer resolves.
			errorCode = Transfer.getImpl(IDownloadFailLogReport.class).checkErrorCode(errorMsg);
		}

		return errorCode;

	}

}
