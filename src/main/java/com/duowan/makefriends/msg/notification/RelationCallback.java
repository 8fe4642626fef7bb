/*
 * Declares listener contracts for relation work, covering friends, blacklist, verification, friend
 * requests, follows and fan counts. They are public interfaces nested in a plain class, so they
 * are static members reachable as RelationCallback.X without an instance. Several pair a success
 * method with a failure method keyed by the same id. Results arrive as maps keyed by Long id,
 * lists, or native Types values.
 */
package com.duowan.makefriends.msg.notification;

import com.duowan.makefriends.msg.imrepository.Black;
import com.duowan.makefriends.msg.imrepository.FollowedUid;
import com.duowan.makefriends.msg.imrepository.Friend;
import com.duowan.makefriends.msg.imrepository.FriendMessage;
import com.duowan.makefriends.room.model.RoomInfo;

import java.util.List;
import java.util.Map;

import nativemap.java.Types;

/**
 * Has no fields or methods of its own and serves only as a namespace for the nested interfaces.
 */
public class RelationCallback {

    /**
     * Only onRelationInit and onFriendMessagesCleared take no data; the other calls each carry
     * their own result.
     */
    public interface RelationRepositoryCallback {
        void onRelationData(Map<Long, Friend> allCommonFriends, Map<Long, Black> allBlacks);

        void onFriendMessagesCleared();

        void onAllFriendMessage(int emMessageBoxType, List<FriendMessage> friendMessages);

        void onRelationFollows(List<FollowedUid> followedUids);

        void onRelationFollowRooms(List<RoomInfo> followedRoom);

        void onRelationInit();
    }

    public interface AddBlackCallback {
        void onAddBlack(long yyuid);

        void onAddBlackFail(long yyuid);
    }

    public interface CancelBlackCallback {
        void onBlackCancel(long yyuid);

        void onBlackCancelFail(long yyuid);
    }

    public interface RemoveFriendCallback {
        void onRemoveFriendSuccess(long yyuid);

        /**
         * Unlike the success call, this takes no id, so with several removals pending an
         * implementer cannot tell from the call which one failed.
         */
        void onRemoveFriendFail();
    }

    public interface BlackListCallback {
        void onBlackList(List<Black> blacks);
    }

    public interface SetVerifyFriendCallback {
        void onSetVerifyFail(long uid);

        void onSetVerifyInHisBlack(long uid);
    }

    public interface SetVerifyFriendSucCallback {
        void onSetVerifySuc(long uid);
    }

    public interface SendAddFriendCallback {
        void onSendAddFriend(long yyuid);

        /**
         * The failure call passes a TRelationResponseCode with the id, so the implementer can
         * branch on the reason.
         */
        void onSendAddFriendFail(Types.TRelationResponseCode code, long yyuid);
    }

    public interface FriendMessageCallback {
        void onNewFriendMessage(FriendMessage friendMessage);

        void onRefresh(List<FriendMessage> messages);
    }

    public interface FriendListUpdate {

        void onFriendListUpdate(List<Friend> allFriends, long updateTs);
    }

    public interface FollowCallback {
        /**
         * Both methods take the same three values, so one handler can treat both cases alike apart
         * from direction.
         */
        void onFollow(long yyuid, boolean fromWeb, int regShowType);

        void onCancelFollow(long yyuid, boolean fromWeb, int regShowType);
    }

    public interface FansCount {
        void onFansCount(long yyuid, int count);
    }

    public interface CheckInHisBlackCallback {
        /**
         * The send result arrives as a plain int, not a Types value.
         */
        void onInHisBlack(long yyuid, int imSendMsgResult);
    }

    public interface FriendAddedCallback {
        void onFriendAdded(long yyuid);
    }

    public interface GetSameGameOnlineCallback {
        void getSameGameOnline(List<Types.SSameGameUserInfo> userInfos);
    }

}
