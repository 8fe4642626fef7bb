/*
 * Supplies the video SDK with the current user id, the current channel's top and sub ids, and the
 * app package name, reading each from its source at call time.
 */
package com.garvato.core.sdkwrapper;

import android.content.Context;

import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.sdkwrapper.yylive.sdkadapt.VideoInfoProvider;
import com.garvato.core.CoreManager3;
import com.garvato.core.basechannel.ChannelCore;

public class SdkWrapperInfoProvider implements VideoInfoProvider {

    private Context context = null;

    public SdkWrapperInfoProvider(Context context) {
        this.context = context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public long getUid() {
        return LoginUtil.getCurrentUserId();
    }

    @Override
    public long getTopSid() {
        return CoreManager3.getCore(ChannelCore.class).getChannelInfo().topSid;
    }

    @Override
    public long getSubSid() {
        return CoreManager3.getCore(ChannelCore.class).getChannelInfo().subSid;
    }

    /**
     * Uses whichever context was set last; a null context from the constructor or setContext makes
     * this throw.
     */
    @Override
    public String getPackageName() {
        return context.getPackageName();
    }
}
