/*
 * Callbacks for a log collection flow: the start of a collection notification with its parameters,
 * the acknowledgement, the upload and status results, a received upload URL, and a request for
 * other information delivered as JSON.
 */
package com.garvato.core.logupload;

import com.garvato.core.ICoreClient;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public interface ILogUploadClient extends ICoreClient {
	 /**
     * 收到yaf日志收集通知
     * @param appid
     * @param uid
     */
	public void startLogCollectNotify(long appid, long uid);

    public void onLogCollectNotify(Map<String,String> paramsMap);

    public void onLogCollectNotifyAckResult(int resultCode, Map<String,String> map);
	 /**
     * 当收到上传结果
     * @param resultCode
     * @param map
     */
    public void onLogCollectUploadResult(int resultCode, Map<String,String> map);
    
    /**
     * The status result carries a report code and detail, a list of string maps for yesterday's
     * alarms, and system information as string pairs.
     */
    public void onLogCollectStatusResult(final int resultCode,final String reportCode,final String reportDetail,final List<Map<String,String>> yesterdayAlarm,final Map<String,String> systemInfoMap);
    
    public void onReceiveUpLoadUrl(final String url);
    
    public void onRequestOtherInfoNotify(final JSONObject object);
}
