/*
 * Interface combining the component marker with two calls a host needs: a personal-page visibility
 * query and a back handler.
 */
package com.yy.mobile.ui.channeltemplate.template.mobilelive.behavior;

import com.yy.mobile.ui.basicchanneltemplate.component.ComponentMarker;

/**
 * 个人页组件的行为：查询是否正在显示个人页，以及处理返回事件。
 */
public interface MobileLiveNewPersonPageComponentBehavior extends ComponentMarker {

    boolean getOnShowPersonInfoPage();

    void onBack();
}
