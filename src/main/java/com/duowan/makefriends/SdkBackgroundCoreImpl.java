/*
 * Static switch between foreground and background. Each direction logs, sends a TimestampRequest
 * carrying the foreground flag through the outlet client's protocol, and then sets the media
 * bridge's background flag to the opposite value.
 */
package com.duowan.makefriends;

import com.yy.mobile.util.log.LogFacade;
import com.bratevik.outlet.MediaBridge;
import com.bratevik.outlet.OutletClient;
import com.bratevik.outlet.OutletProtocol2;

public class SdkBackgroundCoreImpl {

    private  static String TAG = "SdkBackgroundCore";

    public  static void changeToForeground(){
        LogFacade.info(TAG, "changeToForeground");
        sendAppStatusReq(true);
        setMediaToBackground(false);
    }

    public  static void changeToBackground(){
        LogFacade.info(TAG, "changeToBackground");
        sendAppStatusReq(false);
        setMediaToBackground(true);
    }

    /**
     * The media step is skipped while the client has no media bridge.
     */
    private static void setMediaToBackground(boolean mediaToBackground) {
        LogFacade.info(TAG, "setMediaToBackground: "+ mediaToBackground);
        MediaBridge mediaBridge = OutletClient.instance().getMediaBridge();
        if (mediaBridge != null) {
            mediaBridge.setBackground(mediaToBackground);
        }
    }

    private static void sendAppStatusReq(boolean isForeground) {
        LogFacade.info(TAG, "sendAppStatusReq" + isForeground);
        OutletProtocol2.TimestampRequest request = new OutletProtocol2.TimestampRequest(isForeground);
        OutletClient.instance().getProtocol().sendRequest(request);
    }
}
