/*
 * Opens web pages for the IWeb service. Each entry point trims the URL, appends the login web
 * token when the URL lacks one, and then either starts a CommonWebFragment on the given fragment
 * support or builds a transparent dialog fragment. Most entry points expose CommonJBridge to the
 * page under the name "nativeApp". The jsProxy overloads expose the given class and name instead,
 * and the list overload exposes the caller's mappings. getCommonWebFragment returns its fragment
 * instead of starting it, and it leaves the URL exactly as given.
 */
package com.duowan.makefriends.webactivity.logic;

import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.home.api.IDialogManager;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.web.ICommonWebInterface;
import com.duowan.makefriends.common.provider.web.IWeb;
import com.duowan.makefriends.common.provider.web.JavascriptProxyMapping;
import com.duowan.makefriends.common.web.jbridge.CommonJBridge;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.framework.slog.SLog;
import com.duowan.makefriends.framework.util.FP;
import com.duowan.makefriends.webactivity.ui.activity.CommonWebFragment;
import com.duowan.makefriends.webactivity.ui.activity.CommonWebTransparentFragment;
import com.duowan.makefriends.webactivity.ui.activity.CommonWebTransparentFragmentPreload;
import com.silencedut.hub_annotation.HubInject;

import java.util.ArrayList;

@HubInject(api = { IWeb.class })
public class IWebImpl implements IWeb {
	@Override
	public void onCreate() {

	}

	@Override
	public void toWebPage(IFragmentSupport iFragmentSupport, String url, String title) {
		SLog.info("IWebImpl", "toWebPage: " + title + ", " + url);
		// url must be non-null, because normalizeUrl calls trim on it.
		url = normalizeUrl(url);
		ArrayList<JavascriptProxyMapping> javascriptProxyMappings = new ArrayList<>();
		// The default bridge: the page reaches CommonJBridge through the JavaScript name
		// "nativeApp".
		javascriptProxyMappings.add(new JavascriptProxyMapping(CommonJBridge.class.getName(), "nativeApp"));
		iFragmentSupport.start(CommonWebFragment.newInstance(url, title, javascriptProxyMappings, true, true, 2, true, false));
	}

	@Override
	public void toWebPage(IFragmentSupport iFragmentSupport, String url, String title,
	                      String jsProxyName, String jsProxyMethod) {
		SLog.info("IWebImpl", "toWebPage: " + title + ", " + url + ", " + jsProxyName + ", " + jsProxyMethod);
		url = normalizeUrl(url);
		ArrayList<JavascriptProxyMapping> javascriptProxyMappings = new ArrayList<>();
		javascriptProxyMappings.add(new JavascriptProxyMapping(jsProxyName, jsProxyMethod));
		iFragmentSupport.start(CommonWebFragment.newInstance(url, title, javascriptProxyMappings, true, true, 2, true, false));
	}

	@Override
	public void toWebPageWithPop(IFragmentSupport iFragmentSupport, String url, String title,String jsProxyName, String jsProxyMethod) {
		SLog.info("IWebImpl", "toWebPage: " + title + ", " + url + ", " + jsProxyName + ", " + jsProxyMethod);
		url = normalizeUrl(url);
		ArrayList<JavascriptProxyMapping> javascriptProxyMappings = new ArrayList<>();
		javascriptProxyMappings.add(new JavascriptProxyMapping(jsProxyName, jsProxyMethod));
		// Matches the jsProxy toWebPage overload, except that startWithPop is used in place of
		// start.
		iFragmentSupport.startWithPop(CommonWebFragment.newInstance(url, title, javascriptProxyMappings, true, true, 2, true, false));

	}

    @Override
    public void toWebPage(IFragmentSupport iFragmentSupport, String url, String title, ArrayList<JavascriptProxyMapping> proxyMappings) {
        SLog.info("IWebImpl", "toWebPage: " + title + ", " + url + ", " + proxyMappings);
        url = normalizeUrl(url);
        // The caller's list is passed on as is; no default bridge is added to it.
        iFragmentSupport.start(CommonWebFragment.newInstance(url, title, proxyMappings, true, true, 2, true, false));
    }

