/*
 * Uploads an abnormal-activity log to the collect URL as a multipart POST. getEntity builds the
 * form fields and adds the gzip log bytes from the LogDataSource as a file part. A successful
 * upload is forwarded to an optional listener set through setCallback, which uses the listener
 * type declared in ContactCachePeerJob.
 */
package com.tm.sdk.job;

import com.tm.sdk.data.LogDataSource;
import com.tm.sdk.proxy.ProxyManager;
import com.tm.sdk.utils.SdkConfig;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpPost;

public class AbnormalLogReportJob extends BaseJob {

	private LogDataSource logProvider = null;
	private ContactCachePeerJob.PeerListener callback = null;

	private static final String JOB_NAME = "contactCachePeerLogReportJob";

	public AbnormalLogReportJob(LogDataSource logProvider) {
		super(AbnormalLogReportJob.class.getSimpleName());
		this.logProvider = logProvider;
	}

	@Override
	public final String getUrl() {
		return SdkConfig.collectUrl;
	}

	@Override
	public final String getMethod() {
		return HttpPost.METHOD_NAME;
	}

	@Override
	public final HttpEntity getEntity() {
		// Any exception while building the form, including fetching the log, makes the method
		// return null rather than a partly built entity.
		MultipartFormEntity entity = null;
		try {
			Map<String, String> entityMap = new HashMap<String, String>();
			entityMap.put("type", "tm-abnormal");
			entityMap.put("codec", "gzip");
			// The signed client payload is URL-encoded as UTF-8 before it becomes the clientInfo
			// field.
			String clientInfo = URLEncoder.encode(
					ProxyManager.getSignedPayloadA(), "UTF-8");
			entityMap.put("clientInfo", clientInfo);
			entity = new MultipartFormEntity();
			for (Entry<String, String> param : entityMap.entrySet()) {
				entity.addFormField(param.getKey(), param.getValue());
			}
			// false is passed to the provider here, while HookLogReportJob passes true to the same
			// call for its log.
			byte[] abnormalLog = logProvider.getLogData(false);
			entity.addFilePart("filename", "sdkAbnormal.gzip", abnormalLog,
					true);
		} catch (Exception e) {
			entity = null;
		}
		return entity;
	}

	@Override
	protected final void onSuccess(String responseContent) {
		if (callback != null) {
			callback.onSuccess();
		}
	}

	@Override
	protected final void onFailure(int status, String responseContent) {
		if (callback != null) {
			ContactCachePeerJob.PeerListener peerListener = callback;
		}
	}

	public final void setCallback(ContactCachePeerJob.PeerListener callback) {
		this.callback = callback;
	}

}
