package com.yy.mobile.ui.utils.rest;

import com.garvato.core.CoreManager;
import com.yy.mobile.ui.utils.rest.base.IRestApiList;
import com.yy.mobile.ui.utils.rest.base.NavParam;
import com.yy.mobile.ui.utils.rest.base.NavRestApi;
import com.yy.mobile.ui.utils.rest.base.RestApi;

import android.app.Activity;
import android.net.Uri;

import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.util.CheckUtils;
import com.yy.mobile.util.StringUtils2;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.mobilelive.IMobileLiveClient;
import com.garvato.core.mobilelive.MobileLiveManager;
import com.garvato.core.utils.ClientEventDispatcher;

import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

public class WebCtrlApiList implements IRestApiList {

    private static final String AUTHORITY = "Web";

    @Override
    public List<RestApi> getList() {
        List<RestApi> apis = new ArrayList<>();

        apis.add(gotoWeb());
        apis.add(gotoOnePieceWeb());
        apis.add(gotoAsynWeb());

        return apis;
    }

    private RestApi gotoAsynWeb() {
        return new NavRestApi() {
            @Override
            public String getAuthority() {
                return WebCtrlApiList.AUTHORITY;
            }

            @Override
            public String getPattern() {
                return "AsynWebView/Features/#/Url/*";
            }

            @Override
            public void run() {
                NavParam request = (NavParam) getParam();
                String encodeUrl;
                int featureId;

                List<String> segments = request.uri.getPathSegments();
                // For "AsynWebView/Features/5/Url/<encoded>" the segments are [AsynWebView,
                // Features, 5, Url, <encoded>], so index 2 is the feature id 5 and index 4 the
                // encoded URL; Integer.valueOf throws NumberFormatException if that segment is not
                // an integer.
                featureId = Integer.valueOf(segments.get(2));
                encodeUrl = String.valueOf(segments.get(4));
                handleWeb(request, featureId, encodeUrl);
            }
        };
    }

    private RestApi gotoWeb() {
        return new NavRestApi() {
            @Override
            public String getAuthority() {
                return WebCtrlApiList.AUTHORITY;
            }

            @Override
            public String getPattern() {
                return "Features/#/Url/*";
            }

            @Override
            public void run() {
                NavParam request = (NavParam) getParam();
                String encodeUrl;
                int featureId;
                List<String> segments = request.uri.getPathSegments();
                // Without a prefix segment, "Features/5/Url/<encoded>" puts the feature id at
                // index 1 and the encoded URL at index 3.
                featureId = Integer.valueOf(segments.get(1));
                encodeUrl = String.valueOf(segments.get(3));
                handleWeb(request, featureId, encodeUrl);
            }
        };
    }

    private RestApi gotoOnePieceWeb() {

        return new NavRestApi() {

            @Override
            public String getAuthority() {
                return WebCtrlApiList.AUTHORITY;
            }

            @Override
            public String getPattern() {
                return "OnePiece/Features/#/Url/*";
            }

            @Override
            public void run() {
                NavParam request = (NavParam) getParam();
                String encodeUrl;
                int featureId;
                List<String> segments = request.uri.getPathSegments();
                // Same positions as the AsynWebView route, but the result goes to
                // handleOnePieceWeb instead of handleWeb.
                featureId = Integer.valueOf(segments.get(2));
                encodeUrl = String.valueOf(segments.get(4));
                handleOnePieceWeb(request, featureId, encodeUrl);
            }
        };

    }

    private void handleWeb(NavParam request, final int featureId, final String encodeUrl) {
        final Activity activity = request.activity;
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                String url = "";
                // Only a non-empty segment is decoded; otherwise url stays empty and is passed on
                // as is.
                if (!CheckUtils.isEmpty(encodeUrl)) {
                    url = Uri.decode(encodeUrl);
                }
                // Both flags default to 0 when absent; a URL ending in "?isRefresh=1" gives
                // isRefresh 1 and isReshPart 0.
                int isRefresh = parseUrlToGetRefresh(url, "isRefresh");
                int isReshPart = parseUrlToGetRefresh(url, "isReshPart");
                // When a live room is open, the URL goes to IMobileLiveClient listeners as an
                // onOpenWebPopWindow event and the return skips the web view; any Throwable from
                // this block is logged and control falls through to the web view.
                try {
                    // 直播间内的支持webview
                    MobileLiveManager manager = CoreManager.get(MobileLiveManager.class);
                    boolean open = manager.isOpen();
                    if (open) {
                        CoreManager.get(ClientEventDispatcher.class).sendEvent(IMobileLiveClient.class, "onOpenWebPopWindow", url);
                        return;
                    }
                } catch (Throwable e) {
                    Logger.error(this, e);
                }
                // 非直播也支持 webview
                Logger.info(this, " toJSSupportedWebView...");
                // With neither flag equal to 1 the plain overload is used; otherwise the extended
                // one gets 7200 when isReshPart is 1 and 7100 otherwise, plus both flags, so
                // isRefresh=1 with isReshPart=0 passes 7100.
                if (isRefresh != 1 && isReshPart != 1) {
                    NavigationUtils.toJSSupportedWebView(activity, url);
                } else {
                    NavigationUtils.toJSSupportedWebView(activity, url,
                            isReshPart == 1 ? 7200 : 7100, isRefresh, isReshPart);
                }
            }
        });
    }

    private void handleOnePieceWeb(NavParam request, final int featureId, final String encodeUrl) {
        final Activity activity = request.activity;
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                String url = "";
                if (!CheckUtils.isEmpty(encodeUrl)) {
                    url = Uri.decode(encodeUrl);
                }
                int isRefresh = parseUrlToGetRefresh(url, "isRefresh");
                int isReshPart = parseUrlToGetRefresh(url, "isReshPart");

                Logger.info(this, " toJSSupportedWebView...");
                // Unlike handleWeb there is no live room check, and the extended overload is
                // always used, so both flags at 0 still pass 7100.
                NavigationUtils.toOnePieceJSSupportedWebView(activity, url,
                        isReshPart == 1 ? 7200 : 7100, isRefresh, isReshPart);
            }
        });
    }

    /**
     * @param url       要解析的url
     * @param getMethod 解析那个字段的参数
     * @return 该参数的整数值，参数不存在或解析失败时为 0
     */
    private int parseUrlToGetRefresh(String url, String getMethod) {
        int isRefresh = 0;
        try {
            // new URI throws URISyntaxException for a malformed string, such as one with spaces,
            // and the catch below then leaves the result at 0; names and values are decoded as
            // UTF-8.
            Iterator iterator = URLEncodedUtils.parse(new URI(url), "UTF-8").iterator();
            while (iterator.hasNext()) {
                NameValuePair param = (NameValuePair) iterator.next();
                // The first parameter with a matching name wins because of the break, so later
                // duplicates are ignored.
                if (getMethod.equals(param.getName())) {
                    isRefresh = StringUtils2.parseInt(param.getValue());
                    break;
                }
            }
        } catch (Exception e) {
            Logger.info(this, e.getMessage());
        }
        return isRefresh;
    }
}
