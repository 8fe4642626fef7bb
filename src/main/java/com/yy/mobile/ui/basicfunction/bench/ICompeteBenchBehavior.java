/*
 * Component contract for a bench popup. It registers one listener, shows the popup on a given
 * FragmentManager with a mode string, and hides it.
 */
package com.yy.mobile.ui.basicfunction.bench;

import android.support.v4.app.FragmentManager;

import com.yy.mobile.ui.basicchanneltemplate.component.ComponentMarker;

/**
 * 关于竞争长板子的直播间和其他组件之间的交互行为规范
 *
 */
public interface ICompeteBenchBehavior extends ComponentMarker {

    public void setListener(CompeteBenchListener listener);
    public void showBenchPopupComponent(FragmentManager fm, String benchMode);
    public void hideBenchPopupComponent();
}
