/*
 * Title fragment for web views, exposing CommonTitleFragment's title text, back-button enabled
 * state and back listener through IWebViewTitleFragmentInterface. Every override passes straight
 * to the superclass. getInstance returns a new fragment on each call and sets no arguments bundle.
 */
package com.yy.mobile.ui.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yy.mobile.ylink.bridge.coreapi.IWebViewTitleFragmentInterface;

public class WebviewCommonTitleFragment extends CommonTitleFragment implements IWebViewTitleFragmentInterface {

    public static WebviewCommonTitleFragment getInstance() {
        return new WebviewCommonTitleFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void setTitleText(String title) {
        super.setTitleText(title);
    }

    @Override
    public void setBackBtnEnableState(boolean enable) {
        super.setBackBtnEnableState(enable);
    }

    @Override
    public void setBackListener(View.OnClickListener listener) {
        super.setBackListener(listener);
    }
}
