package com.duowan.makefriends.common.provider.web;

import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.ICoreApi;

import java.util.ArrayList;

/**
 * Web框架服务组件
 * 负责提供跳转Web页面的便捷方法，并提供一些特定的跳转方法
 */
public interface IWeb extends ICoreApi {

    /**
     * 跳转到网页
     *
     * @param fragment 跳转的当前页面
     * @param url url网址
     * @param title 标题
     */
    void toWebPage(IFragmentSupport fragment, String url, String title);

    /**
     * Takes the same arguments as the three-argument toWebPage, including a title.
     */
    void toWebPageWithNoTitle(IFragmentSupport fragment, String url, String title);

    void toWebPage(IFragmentSupport fragment, String url, String title, String description, String iconUrl);


    /**
     * Strings are immutable, so callers must use the returned URL rather than the argument.
     */
    String appendWebToken(String url);

    /**
     * 跳转到网页
     *
     * @param fragment 跳转的当前页面
     * @param url url网址
     * @param title 标题
     * @param subTitle 副标题
     * @param rightTitle 右边标题
     */
    void toWebPageWithPop(IFragmentSupport fragment, String url, String title, String subTitle, String rightTitle);

    /**
     * 跳转到网页
     *
     * @param fragment 跳转的当前页面
     * @param url url网址
     * @param title 标题
     * @param proxyMappingList WebView代理映射列表
     */
    void toWebPage(IFragmentSupport fragment, String url, String title, ArrayList<JavascriptProxyMapping> proxyMappingList);


    /**
     * Returns only the ICommonWebInterface handle, so callers can load further URLs but see
     * nothing else of the fragment.
     */
    ICommonWebInterface getCommonWebFragment(String url, String title, String subtitle, String rightText, boolean showTitleIcon, boolean supportFullWindow);

    void toWebDialog(IFragmentSupport fragment, String url, boolean useJsCloseBtn, boolean isSubTitleClickable);

    /**
     * Same as the four-argument toWebDialog plus the supportFullWindow flag.
     */
    void toWebDialog(IFragmentSupport fragment, String url, boolean useJsCloseBtn, boolean isSubTitleClickable, boolean supportFullWindow);

    /**
     * Takes the same flags as toWebDialog, without supportFullWindow.
     */
    void toWebDialogPreload(IFragmentSupport fragment, String url, boolean useJsCloseBtn, boolean isSubTitleClickable);

}
