/*
 * Report callback, giving a result code and string parameters.
 */
package com.garvato.core.report;

import com.garvato.core.ICoreClient;

import java.util.Map;

/** 数据上报回调 */
public interface IReportClient extends ICoreClient {
    void onReport(int rescode, Map<String, String> params);
}
