package com.duowan.makefriends.msg.adapter;

import com.duowan.makefriends.msg.imrepository.ImSession;

import java.util.List;

/**
 * Adapter of the encounter session list (MsgEncounterActivity). Its rows are the same session
 * rows as the greeting list's (ww_item_msg_encounter: profile, unread count, last message or
 * draft, time, source label), so it is the greeting adapter over the encounter sessions.
 */
public class EncounterAdpater extends GreetAdpater {

    public EncounterAdpater(List<ImSession> sessionList) {
        super(sessionList);
    }
}
