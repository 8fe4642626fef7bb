/*
 * Groups listener interfaces for relationship results: follower and following lists, counts,
 * follow checks and changes, dynamic room state, red-point visibility, and new fans reported
 * singly or as an offline batch. Each nested interface has one or two methods, so a listener
 * implements only the results it handles.
 */
package com.duowan.makefriends.common.provider.relation.callback;

import com.duowan.makefriends.common.provider.relation.api.data.AttentionData;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Set;

public interface IAttentionCallback {

    interface IListCallback {
        void onGetFollowslist(final long id, final List<AttentionData> userInfos);

        void onGetFanslist(final long id, final List<AttentionData> userInfos);
    }

    interface INumCallback {
        void onAttentionNum(long uid, long yyId, long attentionNum);
    }

    interface IFollowsStatusCallback {

        void onCheckFollowed(long peeruid, boolean followed);

        /**
         * 关注/取消关注结果回调
         */
        void onChangedStatus(long id, int type, boolean result);
    }

    interface IDynamicStateCallback {
        /**
         * @param dynamicAttentionData    获取动态房间数据（点击时候判断直播时长）
         */
        void onGetDynamicState(final List<AttentionData> dynamicAttentionData);

    }

    interface IRedPointCallback {

        void onRedPointShow(@RedPointType int type, boolean isShow);

        /**
         * Source retention means the compiler drops this annotation, so it documents the allowed
         * values 1 and 2 but nothing checks them at runtime.
         */
        @Retention(RetentionPolicy.SOURCE)
        @interface RedPointType {
            int FOLLOWS_START_SHOW = 1, FANS = 2;
        }
    }



    interface INewFansCallback {
        void onNewFansAttention(long uid);
    }

    /**
     * Receives a whole set of uids in one call, unlike INewFansCallback, which gets one uid per
     * call.
     */
    interface INewFansOffLineCallback {
        void onNewFansAttentionOffLine(Set<Long> uids);
    }
}
