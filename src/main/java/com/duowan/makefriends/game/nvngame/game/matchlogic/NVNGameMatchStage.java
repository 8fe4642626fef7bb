/*
 * Int codes for the NVN match stage: negative values mark a cancel or a failure, zero means no
 * match, and positive values follow a match from request to result in rising order.
 */
package com.duowan.makefriends.game.nvngame.game.matchlogic;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface NVNGameMatchStage {
    /** 取消匹配请求 */
    int NVN_MATCH_CANCEL_REQ = -1;
    /** 取消匹配通知 */
    int NVN_MATCH_CANCEL_NOTIFY = -2;
    /** 匹配失败 */
    int NVN_MATCH_FAIL = -3;
    /** 非匹配状态 */
    int NVN_MATCH_NONE = 0;
    /** 开始匹配请求 */
    int NVN_MATCH_START_REQ = 1;
    /** 开始匹配通知 */
    int NVN_MATCH_START_NOTIFY = 2;
    /** 匹配结果通知 */
    int NVN_MATCH_RESULT_NOTIFY = 3;
}
