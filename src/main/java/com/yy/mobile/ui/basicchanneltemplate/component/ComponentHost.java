package com.yy.mobile.ui.basicchanneltemplate.component;

import android.support.v4.app.Fragment;

import com.yy.mobile.ui.basicchanneltemplate.ChannelTemplate;

import java.util.List;

/**
 * ComponentHost 表示一个可以容纳 {@link Component} 的宿主 <br>
 * {@link ComponentHost} 拥有多个 {@link Component} ，以及一个宿主 {@link ChannelTemplate} 和宿主 {@link Fragment}
 * <p>
 *
 */

public interface ComponentHost {

    /**
     * Sets the ChannelTemplate this host belongs to, as named in the class doc.
     */
    void setHostTemplate(ChannelTemplate template);

    /**
     * The Fragment that hosts this host's components.
     */
    Fragment getHostFragment();

    /**
     * @return components managed by this ComponentHost.
     */
    List<Component> getComponents();
}
