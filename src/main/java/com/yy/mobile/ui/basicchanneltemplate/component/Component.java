/*
 * Declares what each component provides: links to a ChannelTemplate and an arbitrary attachment,
 * its backing Fragment, a boolean flag, show and hide, an orientation hook, its on-screen
 * dimension and a created state.
 */
package com.yy.mobile.ui.basicchanneltemplate.component;

import android.support.v4.app.Fragment;

import com.yy.mobile.ui.basicchanneltemplate.ChannelTemplate;

/**
 * basic interface represents a component
 * <p>
 *
 */
public interface Component {
    ChannelTemplate getTemplate();
    void setTemplate(ChannelTemplate template);
    void setAttachment(Object attachment);
    Object getAttachment();
    Fragment getFragment();
    boolean isFlagSet();
    void setFlag(boolean flag);
    void onOrientationChanged(boolean isLandscape);
    void show();
    void hide();
    ComponentDimension getComponentDimension();
    boolean isComponentCreated();
    void setComponentCreated(boolean componentCreated);
}
