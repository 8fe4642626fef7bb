/*
 * Holds a list of user ids and an int read from a native channel query, built by query from the
 * result bytes. The constructor keeps the list it is given rather than a copy, and there are no
 * setters.
 */
package com.yy.mobile.sdkwrapper.yylive;

import android.support.annotation.NonNull;

import com.bratevik.jni.YYSdk;
import com.bratevik.outlet.SessionInfos;

import java.util.ArrayList;
import java.util.List;

public class ChannelUserQuery {

    public static final int QUERY_TYPE_1 = 1;
    public static final int QUERY_TYPE_2 = 2;

    private final List<Long> uids;
    private final int time;

    public ChannelUserQuery(@NonNull List<Long> uids, int time){
        this.uids = uids;
        this.time = time;
    }

    @NonNull
    public List<Long> getUids() {
        return uids;
    }

    public int getTime() {
        return time;
    }

    /**
     * Type 1 calls queryInfo(1, 1, sid), unmarshalls a mic list and uses its micIndex as time;
     * type 2 calls queryInfo(1, 2, sid) and sets time to 0; any other type returns an empty list
     * and 0 without a native call.
     */
    public static ChannelUserQuery query(int type, long sid){
        ChannelUserQuery userQuery;
        if (type == QUERY_TYPE_1) {
            byte[] acResult = YYSdk.queryInfo(1, 1, sid);
            SessionInfos.SessMicList micList = new SessionInfos.SessMicList();
            micList.unmarshall(acResult);
            userQuery = new ChannelUserQuery(micList.micUidList, micList.micIndex);
        } else if (type == QUERY_TYPE_2) {
            byte[] acResult = YYSdk.queryInfo(1, 2, sid);
            SessionInfos.SessMutiMicList mutiMicList = new SessionInfos.SessMutiMicList();
            mutiMicList.unmarshall(acResult);
            userQuery = new ChannelUserQuery(mutiMicList.micUids,0);
        }else{
            userQuery = new ChannelUserQuery(new ArrayList<Long>(),0);
        }
        return userQuery;
    }
}
