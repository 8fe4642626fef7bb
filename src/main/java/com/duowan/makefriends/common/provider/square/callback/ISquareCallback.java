/*
 * Groups callback types; the nested one receives square user info records from a query filter
 * send.
 */
package com.duowan.makefriends.common.provider.square.callback;

import com.duowan.makefriends.common.protocol.nano.XhTaketurns;

import java.util.List;

public interface ISquareCallback {
    interface OnSendSquareQueryFilterCallback {
        void onSendSquareQueryFilter(List<XhTaketurns.SquareUserInfo> info);
    }
}
