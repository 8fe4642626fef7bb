/*
 * Describes one werewolf game record as an ORMLite row and converts lists of it to and from the
 * native Types.SWerewolfGameRecordInfo type. The annotation gives no table name, so the same class
 * can be stored under a different table name for each user. Both converters copy the same twelve
 * fields one to one and keep the list order.
 */
package com.duowan.makefriends.person.database.bean;

import com.duowan.makefriends.common.INoProGuard;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

import nativemap.java.Types;

@DatabaseTable
public class FightHistory implements INoProGuard{

    @DatabaseField
    public int gameMode;


    @DatabaseField
    public int role;


    /**
     * As the id column, gameId makes createOrUpdate replace any existing row for the same game
     * within one table.
     */
    @DatabaseField(id = true)
    public int gameId;


    /**
     * The repository uses this column to sort loaded history newest first.
     */
    @DatabaseField
    public long startTime;

    @DatabaseField
    public int achievement;

    @DatabaseField
    public boolean isSelfRoom;

    @DatabaseField
    public boolean isWin;
    @DatabaseField
    public boolean isMvp;

    @DatabaseField
    public boolean isRunAway;

    @DatabaseField
    public boolean isProtectCard;

    @DatabaseField
    public int likes;

    @DatabaseField
    public int region;

    /**
     * A null input gives an empty list rather than null. Each native record becomes a new entity,
     * so changes to the input after this call do not reach the stored copies.
     */
    public static List<FightHistory> fromFightHistorys(List<Types.SWerewolfGameRecordInfo> werewolfGameRecordInfos)
    {
        List<FightHistory> result = new ArrayList<>();
        if (werewolfGameRecordInfos != null)
        {
            for (Types.SWerewolfGameRecordInfo info : werewolfGameRecordInfos)
            {
                FightHistory history = new FightHistory();
                history.gameMode = info.gameMode;
                history.role = info.role;
                history.gameId = info.gameId;
                history.startTime = info.startTime;
                history.achievement = info.achievement;
                history.isSelfRoom = info.isSelfRoom;
                history.isWin = info.isWin;
                history.isMvp = info.isMvp;
                history.isRunAway = info.isRunAway;
                history.isProtectCard = info.isProtectCard;
                history.likes = info.likes;
                history.region = info.region;

                result.add(history);
            }
        }

        return result;
    }

    /**
     * This mirrors fromFightHistorys field by field. A null input gives an empty list, which is
     * what a failed or empty load hands to the callback.
     */
    public static List<Types.SWerewolfGameRecordInfo> toFightHistorys(List<FightHistory> histories)
    {
        List<Types.SWerewolfGameRecordInfo> result = new ArrayList<>();
        if (histories != null) {
            for (FightHistory history : histories) {
                Types.SWerewolfGameRecordInfo info = new Types.SWerewolfGameRecordInfo();
                info.gameMode = history.gameMode;
                info.role = history.role;
                info.gameId = history.gameId;
                info.startTime = history.startTime;
                info.achievement = history.achievement;
                info.isSelfRoom = history.isSelfRoom;
                info.isWin = history.isWin;
                info.isMvp = history.isMvp;
                info.isRunAway = history.isRunAway;
                info.isProtectCard = history.isProtectCard;
                info.likes = history.likes;
                info.region = history.region;
                result.add(info);
            }
        }
        return result;
    }

}
