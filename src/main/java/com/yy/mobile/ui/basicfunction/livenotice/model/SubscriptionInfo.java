/*
 * Public-field record for one subscribed live broadcast, with custom equality and a display-name
 * helper.
 */
package com.yy.mobile.ui.basicfunction.livenotice.model;

import com.yy.mobile.util.DontProguardClass;

@DontProguardClass
public class SubscriptionInfo {
    public long start;
    public long sid;
    public String liveName;
    public String stageName;
    public int users;
    public String cover;
    public String thumb;
    public long liveId;
    public int trueLoveLv;
    public int nameStyle;
    public int liveTime;
    public long ssid;
    public String liveDesc;
    public String anchorAuthV;
    public int liveSource;
    public String templateId;
    public int liveType;
    public int specificRecommend;

    /**
     * Two records match when sid, ssid and liveName all agree, with two null names counting as
     * equal; every other field is ignored, and a null or non-SubscriptionInfo argument gives
     * false.
     */
    @SuppressWarnings("all")
    @Override
    public boolean equals(Object o) {
        if (o instanceof SubscriptionInfo) {
            SubscriptionInfo i = (SubscriptionInfo) o;
            // Either instance's liveName may be null.
            return this.sid == i.sid && this.ssid == i.ssid
                    && (this.liveName == null ? i.liveName == null : this.liveName.equals(i.liveName));
        }

        return false;
    }

    /**
     * Any non-null stageName wins, even an empty one; otherwise liveName is returned, possibly
     * null.
     */
    public String getName() {
        return stageName != null ? stageName : liveName;
    }
}
