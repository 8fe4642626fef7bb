/*
 * Groups five single-method listener interfaces, one for each IM PK event. The message and cancel
 * events pass raw fields, call changes pass a PKCallNotify, and both accept events share the
 * PGameIMJoinInfo shape.
 */
package com.duowan.makefriends.common.provider.game.gamelogic.callback;

import com.duowan.makefriends.common.provider.game.bean.PKCallNotify;
import com.duowan.makefriends.common.provider.game.gamelogic.data.PGameIMJoinInfo;

public interface IIMPKGameCallback {
    public interface IIMPKMsgArrivedNotify {
        public void onIMPKMsgArrived(long fromUid,String tag,String data,long msgTime);
    }
    public interface IIMPKMsgCancelNotify {
        public void onIMPKMsgCancel(String err);
    }
    public interface CallChangeNotifyCallback{
        public void onCallChangeNotify(PKCallNotify notify);
    }
    public interface IIMPKAcceptNotify {
        public void onIMPKAcceptNotify(PGameIMJoinInfo info);
    }
    public interface IIMPKAcceptResNotify {
        public void onIMPKAcceptResNotify(PGameIMJoinInfo info);
    }
}
