/*
 * An abstract BaseApi stored in CoreApiManager by this class; the caller supplies the behavior
 * callback when asking for the new-person page fragment.
 */
package com.yy.mobile.ylink.bridge.coreapi;

import android.support.v4.app.Fragment;

import com.yy.mobile.ui.channeltemplate.template.mobilelive.behavior.MobileLiveNewPersonPageComponentBehavior;

/** Makes the client fragments other modules embed. */
public abstract class IGetClientFragmentApi extends BaseApi {
    public abstract Fragment getNewPersonPageFragmentInstance(MobileLiveNewPersonPageComponentBehavior callback);
}
