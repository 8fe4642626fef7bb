/*
 * Runs onepieceWebViewAppear in the loaded page on every resume except the first, when the page is
 * shown again.
 */
package com.yy.mobile.ui.common;

public class OnePieceJsSupportWebAcitivity extends JsSupportWebAcitivity {

    public boolean mIsFirstResume = true;

    @Override
    public void onResume() {
        super.onResume();
        if(mIsFirstResume){
            mIsFirstResume = false;
        }else if(getmFragment() != null){
            getmFragment().loadJavaScript("javascript:onepieceWebViewAppear()");
        }
    }
}
