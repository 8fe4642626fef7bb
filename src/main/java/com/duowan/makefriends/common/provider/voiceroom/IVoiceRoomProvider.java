/*
 * Declares the voice-room core service plus the JS-bridge room calls of IJBridgeVoiceRoom:
 * membership queries, entering, creating and leaving rooms, and pushing game, card and challenge
 * data in.
 */
package com.duowan.makefriends.common.provider.voiceroom;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.common.provider.game.bean.GameEntity;
import com.duowan.makefriends.common.provider.jbridge.js2jbridge.IJBridgeVoiceRoom;
import com.duowan.makefriends.common.provider.voiceroom.data.JoinType;
import com.duowan.makefriends.common.provider.voiceroom.data.RoomInfo;
import com.duowan.makefriends.framework.viewmodel.SafeLiveData;

import java.util.List;

import me.yokeyword.fragmentation.ISupportFragment;

public interface IVoiceRoomProvider extends ICoreApi, IJBridgeVoiceRoom {

    boolean isMeInVoiceRoom();

    boolean isMeInRoomOwner(long extra);

    void leaveRoom(boolean toDismiss);

    void markLeaveFromHome();

    /**
     * onVoiceRoomGameFetched
     *
     * @param games
     */
    void onVoiceRoomGameFetched(List<GameEntity> games);

    void entryRoom(IFragmentSupport fragment,long roomId, boolean needCheckFollow);

    /**
     * fragment and joinType must be non-null; extension may be null.
     */
    void entryRoomWithExtension(@NonNull IFragmentSupport fragment, long roomId, boolean needCheckFollow, @NonNull JoinType joinType, @Nullable Object extension);

    /**
     * findUserInRoomInfo
     *
     * @param uid
     */
    SafeLiveData<RoomInfo> findUserInRoomInfo(long uid);

    void onSvcReady();

    void sendGetChallenge(long sid);

    /**
     * May return null, so callers must check before using the fragment class.
     */
    @Nullable
    Class<? extends ISupportFragment> getVoiceRoomRootFragmentClass();

    /**
     * Takes a boxed Long, so a null uid can reach the implementation.
     */
    void createOrJoinRoom(Long uid);

    void canCreateRoom();

    /**
     * The old card id is a long but the new one is an int, so new ids must fit in int range.
     */
    void setCardInfo(long oldCardId, int type, int newCardId);

    void setGameInfo(String data);

    void createRoom(long accId, String gameName);

}
