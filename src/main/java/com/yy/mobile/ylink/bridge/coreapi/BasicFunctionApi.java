/*
 * Abstract contract for assorted app features, such as the quit broadcast, chat and live-room
 * navigation, the login dialog, user and live info, and the share URL. Every member is abstract
 * and the class holds no state, so an implementation supplies each one.
 */
package com.yy.mobile.ylink.bridge.coreapi;

import android.app.Activity;
import android.content.Context;

import com.yy.mobile.ui.basicchanneltemplate.component.BaseComponent;
import com.yy.mobile.ui.ylink.ChannelReporter;

public abstract class BasicFunctionApi extends BaseApi {

    public abstract void sendQuitBroadcast(Context context);

    public abstract void toMyChatActivity(Activity act, boolean isPerson, long notifyId, long uid);

    public abstract boolean appExist(Activity activity);

    public abstract void showHuYaWindowAfterOneMin(Activity activity);

    public abstract boolean isShowDownloadHuYa();

    public abstract void reqShenquQueryAnchorComposition(long uid, int shenqudetailEntranceType, int loginEntranceType, String refer);

    public abstract BaseComponent getJsSupporttedComponentInstance();
    public abstract Class getJsSupporttedComponentClass();

    public abstract boolean showWindowRequestResult();

    public abstract void setIsInLiveComponentDataHolder(boolean isInLiveComponentDataHolder);

    public abstract long getCurrentTopMicId();

    public abstract ChannelReporter getTemplateSelectorInstance();

    /**
     * Channel ids come sub first here but top first in the two live-room navigation methods below;
     * swapping them still compiles, so check the order at each call.
     */
    public abstract void showLoginDialog(Activity activity, long subChannel, long topChannel);

    public abstract void navToLiveRoomSetting(Activity activity, long topChannel, long subChannel);

    public abstract void navToLiveRoomManage(Activity activity, long topChannel, long subChannel);

    public abstract String getNickName();

    public abstract String getMobileLiveInfoPid();

    public abstract void closeMobileLive(Activity context);

    /**
     * 分享url
     */
    public abstract String getShareUrl();
}
