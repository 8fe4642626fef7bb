/*
 * Holds the plain int codes used for tribe notifications, recommend, invite, create and
 * recommend-type states, and declares empty annotation types for them. Values repeat across
 * groups, for example 1 appears in all five groups. A number therefore only has meaning together
 * with the field or group it was read from. Each group's values are distinct within that group.
 */
package com.duowan.makefriends.tribe;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 部落相关的状态信息存在
 */

public class TribeTypes {

    /**
     * 部落通知信息指令
     */
    public static final int GROUP_LOGO_ILLEGAL = 1;
    public static final int GROUP_APPLY = 2;
    public static final int GROUP_INVITE_JOIN = 3;
    public static final int GROUP_EXIT = 4;
    public static final int GROUP_DISBAND = 5;
    public static final int GROUP_KICK = 6;
    public static final int GROUP_APPLY_BE_APPROVED = 7;
    public static final int GROUP_APPLY_APPROVE = 8;
    public static final int GROUP_APPLY_DENY = 9;
    public static final int GROUP_APPLY_INVALID = 10;
    public static final int GROUP_APPLY_BE_DENIED = 11;
    public static final int GROUP_BE_DISBANDED = 12;
    /**
     * The notify codes jump from 12 to 101, so code that iterates over them or checks them by
     * range must treat 101–103 as a separate block.
     */
    public static final int GROUP_ENTER_NOTIFY = 101;
    public static final int GROUP_KICK_NOTIFY = 102;
    public static final int GROUP_EXIT_NOTIFY = 103;

    /**
     * 部落推荐状态
     */
    public static final int TO_APPLY = 1;
    public static final int HAS_APPLIED = 2;
    public static final int HAS_JOIN = 4;

    /**
     * 部落邀请状态
     */
    public static final int CAN_INVITE = 1;
    public static final int HAS_INVITED = 2;
    public static final int BE_INVITED = 3;

    /**
     * 部落可创建状态
     */
    public static final int NOT_SATISFIED = 1;
    public static final int CAN_CREATE = 2;
    public static final int EXCEED_CREATE_LIMIT = 3;
    public static final int EXCEED_JOIN_LIMIT = 4;

    /**
     * 部落推荐类型
     */
    public static final int REC_GROUP = 1;
    public static final int REC_FRIEND = 2;

    /**
     * These annotations have no members and SOURCE retention, so they disappear at compile time.
     * Nothing in them limits which int values can be passed.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TGroupJoinStatus{

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface TGroupInviteStatus {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface TCreatGroupCondition {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface TGroupNotifyType {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface GroupRecommendType {

    }
}
