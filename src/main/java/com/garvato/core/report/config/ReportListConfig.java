/*
 * Describes the remotely fetched report-type configuration and parses it into two ordered maps
 * from numeric id to label, one for the host platform and one for the plugin platform. The config
 * framework reaches the single ReportListData instance through getData and calls parseConfig on
 * it. Callers later read that same instance through getReportListData.
 */
package com.garvato.core.report.config;

import android.text.TextUtils;

import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.LogFacade;
import com.garvato.core.config.BssCode;
import com.garvato.core.config.BssConfig;
import com.garvato.core.config.ConfigModel;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class ReportListConfig extends BssConfig {

    private static final String TAG = "ReportListConfig";

    @Override
    public String getConfigKey() {
        return "report";
    }

    @Override
    public ConfigModel.ConfigData getData() {
        return getReportListData();
    }

    @Override
    public BssCode.Code getBssCode() {
        return BssCode.Max.mobyy;
    }

    public class ReportListData implements ConfigModel.ConfigData {
        //宿主平台的举报类型
        LinkedHashMap<Integer, String> hostReportTypes = new LinkedHashMap();
        //插件平台的举报类型
        LinkedHashMap<Integer, String> pluginReportTypes = new LinkedHashMap();

        /**
         * True only when both maps hold at least one entry, so a config that defines just one of
         * the two platforms counts as having no data.
         */
        public boolean hasData(){
            return hostReportTypes.size()>0 && pluginReportTypes.size() > 0;
        }

        @Override
        public void parseConfig(Map<String, String> config, Map<String, String> ext) {

            if (StringUtils2.isEmpty(config)) {
                return;
            }
            parseReportTypes(config, "report-type-host", hostReportTypes);
            parseReportTypes(config, "report-type-plugin", pluginReportTypes);

        }

        /**
         * Reads the JSON object under key and adds each entry whose key is all digits, so
         * {"1":"a","x":"b"} yields {1=a}. A missing key, malformed JSON, a non-string value or an
         * id too large for int throws into the catch, which logs it and keeps the entries added
         * before the failure. Existing entries are not cleared, so a later parse overwrites
         * matching ids and keeps the rest.
         */
        private void parseReportTypes(Map<String, String> config ,String key, LinkedHashMap reportType) {
            String data = config.get(key);
            try {
                JSONObject jsonObject = new JSONObject(data);
                Iterator<String> it = jsonObject.keys();
                while (it.hasNext()) {
                    String idStr = it.next();
                    String content = (String) jsonObject.get(idStr);
                    if (TextUtils.isDigitsOnly(idStr)) {
                        reportType.put(Integer.valueOf(idStr), content);
                    }
                }
            } catch (Throwable e) {
                LogFacade.error(TAG, e);
            }

        }

        @Override
        public String toString() {
            return "Data{" +
                    "hostReportType=" + hostReportTypes +
                    '}';
        }
    }

    private ReportListData mData = new ReportListData();

    public ReportListData getReportListData() {
        return mData;
    }

    @Override
    public String toString() {
        return "ReportListConfig{" +
                "mData=" + mData +
                '}';
    }
}
