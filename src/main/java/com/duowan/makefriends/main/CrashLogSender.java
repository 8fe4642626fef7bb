/*
 * Sends a Java crash stack to a crash report service as two multipart form posts, both made with
 * AsyncHttp and no result callback. submitCrashLog(String) first posts a report built from common
 * fields, device details and a truncated cause stack. After a pause it posts the stack joined with
 * a log text, as a file entry named crash.txt. Both forms start from generateBasicInfo. Its report
 * id is a CRC32 over the throwing method, the last stack line inside the app's package and the
 * exception description, so crashes at the same place share one id.
 */
package com.duowan.makefriends.main;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.yy.mobile.util.log.MLog;
import com.yy.androidlib.util.appinfo.AppInfoUtil;
import com.yy.androidlib.util.http.AsyncHttp;
import com.yy.androidlib.util.http.FormEntry;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.CRC32;

public class CrashLogSender {
	
	// 广州crash服务器url
	private static final String CRASH_REPORT_URL = "http://crashreport.example/crashreport/crashreport.php";
	private static final String CRASH_DUMP_UPLOAD_URL = "http://crashreport.example/crashreport/uploaddumpfile.php";
	
	// 广州crash服务器参数
	private static final String CRASH_PRODUCT_ID = "product_id";
	private static final String CRASH_PRODUCT_LANG = "product_lang";
	private static final String CRASH_PRODUCT_VER = "product_ver";
	private static final String CRASH_PRODUCT_VER_DETAIL = "product_ver_detail";
	private static final String CRASH_REPORT_ID = "report_id";
	private static final String CRASH_RUN_ENV = "run_env";
	private static final String CRASH_TYPE = "type";
	
	private static final String CRASH_COUNT_24HOUR = "count_24hour";
	private static final String CRASH_CUSTOM_PROPERTY = "custom_property";
	private static final String CRASH_EXCEP_ADDR = "excep_addr";
	private static final String CRASH_EXCEP_CODE = "excep_code";
	private static final String CRASH_EXCEP_DISCRIPTION = "excep_discription";
	private static final String CRASH_EXCEP_MODULE = "excep_module";
	private static final String CRASH_OS_VER = "os_ver";
	private static final String CRASH_USER_ACTION = "user_action";
	private static final String CRASH_USER_CONTACT = "user_contact";
	private static final String CRASH_USER_DISCRIPTION = "user_discription";
	private static final String CRASH_USER_ID = "user_id";
	
	// 上报log的最大长度
	private static final long MAX_SUBMIT_LOG_LENGTH = 16 * 1024;
	
	private Context context;
	private String productName;
	private String logFilePath;
	
	public CrashLogSender(Context context, String productName, String logFilePath) {
		this.context = context;
		this.productName = productName;
	}
	
	private String getLatestLog() {
		return "";
	}
	
	/**
	 * Reads at most the last 16384 bytes. A 20000 byte file gives logStart 16384 and readStart
	 * 3616, while a file under the cap is read whole.
	 */
	private String getLatestLogFromFile(RandomAccessFile logFile) throws IOException {
		long fileLength = logFile.length();
		long logStart = (fileLength > MAX_SUBMIT_LOG_LENGTH ? MAX_SUBMIT_LOG_LENGTH : fileLength);
		long readStart = fileLength - logStart;
		
		byte[] logRead = new byte[(int)logStart];  // 确保安全，避免上传太大的文件
		logFile.seek(readStart);
		logFile.read(logRead);
		
		return getTidiedString(logRead);
	}
	
	/**
	 * A read starting at an arbitrary offset can begin inside a line, so everything up to and
	 * including the first newline is dropped: "abc\ndef" becomes "def". Without a newline, indexOf
	 * gives -1, so newsStart is 0 and the text is kept whole. A newline only at the very end also
	 * leaves the text unchanged.
	 */
	private String getTidiedString(byte[] logRead) {
		String logRawString = new String(logRead);
		
		int newsStart = logRawString.indexOf('\n') + 1;
		if (newsStart >= 0 && newsStart < logRawString.length()) {
			logRawString = logRawString.substring(newsStart);
		}
		
		return logRawString;
	}
	
    public void submitCrashLog(String exceptionStack) {
    	submitCrashLogToGuangzhouServer(exceptionStack);
    }

	/**
	 * Both posts return without waiting for a response. The calling thread is held 500 ms between
	 * the report and the log upload, and a further 5 s on snapshot builds. An interrupt is only
	 * logged and the method continues.
	 */
	private void submitCrashLogToGuangzhouServer(String guangzhouCrashDesc) {
		reportCrashed(guangzhouCrashDesc);
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			MLog.error(this, e);
		}
		
