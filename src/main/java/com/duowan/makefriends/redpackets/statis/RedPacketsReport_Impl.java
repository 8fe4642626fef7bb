/*
 * Implements each report by filling a fresh DefaultPortData with function_id, any extra arguments
 * as strings and event_id set to REDPACKETS_ID. It then hands that data to a new
 * MoreInfoProcessor. The keys match the @PortParameter and @PortPair names on RedPacketsReport, so
 * renaming a key on one side only splits the reported fields.
 */
package com.duowan.makefriends.redpackets.statis;

import com.duowan.makefriends.common.statis.MoreInfoProcessor;

import net.evnetra.transformer.data.DefaultPortData;
import net.evnetra.transformer.data.PortData;

public class RedPacketsReport_Impl implements RedPacketsReport {

    @Override
    public void reportFunction(String functionId) {

        // A new container per call, so separate reports never share a PortData.
        PortData data = new DefaultPortData();
        data.putValue("function_id", functionId);
        data.putValue("event_id", REDPACKETS_ID);
        new MoreInfoProcessor().doProcess(data);
    }

    @Override
    public void reportSharedInvite(String functionId, int inviteSource) {

        PortData data = new DefaultPortData();
        data.putValue("function_id", functionId);
        // Numbers go in as strings; e.g. the inviteSource -1 from reportInviteFriend is stored as
        // "-1".
        data.putValue("invite_source", String.valueOf(inviteSource));
        data.putValue("event_id", REDPACKETS_ID);
        new MoreInfoProcessor().doProcess(data);
    }

    @Override
    public void reportShow(String functionId, int inSource) {

        PortData data = new DefaultPortData();
        data.putValue("function_id", functionId);
        data.putValue("in_source", String.valueOf(inSource));
        data.putValue("event_id", REDPACKETS_ID);
        new MoreInfoProcessor().doProcess(data);
    }

    @Override
    public void reportSteal(String functionId, long act_uid, int relation, int getSource) {
        PortData data = new DefaultPortData();
        data.putValue("function_id", functionId);
        // The long uid is written in decimal, e.g. 10086 becomes "10086".
        data.putValue("act_uid", String.valueOf(act_uid));
        data.putValue("relation", String.valueOf(relation));
        data.putValue("get_source", String.valueOf(getSource));
        data.putValue("event_id", REDPACKETS_ID);
        new MoreInfoProcessor().doProcess(data);
    }

    @Override
    public void reportClick(String functionId, long act_uid) {
        PortData data = new DefaultPortData();
        data.putValue("function_id", functionId);
        data.putValue("act_uid", String.valueOf(act_uid));
        data.putValue("event_id", REDPACKETS_ID);
        new MoreInfoProcessor().doProcess(data);
    }

    @Override
    public void reportStealMoneyResult(String functionId, int getShow) {
        PortData data = new DefaultPortData();
        data.putValue("function_id", functionId);
        data.putValue("get_show", String.valueOf(getShow));
        data.putValue("event_id", REDPACKETS_ID);
        new MoreInfoProcessor().doProcess(data);
    }
}
