package com.garvato.core.report.config;

import com.garvato.core.CoreApi;

/**
 * <p> 拉取举报类型的Core </p>
 * <p> 结果通过 IReportClient 返回，对应方法为： void updateReportTypeList(LinkedHashMap<Integer, String> reportListData);</p>
 *
 */

public interface IReportListConfigCore extends CoreApi {

    /**
     * Results arrive via IReportClient.updateReportTypeList; isPlugin picks the plugin list over
     * the host list.
     */
    void getReportListConfig(boolean isPlugin);

    void onDestory();
}
