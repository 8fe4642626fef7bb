/*
 * Maps each red packet statistic onto a RedPacketsReport call and supplies its function_id string.
 * For invite reports it first translates the game type with toInviteSource. A single instance is
 * built lazily by PortTransformerBuilder with the app context. Each public method fetches its
 * report through the abstract getReport, which RedPacketsStatis_Impl provides.
 */
package com.duowan.makefriends.redpackets.statis;

import com.duowan.makefriends.framework.context.AppContext;

import java.io.Serializable;

import net.evnetra.transformer.PortTransformerBuilder;
import net.evnetra.transformer.annotation.PortTransformer;

@PortTransformer
public abstract class RedPacketsStatis implements Serializable {

    private static volatile RedPacketsStatis instance;

    /**
     * Double-checked locking: the volatile field plus the second null check inside the lock let
     * only one thread build the instance.
     */
    public static RedPacketsStatis getInstance()
    {
        if (instance == null)
        {
            synchronized (RedPacketsStatis.class)
            {
                if (instance == null)
                {
                    instance = PortTransformerBuilder
                            .newBuilder(AppContext.instance.getContext(), RedPacketsStatis.class)
                            .build();
                }
            }
        }
        return instance;
    }

    public void reportGameClick() {
        getReport().reportFunction("game_click");
    }

    public void reportInviteFriend() {
        // Sends -1 as invite_source, a value toInviteSource never returns, which keeps this apart
        // from reportInviteBySource.
        getReport().reportSharedInvite("invite_friend", -1);
    }

    public void reportInviteBySource(int gameType) {
        int statisGameType = toInviteSource(gameType);
        getReport().reportSharedInvite("invite_friend", statisGameType);
    }

    public void reportShow2(int gameType) {
        getReport().reportShow("show", gameType);
    }

    public void reportSteal2(long uid, int isRelation, int gameType) {
        // Here gameType is reported as get_source, while reportShow2 sends it as in_source.
        getReport().reportSteal("steal", uid,isRelation, gameType);
    }

    public void reportClick2(String eventId, long uid) {
        getReport().reportClick(eventId, uid);
    }

    public void reportStealResult(int getShow) {
        getReport().reportStealMoneyResult("steal_result", getShow);
    }

    public void reportInviteFinished(int gameType) {
        int statisGameType = toInviteSource(gameType);
        getReport().reportSharedInvite("invite_finish", statisGameType);
    }

    public void reportFirstShow() {
        getReport().reportFunction("first_show");
    }

    // Maps a game type to the invite source value used in reports; unknown types map to 0.
    private int toInviteSource(int gameType) {
        // For example gameType 1 gives 3 and 5 gives 1, while 3 falls through and keeps this 0.
        int inviteSource = 0;
        switch (gameType) {
            case 1:
                inviteSource = 3;
                break;
            case 2:
                inviteSource = 4;
                break;
            case 4:
                inviteSource = 2;
                break;
            case 5:
                inviteSource = 1;
                break;
        }
        return inviteSource;
    }

    public abstract RedPacketsReport getReport();
}
