package com.duowan.makefriends.common.provider.relation.callback;

/**
 * 关系模块回调
 */

public interface IRelationProviderCallbacks {

    /**
     * Answers sendQueryImidByUid. The uid tells which request this result belongs to.
     */
    interface SendQueryImidByUidCallback {
        /**
         * 异步返回结果通知
         *
         * @param uid 被查询人的uid
         * @param imId 被查询人的imId
         */
        void onSendQueryImidByUidCallback(long uid, long imId);
    }
}
