/*
 * Integer codes for guard game stages, mission statuses, member vote choices and vote types, with
 * IntDef annotations that let Android lint check int values against these sets. The annotations
 * have source retention, so they are dropped at compilation and nothing is checked at run time.
 */
package com.duowan.makefriends.guard;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class GuardTypes {
    /**
     * Stage codes in rising order, skipping 17; GuardSeatsWrapper compares the current stage
     * against kGuardStagePreStart, so the ordering matters there.
     */
    public static final int kGuardStageError = -1;
    public static final int kGuardStageReady = 1;
    public static final int kGuardStagePreStart = 2;
    public static final int kGuardStageInitRole = 3;
    public static final int kGuardStageStart = 4;
    public static final int kGuardStageInitCaptain = 5;
    public static final int kGuardStageCaptainInitialMembers = 6;
    public static final int kGuardStagePubInitialMembers = 7;
    public static final int kGuardStageSpeak = 8;
    public static final int kGuardStageCaptainEditMembers = 9;
    public static final int kGuardStagePubFinalMemberAndVote = 10;
    public static final int kGuardStageMemberVoteResult = 11;
    public static final int kGuardStageSwithCaptain = 12;
    public static final int kGuardStageStartMissionVote = 13;
    public static final int kGuardStageMissionResult = 14;
    public static final int kGuardStageGoddessArrive = 15;
    public static final int kGuardStageFinish = 16;
    public static final int kGuardStageWolvesGroup = 18;

    /**
     * Status of one mission result: GuardFlagsWrapper shows the man flag for success, the wolf
     * flag for fail and no flag for in progress.
     */
    public static final int kGuardMissionInProgress = 1;
    public static final int kGuardMissionSuccess = 2;
    public static final int kGuardMissionFail = 3;

    /**
     * Member vote choices; none of the IntDef annotations below lists them.
     */
    public static final int EGuardMemberVoteCancel = 0;
    public static final int EGuardMemberVoteAgree = 1;
    public static final int EGuardMemberVoteDisAgree = 2;

    public static final int VOTE_TYPE_NONE = 0;
    public static final int VOTE_TYPE_MEMBER = 1;
    public static final int VOTE_TYPE_CART = 2;

    /**
     * Allowed values are the stage constants above, every one of them.
     */
    @IntDef({
            kGuardStageError,
            kGuardStageReady,
            kGuardStagePreStart,
            kGuardStageInitRole,
            kGuardStageStart,
            kGuardStageInitCaptain,
            kGuardStageCaptainInitialMembers,
            kGuardStagePubInitialMembers,
            kGuardStageSpeak,
            kGuardStageCaptainEditMembers,
            kGuardStagePubFinalMemberAndVote,
            kGuardStageMemberVoteResult,
            kGuardStageSwithCaptain,
            kGuardStageStartMissionVote,
            kGuardStageMissionResult,
            kGuardStageGoddessArrive,
            kGuardStageFinish,
            kGuardStageWolvesGroup
    })
    @Retention(RetentionPolicy.SOURCE)
   public @interface TGuardVote {
   }

    /**
     * Allowed values for a mission result status.
     */
    @IntDef({
            kGuardMissionInProgress,
            kGuardMissionSuccess,
            kGuardMissionFail
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface kGuardMissionStatus {

    }

    @IntDef({
            VOTE_TYPE_NONE,
            VOTE_TYPE_MEMBER,
            VOTE_TYPE_CART,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface GuardVoteType {
    }
}