    @Override
    public void toWebPageWithNoTitle(IFragmentSupport iFragmentSupport, String url, String title) {
        SLog.info("IWebImpl", "toWebPageWithNoTitle: " + title + ", " + url);
        url = normalizeUrl(url);
        ArrayList<JavascriptProxyMapping> proxyMappings = new ArrayList<>();
        proxyMappings.add(new JavascriptProxyMapping(CommonJBridge.class.getName(), "nativeApp"));
        // Differs from toWebPage only in the fourth and sixth arguments to newInstance: false and
        // 3 instead of true and 2.
        iFragmentSupport.start(CommonWebFragment.newInstance(url, title, proxyMappings, false, true,  3, true, false));
    }

    @Override
	public void toWebDialog(IFragmentSupport iFragmentSupport, String url, boolean isHideTitle, boolean isCanceledOnTouchOutside) {
        // isWebFullScreen defaults to true.
        toWebDialog(iFragmentSupport, url, isHideTitle, isCanceledOnTouchOutside, true);
    }

    @Override
    public void toWebDialog(IFragmentSupport iFragmentSupport, String url, boolean isHideTitle, boolean isCanceledOnTouchOutside, boolean isWebFullScreen) {
        SLog.info("IWebImpl", "toWebDialog: " + url + ", " + isHideTitle + ", " + isCanceledOnTouchOutside);
        url = normalizeUrl(url);
        CommonWebTransparentFragment dialog = CommonWebTransparentFragment.create(url, CommonJBridge.class.getName(), "nativeApp",  isCanceledOnTouchOutside, isWebFullScreen);
        // When the support is null, the URL is still normalized and the dialog is built, but
        // nothing is shown.
        if (iFragmentSupport != null) {
            iFragmentSupport.startNotHideSelf(dialog);
        }
    }

    @Override
    public void toWebDialogPreload(IFragmentSupport support, String url, boolean isHideTitle, boolean isCanceledOnTouchOutside) {
        SLog.info("IWebImpl", "toWebDialogPreload: " + url + ", " + isHideTitle + ", " + isCanceledOnTouchOutside);
        url = normalizeUrl(url);
        CommonWebTransparentFragmentPreload dialog = CommonWebTransparentFragmentPreload.create(url, CommonJBridge.class.getName(), "nativeApp", isCanceledOnTouchOutside);
        // Shown through the IDialogManager queue instead of being started on the support.
        Transfer.getImpl(IDialogManager.class).addToDialogQueue(dialog);
    }

    @Override
    public ICommonWebInterface getCommonWebFragment(String url, String title, String jsProxyName, String jsProxyMethod, boolean isHideTitle, boolean isFirstShow) {
        ArrayList<JavascriptProxyMapping> javascriptProxyMappings = new ArrayList<>();
        javascriptProxyMappings.add(new JavascriptProxyMapping(jsProxyName, jsProxyMethod));
        // Unlike the other entry points, this one neither trims the URL nor adds a token.
        return CommonWebFragment.newInstance(url, title, javascriptProxyMappings, isHideTitle, false, 2, false, isFirstShow);
    }

    @Override
    public String appendWebToken(String url) {
        // When FP.empty(url) holds, the result is "" with no token appended.
        if (FP.empty(url)) {
            return "";
        }
        // Picks the separator. For example, "/page" becomes "/page?xhWebToken=T", "/page?x=1"
        // becomes "/page?x=1&xhWebToken=T", and "/page?" or "/page?x=1&" gets no extra separator.
        if(url.contains("?")){
            if (!url.endsWith("&") && !url.endsWith("?")){
                url += "&";
            }
        }else{
            url += "?";
        }
        // The token is read from ILogin on every call and is appended without encoding.
        url += "xhWebToken=" + Transfer.getImpl(ILogin.class).getWebToken();
        return url;
    }

    // Trims the url and appends the web token unless it already carries one
    String normalizeUrl(String url) {
		url = url.trim();
		// Because of this check, normalizing a URL twice adds no second token. A URL that already
		// has the parameter is only trimmed.
		if (!url.contains("xhWebToken=")) {
			return appendWebToken(url);
		}
		return url;
	}
}
