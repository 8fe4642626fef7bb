/*
 * Implements the ITaskPage entry points, which open either the happy-beans fragment or the mall
 * web page. Most of them then log a statistics event keyed by the caller's page source. getShopUrl
 * picks the mall URL on each call from the test-server setting, so a server switch takes effect on
 * the next navigation. Both mall paths expose CommonJBridge to the page under named JavaScript
 * interfaces. toMallPage is the JavaScript-bridge route: it recovers the hosting fragment from the
 * bridge context and reuses startMallPage.
 */
package com.duowan.makefriends.pistachio.api;

import android.support.v4.app.Fragment;

import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.pistachio.api.ITaskPage;
import com.duowan.makefriends.common.provider.setting.ISetting;
import com.duowan.makefriends.common.provider.taglog.IBridgeLog;
import com.duowan.makefriends.common.provider.web.IWeb;
import com.duowan.makefriends.common.provider.web.JavascriptProxyMapping;
import com.duowan.makefriends.common.web.jbridge.CommonJBridge;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLogger;
import com.duowan.makefriends.pistachio.statis.PistachioStatis;
import com.duowan.makefriends.pistachio.ui.PistachioFragment;
import com.silencedut.hub_annotation.HubInject;

import java.util.ArrayList;

import net.jbridge.runtime.JBridgeContext;

import org.jetbrains.annotations.NotNull;

@HubInject(api = ITaskPage.class)
public class TaskPageImpl implements ITaskPage {

    /**
     * Logger tagged "TaskPageImpl" from the IBridgeLog service; only toMallPage writes to it.
     */
    private SLogger logger;

    public TaskPageImpl() {
        logger = Transfer.getImpl(IBridgeLog.class).getLog("TaskPageImpl");
    }

    @Override
    public void onCreate() {

    }


    // Test servers use the "-test" host suffix
    private String getShopUrl() {
        String url;

        // Production passes an empty string to the same template, so the placeholder vanishes and
        // the two URLs differ only in the host.
        if (!Transfer.getImpl(ISetting.class).isTestServer()) {
            url= String.format("https://mall%s.example/a/shop/index.html", "");
        } else {
            url = String.format("https://mall%s.example/a/shop/index.html", "-test");
        }

        return url;
    }

    /**
     * Navigation happens before the statistic is reported. Both overloads that take pageSrc report
     * "earn_bean_click", while the two-argument overload reports nothing.
     */
    @Override
    public void startHappyBeansPage(IFragmentSupport iFragmentSupport, int pageSrc) {
        PistachioFragment.navigateFrom(iFragmentSupport, 0, false);
        PistachioStatis.getInstance().reportPage("earn_bean_click", pageSrc);
    }

    @Override
    public void startMallPage(IFragmentSupport iFragmentSupport, int pageSrc) {
        // Registers the same CommonJBridge class twice, under "nativeApp" and
        // "AndroidJSInterfaceV2", so page scripts can call it by either name; the title argument
        // passed to toWebPage is empty.
        ArrayList<JavascriptProxyMapping> mx = new ArrayList<>();
        mx.add(new JavascriptProxyMapping(CommonJBridge.class.getName(), "nativeApp"));
        mx.add(new JavascriptProxyMapping(CommonJBridge.class.getName(), "AndroidJSInterfaceV2"));
        Transfer.getImpl(IWeb.class).toWebPage(iFragmentSupport, getShopUrl(),  "", mx);
        PistachioStatis.getInstance().reportPage("shop_click", pageSrc);
    }

    @Override
    public void startMallPageWithPop(IFragmentSupport iFragmentSupport, int pageSrc) {
        // The pop variant takes a single class/name pair, so only "AndroidJSInterfaceV2" is
        // exposed here, yet it reports the same "shop_click" event as startMallPage.
        Transfer.getImpl(IWeb.class).toWebPageWithPop(iFragmentSupport, getShopUrl(), "", CommonJBridge.class.getName(), "AndroidJSInterfaceV2");
        PistachioStatis.getInstance().reportPage("shop_click", pageSrc);
    }

    @Override
    public void startHappyBeansPage(IFragmentSupport iFragmentSupport, boolean isShowBingingDeviceManage, int pageSrc) {
        PistachioFragment.navigateFrom(iFragmentSupport, 0, false, isShowBingingDeviceManage);
        PistachioStatis.getInstance().reportPage("earn_bean_click", pageSrc);
    }

    /**
     * Same navigation as the three-argument overload, but with no page source, so no statistics
     * event is sent.
     */
    @Override
    public void startHappyBeansPage(IFragmentSupport iFragmentSupport, boolean isShowBingingDeviceManage) {
        PistachioFragment.navigateFrom(iFragmentSupport, 0, false, isShowBingingDeviceManage);
    }

    @Override
    public void toMallPage(@NotNull JBridgeContext jBridgeContext) {
        logger.info("[toMallPage]");
        // If the host reference is empty or the host is not an IFragmentSupport, instanceof is
        // false and the call only logs; otherwise the mall opens with page source -1 for the
        // shop_click report.
        Fragment fragment = jBridgeContext.getHostRef().get();
        if(fragment instanceof IFragmentSupport){
            startMallPage((IFragmentSupport) fragment, -1);
        }
    }


}
