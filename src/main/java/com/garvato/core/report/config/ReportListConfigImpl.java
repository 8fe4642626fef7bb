/*
 * Delivers report-type lists to IReportClient listeners through updateReportTypeList, picking the
 * plugin or host list by the isPlugin flag. getReportListConfig answers from the cached
 * ReportListConfig when both lists are loaded. Otherwise it asks ConfigManager for the config,
 * creating it with an update listener the first time. If a config response comes back with a
 * nonzero result, onReceive sends a fixed default list of five types instead.
 */
package com.garvato.core.report.config;

import com.yy.mobile.util.log.LogFacade;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.CoreEvent;
import com.garvato.core.CoreManager3;
import com.garvato.core.config.ConfigManager;
import com.garvato.core.config.ConfigModel;
import com.garvato.core.config.ConfigUpdateListener;
import com.garvato.core.config.protocol.MobConfigProtocol;
import com.garvato.core.ent.IEntClient;
import com.garvato.core.ent.protos.EntMessage;
import com.garvato.core.report.IReportClient;

import java.util.LinkedHashMap;

public class ReportListConfigImpl extends AbstractBaseCore implements IReportListConfigCore {

    public ReportListConfigImpl(){
        CoreManager3.addClient(this);
    }

    /**
     * Null until loadReportTypes runs; once set, it lets later calls be served from cache.
     */
    ReportListConfig reportListConfig;

    @Override
    public void getReportListConfig(boolean isPlugin ) {

        // The cache is used only when both the host and plugin lists are non-empty, so one empty
        // list forces a new request even when the other list is the one wanted.
        if(reportListConfig != null && reportListConfig.getReportListData() != null && reportListConfig.getReportListData().hasData()){
            notifyClients(IReportClient.class, "updateReportTypeList", isPlugin ? reportListConfig.getReportListData().pluginReportTypes : reportListConfig.getReportListData().hostReportTypes);
            return;
        }

        loadReportTypes(isPlugin);
    }

    /**
     * 配置请求返回失败结果时，下发默认的举报类型
     */
    @CoreEvent(coreClientClass = IEntClient.class)
    public void onReceive(EntMessage env) {
        if (env != null) {
            if (env.getMax().equals(MobConfigProtocol.MobConfigCmd.CMD_ID)) {

                LogFacade.debug(this, "onReceive: " + env);

                com.yy.mobile.yyprotocol.core.Uint32 subtype = env.getMin();
                if (subtype.equals(MobConfigProtocol.MobConfigSubTypes.RESPONSE_SUBTYPE)) {
                    MobConfigProtocol.MobConfigResponseMsg responseMsg = (MobConfigProtocol.MobConfigResponseMsg) env;
                    // Any nonzero result counts as failure. The defaults go to clients of either
                    // platform and are not stored, so the next getReportListConfig call still
                    // requests the config.
                    if (responseMsg.result.intValue() != 0) {
                        LinkedHashMap reportList = new LinkedHashMap();
                        reportList.put(1,"政治敏感");
                        reportList.put(2,"色情低俗");
                        reportList.put(3,"广告骚扰");
                        reportList.put(4,"人身攻击");
                        reportList.put(5,"其它");
                        notifyClients(IReportClient.class, "updateReportTypeList", reportList);
                    }
                }


            }
        }
    }

    @Override
    public void onDestory() {
    }

    private void loadReportTypes(final boolean isPlugin){

        reportListConfig = CoreManager3.getCore(ConfigManager.class).getConfig(ReportListConfig.class);
        if(reportListConfig != null){
            CoreManager3.getCore(ConfigManager.class).requestConfig(reportListConfig);
        }else {
            // The listener keeps the isPlugin of the call that created the config, so its
            // notifications pick the list for that first caller's platform.
            CoreManager3.getCore(ConfigManager.class).createConfig(ReportListConfig.class).setUpdateListener(new ConfigUpdateListener() {
                @Override
                public void onConfigUpdate(ConfigModel configModel) {
                    if(configModel == null || !(configModel instanceof ReportListConfig) ){
                        return;
                    }
                    reportListConfig = (ReportListConfig) configModel;
                    LogFacade.info("ReportListConfigImp","onUpdate: " + reportListConfig );
                    notifyClients(IReportClient.class, "updateReportTypeList", isPlugin ? reportListConfig.getReportListData().pluginReportTypes : reportListConfig.getReportListData().hostReportTypes);
                }
            });
        }
    }

}
