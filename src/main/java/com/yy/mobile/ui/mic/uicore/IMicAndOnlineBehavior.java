/*
 * Chat component contract that exposes its UI as a DialogFragment through getComponent.
 */
package com.yy.mobile.ui.mic.uicore;

import android.support.v4.app.DialogFragment;

import com.yy.mobile.ui.basicchanneltemplate.component.ChatComponent;

public interface IMicAndOnlineBehavior extends ChatComponent {
    DialogFragment getComponent();
}
