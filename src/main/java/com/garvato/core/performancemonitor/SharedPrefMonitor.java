/*
 * Reports each preference write that has a non-null key and value as a "perfmonitor" statistic of
 * type SPref. The event records where the write came from, the key, the value length, and the
 * value's first 20 characters when it is longer. Debuggable builds also log every such write, and
 * PerfSwitches installs this class as the preference listener.
 */
package com.garvato.core.performancemonitor;

import com.yy.hiidostatis.api.StatisContent;
import com.yy.mobile.config.AppConfig;
import com.yy.mobile.util.log.LogFacade;
import com.yy.mobile.util.pref.PrefPutListener;
import com.garvato.core.CoreManager3;
import com.garvato.core.statistic.StatisticClient;

/**
 * 监听commonpref的写入
 */
public class SharedPrefMonitor implements PrefPutListener {
    private static final int MAX_VALUE_LENGTH = 20;
    private static final String PERF_TYPE_SPREF = "SPref";
    private static final String FROM_KEY = "from";
    private static final String SKEY_KEY = "skey";
    private static final String VLEN_KEY = "vlen";
    private static final String VSTART_KEY = "vstart";

    @Override
    public void onSharedPrefPut(String key, String value, String str) {

        StatisticClient client = CoreManager3.getCore(StatisticClient.class);
        // Writes are dropped without a report when no StatisticClient is available.
        if (client != null && key != null && value != null) {
            if(AppConfig.getInstance().isDebuggable()){
                LogFacade.error("StrictMode","StrictMode SharedPrefMonitor : Please donnot put a long string in CommonPref! key:"+key+" value:"+value);
            }
            StatisContent params = new StatisContent();
            params.put("perftype", PERF_TYPE_SPREF);
            params.put(FROM_KEY, str);
            params.put(SKEY_KEY, key);
            params.put(VLEN_KEY, value.length());
            // Only values longer than 20 characters carry a prefix: a 35-character value sends
            // vlen 35 plus its first 20 characters, while a 12-character one sends vlen 12 alone.
            if (value.length() > MAX_VALUE_LENGTH) {
                params.put(VSTART_KEY, value.substring(0, MAX_VALUE_LENGTH));
            }
            client.reportStatistic("perfmonitor", params);
        }
    }

}
