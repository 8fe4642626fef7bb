/*
 * Implements three report calls. Each builds a new string-keyed PortData, turns numeric arguments
 * into strings with String.valueOf, adds a fixed event_id and passes the map to a new
 * MoreInfoProcessor. They differ in their keys: the five-argument call sends followListType as
 * function_id. The two-argument call stores it as follow_list_type with a fixed function_id and
 * page_id. reportReport sends its source as function_id.
 */
package com.duowan.makefriends.personaldata.statics;

import com.duowan.makefriends.common.statis.MoreInfoProcessor;

import net.evnetra.transformer.data.DefaultPortData;
import net.evnetra.transformer.data.PortData;

public class FollowAndFansReport_Impl implements FollowAndFansReport{

    @Override
    public void report(String entId, long actUid, int roomType, int showerId, String followListType) {
        PortData<String> data = new DefaultPortData<>();
        data.putValue("ent_id",entId);
        // Numbers go out as decimal strings, so actUid 12345 is sent as "12345".
        data.putValue("act_uid",String.valueOf(actUid));
        data.putValue("room_type",String.valueOf(roomType));
        data.putValue("shower_id",String.valueOf(showerId));
        data.putValue("function_id",followListType);
        data.putValue("event_id","20026897");
        MoreInfoProcessor moreInfoProcessor = new MoreInfoProcessor();
        moreInfoProcessor.doProcess(data);
    }

    @Override
    public void report(long actUid, String followListType) {
        PortData<String> data = new DefaultPortData<>();

        data.putValue("act_uid",String.valueOf(actUid));
        data.putValue("follow_list_type",followListType);
        data.putValue("event_id","20017103");
        data.putValue("page_id","2");
        data.putValue("function_id","follow_list_click");
        MoreInfoProcessor moreInfoProcessor = new MoreInfoProcessor();
        moreInfoProcessor.doProcess(data);
    }

    @Override
    public void reportReport(long actUid, String reportSource) {
        PortData<String> data = new DefaultPortData<>();

        data.putValue("act_uid",String.valueOf(actUid));
        data.putValue("function_id",reportSource);
        data.putValue("event_id","20025947");
        MoreInfoProcessor moreInfoProcessor = new MoreInfoProcessor();
        moreInfoProcessor.doProcess(data);
    }


}
