/*
 * Asks the server whether the service is available for this client and applies the reply to local
 * settings. getEntity posts the encoded client payload as one form field. onSuccess parses the
 * reply, copies each optional field that is present into the SettingsManager singleton, starts
 * auth reporting and scheduling in ProxyManager, and then passes available and expired to the
 * AvailableListener. Both a failed request and a returnCode other than 1 reach the listener's
 * onFailure, and with no listener set the outcome is simply dropped.
 */
package com.tm.sdk.job;

import com.tm.sdk.proxy.ProxyManager;
import com.tm.sdk.utils.SettingsManager;
import com.tm.sdk.utils.SdkConfig;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckWspxAvailableJob extends BaseJob {

	private AvailableListener listener = null;

	private static final String JOB_NAME = "generalCheckWspxAvailableJob";

	public CheckWspxAvailableJob() {
		super(CheckWspxAvailableJob.class.getSimpleName());
	}

	@Override
	public final String getUrl() {
		return SdkConfig.availableUrl;
	}

	@Override
	public final String getMethod() {
		return HttpPost.METHOD_NAME;
	}

	@Override
	public final HttpEntity getEntity() {
		// On any exception the method returns null.
		UrlEncodedFormEntity result = null;
		try {
			List<NameValuePair> list = new ArrayList<NameValuePair>();
			NameValuePair clientParam = new BasicNameValuePair("clientParam",
					ProxyManager.getEncodedPayload());
			list.add(clientParam);
			result = new UrlEncodedFormEntity(list, "UTF-8");
		} catch (Exception e) {

		}
		return result;
	}

	@Override
	protected final void onSuccess(String response) {
		// A reply that cannot be parsed is reported to the listener as a failure. Other errors
		// are swallowed.
		try {
			JSONObject jo = new JSONObject(response);
			// A reply without returnCode counts as 0, so it is treated as a failure like any value
			// other than 1.
			int returnCode = jo.has("returnCode") ? jo.getInt("returnCode")
					: 0;
			if (returnCode != 1) {
				if (listener != null) {
					listener.onFailure();
				}
			} else {
				// "content" is a JSON string that gets parsed a second time. "available" and
				// "expired" are required: if either is missing, nothing is stored and the listener
				// is told of a failure.
				JSONObject jsonContent = new JSONObject(jo.getString("content"));
				int available = jsonContent.getInt("available");
				long expired = jsonContent.getLong("expired");

				// Each optional key below is applied only when it is present and non-null, and an
				// absent key leaves the previously stored setting untouched.
				if (!jsonContent.isNull("simStatus")) {
					int simStatus = jsonContent.getInt("simStatus");
					SettingsManager.getInstance().setSimStatus(simStatus);
				}

				if (!jsonContent.isNull("microRegCode")) {
					String microRegCode = jsonContent
							.getString("microRegCode");
					SettingsManager.getInstance().setMicroRegCode(
							microRegCode);
				}

				if (!jsonContent.isNull("microIspCode")) {
					String microIspCode = jsonContent
							.getString("microIspCode");
					SettingsManager.getInstance().setMicroIspCode(
							microIspCode);
				}

				if (!jsonContent.isNull("isXiaowo")) {
					int isXiaowo = jsonContent.getInt("isXiaowo");
					SettingsManager.getInstance().setIsXiaowo(isXiaowo);
				}

				if (!jsonContent.isNull("cpOrderUrl")) {
					String cpURL = jsonContent.getString("cpOrderUrl");
					SettingsManager.getInstance().setString(
							"generalCpOrderUrl", cpURL);
				}

				if (!jsonContent.isNull("xiaowoAuthAlways")) {
					int xiaowoAuthAlways = jsonContent
							.getInt("xiaowoAuthAlways");
					SettingsManager.getInstance().setInt(
							"generalXiaowoAuthAlways",
							xiaowoAuthAlways);
				}

				if (!jsonContent.isNull("xiaowoAuthFreq")) {
					long xiaowoAuthFreq = jsonContent.getLong("xiaowoAuthFreq");
					SettingsManager.getInstance().setLong(
							"generalXiaowoAuthFreq",
							xiaowoAuthFreq);
				}

				if (!jsonContent.isNull("xiaowoOrderUrl")) {
					String orderURL = jsonContent.getString("xiaowoOrderUrl");
					SettingsManager.getInstance().setString(
							"generalDefaultXiaowoOrderUrl",
							orderURL);
				}

				if (!jsonContent.isNull("xiaowoFlowUrl")) {
					String flowURL = jsonContent.getString("xiaowoFlowUrl");
					SettingsManager.getInstance().setString(
							"generalDefaultXiaowoFlowUrl",
							flowURL);
				}

				if(!jsonContent.isNull("cpID")){
					String cpId = jsonContent.getString("cpID");
					SettingsManager.getInstance().setCpId(cpId);
				}
				if(!jsonContent.isNull("appID")){
					String appId = jsonContent.getString("appID");
					SettingsManager.getInstance().setAppId(appId);
				}
				if(!jsonContent.isNull("appKey")){
					String key = jsonContent.getString("appKey");
					SettingsManager.getInstance().setString("generalXiaowoAppKey", key);
				}

				// hosts are stored without a trailing slash and only with an http(s) scheme
				if (!jsonContent.isNull("dsHost")) {
					String dsHost = jsonContent.getString("dsHost").trim();
					if (dsHost.length() > 0
							&& dsHost.charAt(dsHost.length() - 1) == '/') {
						dsHost = dsHost.substring(0, dsHost.length() - 1);
					}
					if (dsHost.startsWith("http://")
							|| dsHost.startsWith("https://")) {
						SettingsManager.getInstance().setString(
								"generalDsHost", dsHost);
					}
				}

				if (!jsonContent.isNull("pmsHost")) {
					String pmsHost = jsonContent.getString("pmsHost").trim();
					if (pmsHost.length() > 0
							&& pmsHost.charAt(pmsHost.length() - 1) == '/') {
						pmsHost = pmsHost.substring(0, pmsHost.length() - 1);
					}
					if (pmsHost.startsWith("http://")
							|| pmsHost.startsWith("https://")) {
						SettingsManager.getInstance().setString(
								"generalPmsHost", pmsHost);
					}
				}

				// The black list is stored as its JSON text, not split into entries.
				if (!jsonContent.isNull("sysBlackList")) {
					JSONArray blackList = jsonContent
							.getJSONArray("sysBlackList");
					SettingsManager.getInstance().setString(
							"generalSysBlackList",
							blackList.toString());
				}

				// The scheduling below runs only after every setting above is written. The
				// generalFlag check reads a stored value that none of the keys in this reply
				// write.
				ProxyManager.reportAuthStatus();

				if (SettingsManager.getInstance().getInt(
						"generalFlag", 0) == 1) {
					ProxyManager.scheduleXiaowoAuthRetry();
				}

				ProxyManager.scheduleXiaowoAuth();
				if (listener != null) {
					// available arrives as the listener's type argument and expired as its time
					// argument.
					listener.onSuccess(available, expired);
				}
			}
		} catch (JSONException e) {
			if (listener != null) {
				listener.onFailure();
			}
		} catch (Exception e) {

		} catch (Throwable e) {

		}
	}

	@Override
	protected final void onFailure(int status, String responseContent) {
		if (listener != null) {
			listener.onFailure();
		}
	}

	public final void setListener(AvailableListener listener) {
		this.listener = listener;
	}

	/**
	 * Receives the outcome of the availability check, with the parsed available and expired values
	 * on success.
	 */
	public interface AvailableListener {

		void onSuccess(int type, long time);

		void onFailure();
	}

}
