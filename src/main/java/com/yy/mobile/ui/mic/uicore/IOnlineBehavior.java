/*
 * Chat component contract that hands out its Fragment via getComponent.
 */
package com.yy.mobile.ui.mic.uicore;

import android.support.v4.app.Fragment;

import com.yy.mobile.ui.basicchanneltemplate.component.ChatComponent;

public interface IOnlineBehavior extends ChatComponent {
    Fragment getComponent();
}
