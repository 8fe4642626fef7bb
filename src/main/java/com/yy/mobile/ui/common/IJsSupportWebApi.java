/*
 * Operations a web page's JavaScript bridge can ask its container to perform: title, navigation
 * bar, back button and a "more" button. The calls that take a data string report back through a
 * ResultCallback.
 */
package com.yy.mobile.ui.common;

import com.yy.mobile.util.javascript.apiModule.IApiModule;

public interface IJsSupportWebApi
{
    public void setNavigationBarTitle(final String title);

    public void setNavigationBar(final String data, final IApiModule.ResultCallback callback);

    public void showBackBtn();

    public void hideBackBtn();

    public void showNobleRightButtonMore();

    public void hideNobleRightButtonMore();

    public void setTitleWithBackground(final String data, final IApiModule.ResultCallback callback);

    void onShortCutPayDialog(final String data, final IApiModule.ResultCallback callback);
}