		String latestLog = getLatestLog();
		submitCrashLog(guangzhouCrashDesc, latestLog);
		
		if (AppInfoUtil.isSnapShot(context)) {
			try {
				Thread.sleep(5000);
			} catch (InterruptedException e) {
				MLog.error(this, e);
			}
		}
	}

	private void reportCrashed(String guangzhouCrashDesc) {
		final List<FormEntry> crashDesc = generateReportInfo(guangzhouCrashDesc);	
		
		AsyncHttp.post(CRASH_REPORT_URL, crashDesc, (AsyncHttp.ResultCallback) null);
	}
	
	public void submitCrashLog(String guangzhouCrashDesc, String latestLog) {
		final List<FormEntry> crashDesc = generateCrashInfo(guangzhouCrashDesc, latestLog);
		
		AsyncHttp.post(CRASH_DUMP_UPLOAD_URL, crashDesc, (AsyncHttp.ResultCallback) null);
	}

	@TargetApi(14)
	private List<FormEntry> generateReportInfo(
			String guangzhouCrashDesc) {
		List<FormEntry> formData = generateBasicInfo(guangzhouCrashDesc);
		
		String strContact = "";
		String strFeedback = "";
		String strUID = "0";
		int iIMID = 0;
		String strCustomProperty = "IMID=" + Integer.toString(iIMID);
		strCustomProperty += (", UID=" + strUID);
		strCustomProperty += (", DISPLAY=" + Build.DISPLAY);
		strCustomProperty += (", Manufacturer=" + Build.MANUFACTURER);
		strCustomProperty += (", Brand=" + Build.BRAND);
		strCustomProperty += (", Model=" + Build.MODEL); 
		strCustomProperty += (", Version="); 
		// The radio version comes from Build.getRadioVersion on API 14 and above, which the
		// TargetApi annotation permits, and from the Build.RADIO field below that.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			strCustomProperty += (Build.getRadioVersion());
		} else {
			strCustomProperty += (Build.RADIO);
		}
		strCustomProperty += (", Device=" + Build.DEVICE);
		strCustomProperty += (", SDKLevel=" + Build.VERSION.SDK_INT);		
		
		String strOSVer = Build.MANUFACTURER + ", " + Build.BRAND + ", " + Build.MODEL + ", " + Build.VERSION.RELEASE + ", " + Build.DEVICE;	
		String strExcepAddr = "0x" + "6000ffee";
		String strExcepCode = "0x" + "c0000005";
		// The description is the innermost cause stack, cut to its first 6000 characters.
		String strExepDisc = getCauseStack(guangzhouCrashDesc);
		int maxExcepDiscLen = 6000;  //最长量为6000
		if(strExepDisc.length() > maxExcepDiscLen){
			strExepDisc = strExepDisc.substring(0,maxExcepDiscLen);
		}
		
		formData.add(new FormEntry(FormEntry.Type.String, CRASH_COUNT_24HOUR, "1"));
		formData.add(new FormEntry(FormEntry.Type.String, CRASH_CUSTOM_PROPERTY, strCustomProperty));
		formData.add(new FormEntry(FormEntry.Type.String, CRASH_EXCEP_ADDR, strExcepAddr));
		formData.add(new FormEntry(FormEntry.Type.String, CRASH_EXCEP_CODE, strExcepCode));
		formData.add(new FormEntry(FormEntry.Type.String, CRASH_EXCEP_DISCRIPTION, strExepDisc));
		formData.add(new FormEntry(FormEntry.Type.String, CRASH_EXCEP_MODULE, "Android"));
		formData.add(new FormEntry(FormEntry.Type.String, CRASH_OS_VER, strOSVer));		
		formData.add(new FormEntry(FormEntry.Type.String, CRASH_USER_ACTION, "close"));		
		formData.add(new FormEntry(FormEntry.Type.String, CRASH_USER_CONTACT, strContact));
		formData.add(new FormEntry(FormEntry.Type.String, CRASH_USER_DISCRIPTION, strFeedback));
		formData.add(new FormEntry(FormEntry.Type.String, CRASH_USER_ID, strUID));
		 
		return formData;
	}
	
	private List<FormEntry> generateCrashInfo(String guangzhouCrashDesc,
			String latestLog) {
		List<FormEntry> formData = generateBasicInfo(guangzhouCrashDesc);

		// 广州crash服务器要求上报的log文件
		String wholeLog = guangzhouCrashDesc + '\n' + latestLog;
		// crash.txt是指定的固定的crash log文件名
		formData.add(new FormEntry(FormEntry.Type.FileData, "crash.txt", wholeLog));

		return formData;
	}
	
	private List<FormEntry> generateBasicInfo(String guangzhouCrashDesc) {
		String version = getVersion();
		List<FormEntry> formData = new ArrayList<FormEntry>();
		formData.add(new FormEntry(FormEntry.Type.String, CRASH_PRODUCT_ID, productName));
		formData.add(new FormEntry(FormEntry.Type.String, CRASH_PRODUCT_LANG, "zh-CN"));
		formData.add(new FormEntry(FormEntry.Type.String, CRASH_PRODUCT_VER, version));
		formData.add(new FormEntry(FormEntry.Type.String, CRASH_PRODUCT_VER_DETAIL, version));
		// The id is recomputed for each form from the same text, so both posts for one crash carry
		// equal ids.
		formData.add(new FormEntry(FormEntry.Type.String, CRASH_REPORT_ID, Long.toString(getReportId(guangzhouCrashDesc))));
		formData.add(new FormEntry(FormEntry.Type.String, CRASH_RUN_ENV, "0"));
		formData.add(new FormEntry(FormEntry.Type.String, CRASH_TYPE, "crash"));
		return formData;
	}
	
	private String getVersion() {
        return AppInfoUtil.getAppVersion(context);
	}
	
	/**
	 * Any exception from generateReportId is logged and the id falls back to 9999. Examples are a
	 * stack with fewer than two lines, or a second-line token without '('.
	 */
	private long getReportId(String guangzhouCrashDesc) {
		long crashId = 9999;
		try {
			crashId = generateReportId(guangzhouCrashDesc);
		} catch (Exception e) {
			Log.e("CrashLogSender", "generate id error: " + e);
		}
		
		return crashId;
	}
	
	/**
	 * Trace for cause text "java.lang.Exception: Second Level\n\tat
	 * com.a.Test.make(Test.java:15)": lines[0] trims to the description. getMethod(lines[1]) gives
	 * com.a.Test.make(Test.java:15), and methodP2 becomes com.a.Test.make(). The identifier joins
	 * methodP2, methodP3 and the description with '|', and its CRC32 value, between 0 and 2^32 -
	 * 1, is the id.
	 */
	private long generateReportId(String guangzhouCrashDesc) {
		CRC32 genID = new CRC32();
		//给ID计算增加throw方法的额外信息
		String[] lines = getCauseStack(guangzhouCrashDesc).split("\n");
		
		String strExcepDisc = lines[0].trim();
		String methodP1 = getMethod(lines[1]);
		String methodP2 = methodP1.substring(0, methodP1.indexOf('(')) + "()";
		
		// 加上最后一个属于自己包名的方法信息
		String packageName = context.getPackageName();
		String methodP3 = null;
		// methodP3 ends as the method from the last line mentioning the package name. When no line
		// mentions it, methodP3 is null and appears as the text null in the identifier.
		for (String line: lines) {
			if (line.contains(packageName)) {
				methodP3 = getMethod(line);
			}
		} 
		String strIndentifier = methodP2 + "|" + methodP3 + "|" + strExcepDisc;
		Log.d("CrashLogSender", strIndentifier);
		genID.update(strIndentifier.getBytes());
		return genID.getValue();
	}
	
	// 如果有cause stack，取track stack最末尾的stack
	// 比如Caused by:java.lang.Exception: Second Level
	//        at com.duowan.makefriend.runtest.Test.makeException(TestHandler.java:15)
	//        at com.duowan.makefriend.runtest.Test.makeCrash(TestHandler.java)
	private String getCauseStack(String guangzhouCrashDesc) {
		// Without a "Caused by:" marker the whole text comes back unchanged. The space that
		// follows the marker stays at the front of the result and is trimmed in generateReportId.
		String lastStack = guangzhouCrashDesc;
		int causeStackPos = guangzhouCrashDesc.lastIndexOf("Caused by:");
		if (causeStackPos >= 0) {
			lastStack = guangzhouCrashDesc.substring(causeStackPos + "Caused by:".length());
		}
		return lastStack;
	}
	
	/**
	 * Splits on single spaces and returns the second token, so "\tat com.a.B.c(B.java:3)" gives
	 * "com.a.B.c(B.java:3)". A space before "at" would make "at" the second token instead.
	 */
	private String getMethod(String guangzhouCrashDesc) {
		String[] atLine = guangzhouCrashDesc.split(" ");
		return atLine[1];
	}
}
