/*
 * Collects the parameters for starting a mobile live. Four values come through the constructor,
 * and the remaining options have defaults. Each with method sets one or two fields and returns
 * this, so calls can be chained before the builder is read.
 */
package com.garvato.core.mobilelive;

import android.text.TextUtils;

import com.garvato.core.live.livedata.LocationInfo;

public class MobileLiveRequestBuilder {
    // 必选参数
    public LocationInfo liveData;

    public String title = "";
    public String description = "";
    public String cover = "";
    // 可选参数
    public String location = "";
    public boolean recording = false;
    public int category = 0;
    public boolean replay = false;
    public long duration = 0;
    public long startTime = 0; // 直播开始时间
    public long endTime = 0;//直播结束时间
    public boolean allowGuest = false;
    public boolean paid = false;
    public long minRange = 0;
    public long maxRange = 0;
    public String pushAddress;
    public String pushKey;

    /**
     * Stores title as given, so a null title stays null here; only setTitle turns null or empty
     * into "".
     */
    public MobileLiveRequestBuilder(LocationInfo data, String title, String description, String cover) {
        this.liveData = data;
        this.title = title;
        this.description = description;
        this.cover = cover;
    }

    public MobileLiveRequestBuilder withLocation(String location) {
        this.location = location;
        return this;
    }

    public MobileLiveRequestBuilder withRecording(boolean recording) {
        this.recording = recording;
        return this;
    }

    public MobileLiveRequestBuilder withCategory(int category) {
        this.category = category;
        return this;
    }

    public MobileLiveRequestBuilder withReplay(boolean replay) {
        this.replay = replay;
        return this;
    }

    public MobileLiveRequestBuilder withDuration(long duration) {
        this.duration = duration;
        return this;
    }

    /**
     * Both values are stored as given, and they stay 0 when this is never called.
     */
    public MobileLiveRequestBuilder withTimeRange(long start, long end) {
        this.startTime = start;
        this.endTime = end;
        return this;
    }

    public MobileLiveRequestBuilder withAllowGuest(boolean allowGuest) {
        this.allowGuest = allowGuest;
        return this;
    }

    /**
     * Both bounds are stored as given; they stay 0 by default.
     */
    public MobileLiveRequestBuilder withMinMaxRange(long min, long max) {
        this.minRange = min;
        this.maxRange = max;
        return this;
    }

    /**
     * Address and key are set together; both stay null until this is called.
     */
    public MobileLiveRequestBuilder withPushAddress(String address, String key) {
        this.pushAddress = address;
        this.pushKey = key;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        // TextUtils.isEmpty is true for null and for "", so either becomes "".
        this.title = TextUtils.isEmpty(title) ? "" : title;
    }
}
