/*
 * Marks a channel template component whose live notice content is supplied as a support-library
 * DialogFragment.
 */
package com.yy.mobile.ui.basicfunction.livenotice.uicore;

import android.support.v4.app.DialogFragment;

import com.yy.mobile.ui.basicchanneltemplate.component.ComponentMarker;

public interface ILiveNoticeBehavior extends ComponentMarker {
    public DialogFragment getComponent();
}
