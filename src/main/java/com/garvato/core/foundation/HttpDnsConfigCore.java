/*
 * Gets the basics config through IBasicsConfigCore, parses its httpDnsConfig JSON on a background
 * task, and passes the DNS switch and the white and black lists to DnsConfigApplier.
 * reqHttpDnsConfig registers an update callback and also applies any value that is already
 * available, so the config is applied both on immediate and on later delivery. Once the static
 * dnsConfigApplied flag is set, later values are skipped.
 */
package com.garvato.core.foundation;

import com.yy.mobile.http.dnsparser.DnsConfigApplier;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.LogFacade;
import com.yy.mobile.util.taskexecutor.YYTaskExecutor;
import com.garvato.core.AbstractBaseCore;
import com.garvato.core.config.model.BasicsConfig;
import com.garvato.core.CoreManager3;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HttpDnsConfigCore extends AbstractBaseCore implements IHttpDnsConfigCore {

    private static final String TAG = "HttpDnsConfigImp";
    /**
     * Static and public, so its state is shared by all instances in the process and can be read
     * from outside.
     */
    public static boolean dnsConfigApplied = false;
    private IBasicsConfigCore.BasicsConfigCallback dnsConfigCallback;
    /**
     * Created in the constructor, so getHangdleIPArray never returns null.
     */
    private ArrayList<String> handledIpList;

    public HttpDnsConfigCore() {
        handledIpList = new ArrayList<>();
    }

    @Override
    public ArrayList<String> getHangdleIPArray() {
        // The lock covers only the return of the reference. Callers get the live list itself.
        synchronized (this) {
            return handledIpList;
        }
    }

    @Override
    public void reqHttpDnsConfig() {
        // A single callback object is reused, so repeated calls register the same instance, which
        // the basics config core ignores when it is already registered.
        if (dnsConfigCallback == null) {
            dnsConfigCallback = new IBasicsConfigCore.BasicsConfigCallback() {
                @Override
                public void onUpdate(BasicsConfig.BasicsConfigValue basicsConfigValue) {
                    if (basicsConfigValue != null) {
                        LogFacade.info("HttpDnsConfigImpl", "onUpdate: " + basicsConfigValue.httpDnsConfig);
                        applyDnsConfig(basicsConfigValue);
                    }
                }
            };
        }
        BasicsConfig.BasicsConfigValue value = CoreManager3.getCore(IBasicsConfigCore.class)
            .getBasicsConfig(dnsConfigCallback);
        // A value already available is applied now. The callback may also fire later, and
        // applyDnsConfig's guard then decides whether to apply again.
        if (value != null) {
            applyDnsConfig(value);
        }
    }

    private void applyDnsConfig(BasicsConfig.BasicsConfigValue value) {
        // Nothing is done for a null value, a config already applied, or an empty httpDnsConfig
        // string.
        if (value != null && !dnsConfigApplied && !StringUtils2.isEmpty(value.httpDnsConfig)) {
            String jsonConfig = value.httpDnsConfig;
            YYTaskExecutor.post3(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject configJson = new JSONObject(jsonConfig);
                        // Only a dnsSwitch of 1 enables DNS. For example, {"dnsSwitch":1} gives
                        // true, while a missing key or 0 gives false.
                        boolean dnsEnabled = configJson.optInt("dnsSwitch", 0) == 1;
                        JSONArray whiteListJson = configJson.optJSONArray("whiteList");
                        JSONArray blackListJson = configJson.optJSONArray("blackList");
                        ArrayList<String> whiteList = new ArrayList<>();
                        for (int i = 0; i < whiteListJson.length(); i++) {
                            whiteList.add(whiteListJson.getString(i));
                        }
                        ArrayList<String> blackList = new ArrayList<>();
                        for (int i = 0; i < blackListJson.length(); i++) {
                            blackList.add(blackListJson.getString(i));
                        }
                        handledIpList.add("");
                        DnsConfigApplier.apply(dnsEnabled, whiteList, blackList);
                        // Set only after apply returns. Any parse error or a missing list is
                        // caught below and leaves the flag false, so a later config update can try
                        // again.
                        HttpDnsConfigCore.dnsConfigApplied = true;
                    } catch (Throwable e) {
                        LogFacade.error(TAG, e);
                    }
                }
            });
        }
    }
}
