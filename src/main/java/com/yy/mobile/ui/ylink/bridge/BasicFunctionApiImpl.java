/*
 * Implements the bridge's BasicFunctionApi by forwarding calls to app-side cores, helpers and
 * navigation utilities. Some methods look up core instances through CoreManager, CoreManager2 or
 * CoreManager3 and read a value from the result. Others delegate directly to GameLiveHelper,
 * NavigationUtils or ShareConstants. The class keeps no instance state; its only write goes to the
 * static LiveComponentDataHolder.isInLive flag.
 */
package com.yy.mobile.ui.ylink.bridge;

import android.app.Activity;
import android.content.Context;

import com.yy.live.basic.LiveComponentDataHolder;
import com.yy.mobile.ui.basicchanneltemplate.component.ChannelTemplateComponent;
import com.yy.mobile.ui.channeltemplate.template.mobilelive.component.JsSupporttedPopupComponent;
import com.yy.mobile.ui.gamelive.GameLiveHelper;
import com.yy.mobile.ui.utils.NavigationUtils;
import com.yy.mobile.ui.ylink.TemplateSelector;
import com.yy.mobile.ylink.bridge.coreapi.BasicFunctionApi;
import com.garvato.core.CoreManager;
import com.garvato.core.channel.micinfo.MicInfoCore;
import com.garvato.core.CoreManager2;
import com.garvato.core.CoreManager3;
import com.garvato.core.WebUrls;
import com.garvato.core.ShareConstants;
import com.garvato.core.mobilelive.MobileLiveCore;
import com.garvato.core.mobilelive.LiveCoreService;
import com.garvato.core.shenqu.ShareService;

public class BasicFunctionApiImpl extends BasicFunctionApi {

    @Override
    public String getShareUrl() {
        return ShareConstants.shareUrl;
    }

    @Override
    public void sendQuitBroadcast(Context context) {
    }

    @Override
    public long getCurrentTopMicId() {
        // Asks the channel link core on each call; nothing is cached here.
        return CoreManager.getChannelLinkCore().getCurrentTopMicId();
    }

    @Override
    public String getNickName() {
        // Returns the nickName of whatever top-mic record MicInfoCore currently holds.
        return CoreManager2.getCoreInstance(MicInfoCore.class).getTopMicInfo().nickName;
    }

    @Override
    public void closeMobileLive(Activity activity) {
    }

    @Override
    public void showLoginDialog(Activity activity, long sid, long ssid) {
    }

    @Override
    public void toMyChatActivity(Activity activity, boolean isRCTransfer, long sid, long ssid) {
    }

    @Override
    public void reqShenquQueryAnchorComposition(long sid, int width, int height, String channelEncClientSign) {
        // The request is sent only when a ShareService core is found; otherwise the call does
        // nothing.
        ShareService shareService = CoreManager.getCore(ShareService.class);
        if(null != shareService){
            shareService.reqQueryAnchorComposition(sid,width,height,channelEncClientSign);
        }
    }

    @Override
    public String getMobileLiveInfoPid() {
        // Reads programId from the mobile-live info that LiveCoreService holds at call time.
        return CoreManager.getCore(LiveCoreService.class).getMobileLiveInfo().programId;
    }

    @Override
    public void navToLiveRoomManage(Activity activity, long sid, long ssid) {
        // sid and ssid are appended as query parameters. For example, sid 12 and ssid 34 give
        // liveRoomManageUrl + "?sid=12&ssid=34". The remaining arguments are the same ones
        // navToLiveRoomSetting passes.
        NavigationUtils.toJSSupportedWebView(activity,WebUrls.liveRoomManageUrl + "?sid=" + sid + "&ssid=" + ssid, 7100, 1, 0);
    }

    @Override
    public void navToLiveRoomSetting(Activity activity, long sid, long ssid) {
        // Same URL pattern as navToLiveRoomManage, but pointed at the settings page.
        NavigationUtils.toJSSupportedWebView(activity,WebUrls.liveRoomSettingUrl + "?sid=" + sid + "&ssid=" + ssid, 7100, 1, 0);
    }

    @Override
    public TemplateSelector getTemplateSelectorInstance() {
        // Looks up MobileLiveCore twice: once to test for null, then to fetch its selector. The
        // result is null when no such core is available.
        return CoreManager3.getCore(MobileLiveCore.class) != null
                ? CoreManager3.getCore(MobileLiveCore.class).getTemplateSelector() : null;
    }

    @Override
    public boolean showWindowRequestResult() {
        return  GameLiveHelper.showWindowRequestResult();
    }

    @Override
    public boolean isShowDownloadHuYa() {
        return GameLiveHelper.isShowDownloadHuYa;
    }

    @Override
    public boolean appExist(Activity activity) {
        return GameLiveHelper.appExist(activity);
    }

    @Override
    public void showHuYaWindowAfterOneMin(Activity activity) {
        GameLiveHelper.showHuYaWindowAfterOneMin(activity);
    }

    @Override
    public ChannelTemplateComponent getJsSupporttedComponentInstance() {
        // Each call builds a new component, while getJsSupporttedComponentClass returns only the
        // class.
        return new JsSupporttedPopupComponent();
    }

    @Override
    public Class getJsSupporttedComponentClass() {
        return JsSupporttedPopupComponent.class;
    }

    @Override
    public void setIsInLiveComponentDataHolder(boolean isInLiveRoom) {
        // The flag is static, so the value is seen by every reader of
        // LiveComponentDataHolder.isInLive in the process.
        LiveComponentDataHolder.isInLive = isInLiveRoom;
    }
}
