/*
 * Immutable result carrying a type code, a uid and a list of MyChannelInfo. The list reference is
 * stored and returned as given, not copied, so later changes to it show through getChannelList.
 */
package com.yy.mobile.sdkwrapper.yylive.event.outside;

import android.support.annotation.NonNull;

import com.garvato.core.profile.MyChannelInfo;

import java.util.List;

public class ChannelListResult {

    /**
     * The constructor takes any int, so nothing in this class limits mType to these four values.
     */
    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;

    private final int mType;
    private final long mUid;
    private final List<MyChannelInfo> channelList;

    public ChannelListResult(int type, long uid, @NonNull List<MyChannelInfo> channelList) {
        this.mType = type;
        this.mUid = uid;
        this.channelList = channelList;
    }

    public int getType() {
        return mType;
    }

    public long getUid() {
        return mUid;
    }

    public List<MyChannelInfo> getChannelList() {
        return channelList;
    }
}
