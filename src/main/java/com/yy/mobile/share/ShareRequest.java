/*
 * Mutable set of public fields that the caller fills in and hands to ShareApi's showShare
 * overloads; nothing here validates them. Text fields default to empty or to a fixed app title, so
 * they start non-null. context, imageData, plateform and the listeners start as null.
 */
package com.yy.mobile.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import java.util.ArrayList;

/**
 * The base request for share api.
 */
public class ShareRequest {
    /**
     * Static and not final, so changing it alters the default only for requests built afterwards.
     * Existing requests keep the value already copied into notificationIcon.
     */
    public static int DEFAULT_ICON = 0;

    public boolean silent = false;

    public int notificationIcon = DEFAULT_ICON;
    public String notificationTitle = "ExampleApp";
    public String title = "ExampleApp";
    public String titleUrl = "";
    public Context context;

    public String text = "";

    public String imagePath = "";

    public String imageUrl = "";

    public Bitmap imageData;

    public String url = "";

    public String filePath = "";

    public boolean showText = true;

    public BaseCopyClickListener copyClickListener;

    public SharePlatform plateform;

    public boolean userShareFromChannelRoom = false;

    public long sid;
    public long ssid;
    public long aid;
    public long timestamp;

    public ShareTab shareTab = ShareTab.NORMAL;

    /**
     * Starts as an empty list, so callers can add logos without creating the list first.
     */
    public ArrayList<BaseCustomerLogo> customerLogos = new ArrayList<BaseCustomerLogo>();

    public View.OnClickListener customerClickListener;

    public View.OnClickListener shareMomentClickListener;

    public OnekeyViewListener onekeyViewListener;

    @Override
    public String toString() {
        // Prints fields only up to plateform. sid, ssid, aid, timestamp, shareTab,
        // userShareFromChannelRoom, customerLogos and the click listeners are left out.
        final StringBuilder sb = new StringBuilder("ShareRequest{");
        sb.append("silent=").append(silent);
        sb.append(", notificationIcon=").append(notificationIcon);
        sb.append(", notificationTitle='").append(notificationTitle).append('\'');
        sb.append(", title='").append(title).append('\'');
        sb.append(", titleUrl='").append(titleUrl).append('\'');
        sb.append(", context=").append(context);
        sb.append(", text='").append(text).append('\'');
        sb.append(", imagePath='").append(imagePath).append('\'');
        sb.append(", imageUrl='").append(imageUrl).append('\'');
        sb.append(", imageData=").append(imageData);
        sb.append(", url='").append(url).append('\'');
        sb.append(", filePath='").append(filePath).append('\'');
        sb.append(", showText=").append(showText);
        sb.append(", copyClickListener=").append(copyClickListener);
        sb.append(", plateform='").append(plateform).append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * Tab the share comes from; the shareTab field defaults to NORMAL.
     */
    public enum ShareTab{
        NORMAL,
        REPLAY,
        SHORTVIDEO,
        LIVE
    }
}
