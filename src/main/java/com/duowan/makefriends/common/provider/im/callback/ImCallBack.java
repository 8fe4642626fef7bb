/*
 * Holds four nested listener interfaces, each declaring one callback method with no state or
 * default logic, so all behavior comes from whoever implements them.
 */
package com.duowan.makefriends.common.provider.im.callback;

public class ImCallBack {
    public interface IGameInviteMsgSendCallback {
        void onGameInviteMsgSend(long roomId,String s);
    }

    public interface IMultiPeopleGameMsgOptCallback {
        void onMultiPeopleGameMsgOpt(String session,int opt);
    }

    public interface ICpAutoBecomeFriend {
        void onMoveInnerToOut(long roomId);
    }

    public interface  ImGameData {
        void onImGameReady();
    }
}
