/*
 * Declares twelve empty annotation types inside one holder class. Each is kept only in source
 * (RetentionPolicy.SOURCE), so the compiler drops it and it has no members and no effect at run
 * time.
 */
package com.duowan.makefriends.werewolf.user;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class WerewolfUserTypes {

    /**
     * No annotation here lists targets or values, so it can be put on any declaration that takes
     * annotations and is invisible to reflection.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface WerewolfBoxStatus {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface WerewolfBoxType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface WerewolfReportType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface WerewolfPrivType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface AchiementLevel {
    }


    @Retention(RetentionPolicy.SOURCE)
    public @interface WerewolfTaskStatus {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface WerewolfItemType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SendCoinType {
    }


    @Retention(RetentionPolicy.SOURCE)
    public @interface TaskRedDotType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface TaskSendCoinType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface TaskRewardType {
    }


    @Retention(RetentionPolicy.SOURCE)
    public @interface TaskPriType {
    }

}
