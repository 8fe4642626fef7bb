package com.yy.mobile.ylink.bridge.coreapi;

import android.view.View;

/** The title bar of a web page screen as the web layer drives it. */
public interface IWebViewTitleFragmentInterface {
    void setTitleText(String title);

    void setBackBtnEnableState(boolean enable);

    void setBackListener(View.OnClickListener listener);
}
