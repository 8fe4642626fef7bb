/*
 * Reports error code 1024 for a given network type to the uploadLog path of the base URL. The SDK
 * version, error code and network type go into the query string built by buildQuery. They also go
 * into a JSON body that getEntity fills with the token, the Xiaowo state, a carrier resolved from
 * the IMSI and the device name. Only failures reach the ErrorCodeListener, because onSuccess does
 * nothing.
 */
package com.tm.sdk.job;

import android.util.Log;

import com.tm.sdk.data.CarrierResolver;
import com.tm.sdk.proxy.ProxyManager;
import com.tm.sdk.proxy.ProxyFacade;
import com.tm.sdk.utils.SettingsManager;
import com.tm.sdk.utils.SdkConfig;
import com.tm.sdk.utils.DeviceUtils;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public class ErrorCodeReportJob extends BaseJob {

	private ErrorCodeListener listener = null;
	private String networkType = null;

	private static final String JOB_NAME = "ErrorCodeReportJob";

	public ErrorCodeReportJob(String networkType) {
		super(ErrorCodeReportJob.class.getSimpleName());
		this.networkType = networkType;
	}

	/**
	 * Values are appended as they are, without URL-encoding. Example: network type "wifi" with SDK
	 * version 2.1 gives "?sdkversion=pub_2.1&error=1024&networkType=wifi".
	 */
	private String buildQuery() {
		StringBuilder sb = new StringBuilder();
		sb.append("?");
		try {
			sb.append("sdkversion=" + "pub_" + ProxyFacade.getSdkVersion());
			sb.append("&error=" + "1024");
			sb.append("&networkType=" + this.networkType);
		} catch (Exception e) {

		}
		return sb.toString();

	}

	@Override
	protected final String getUrl() {
		return SdkConfig.getBaseUrl() + "/frontoffice/uploadLog"
				+ buildQuery();
	}

	@Override
	protected final String getMethod() {
		return HttpPost.METHOD_NAME;
	}

	@Override
	protected final HttpEntity getEntity() {
		HttpEntity result = null;
		String sdkversion = ProxyFacade.getSdkVersion();
		Log.i(JOB_NAME, "the sdk version is :" + sdkversion);
		String wspxVer = ProxyFacade.getWspxVersion();
		String imsi = ProxyManager.getImsi();
		// The carrier is derived from the IMSI by CarrierResolver, not from the current network
		// state.
		String controlIsp = CarrierResolver.resolveCarrier(imsi);
		JSONObject body = new JSONObject();
		try {
			body.put("sdkVersion", "pub_" + sdkversion);
			// Without the settings singleton, the token and Xiaowo fields are left out of the body
			// entirely.
			if (SettingsManager.getInstance() != null) {
				body.put("token", SettingsManager.getInstance().getToken());
				body.put("isXiaowo", SettingsManager.getInstance().getIsXiaowo());
				String xiaowoOrderStatus = "";
				String xiaowoAuthResult = "";
				// Order status and auth result are sent as empty strings unless isXiaowo equals 1.
				if(SettingsManager.getInstance().getIsXiaowo() == 1){
					xiaowoOrderStatus = String.valueOf(SettingsManager.getInstance().getInt("generalXiaowoOrderStatus", 0));
					xiaowoAuthResult = SettingsManager.getInstance().getXiaowoAuthResult();
				}
				body.put("xiaowoOrderStatus", xiaowoOrderStatus);
				body.put("xiaowoAuthResult", xiaowoAuthResult);
			}
			body.put("ndkVersion", wspxVer);
			body.put("networkType", networkType);
			body.put("carrier", controlIsp);
			body.put("deviceName", DeviceUtils.getDeviceName());
			body.put("errorCode", 1024);
			body.put("imsi", imsi);
			// Any JSON or encoding exception leaves result null, and null is returned.
			result = new StringEntity(body.toString(), "UTF-8");
		} catch (Exception e) {

		}
		return result;
	}

	@Override
	protected final void onSuccess(String responseContent) {

	}

	@Override
	protected final void onFailure(int status, String responseContent) {
		if (listener != null) {
			listener.onFailure();
		}
	}

	public final void setListener(ErrorCodeListener listener) {
		this.listener = listener;
	}

	public interface ErrorCodeListener {

		void onSuccess();

		void onFailure();

	}

}
