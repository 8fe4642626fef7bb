/*
 * Groups three callbacks: leaving a chat, an own-YY-id event, and the result of a uid-by-imid
 * query.
 */
package com.duowan.makefriends.relation.callback;

public interface IUserRelationCallbacks {
    interface LeaveChatCallback {
        void onLeaveChatCallback();
    }

    interface MyYYIdCallback {
        void omMyYYId();
    }

    interface SendQueryUidByImidCallback {
        void onSendQueryUidByImid(long imid, long uid, int result);
    }
}
