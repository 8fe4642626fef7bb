/*
 * Core API contract for chat game invitations and PK matches. It covers sending single and
 * multi-person invites, answering or withdrawing them by message id and server id, inserting
 * locally made messages, tracking PK status, results and timing by PK id, and holding the list of
 * supported games. ImGameImpl, created through IImGame_ImplHelper, provides these methods.
 */
package com.duowan.makefriends.common.provider.im.api;

import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.provider.ICoreApi;
import com.duowan.makefriends.common.provider.game.bean.GameEntity;

import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.ISupportFragment;

public interface IImGame extends ICoreApi {

    String sendMultiPeopleGameInviteMsg(long toUid, String pkId, String gameId);

    void sendGameInviteMsg(long uid, String gameId, String id, long inviteId, long fromUid);

    void cancelGroupInvite(String invitePKId);

    /**
     * Cancel, ignore and accept all take the same pkId, messageId and serverId trio;
     * refuseUnsupportedGame takes the same ids without a pkId.
     */
    void cancelIMGame(String pkId, String messageId, long serverId);

    void ignoreIMGame(String pkId, String messageId, long serverId);

    void acceptIMGame(String pkId, String messageId, long serverId);

    void refuseUnsupportedGame(String messageId, long serverId);

    void invalidateOtherMsg(String messageId);

    void fromGameToIm(IFragmentSupport iFragmentSupport, long uid, Class<? extends ISupportFragment> sessionFragmentClass, long gameId);

    void fakeRechargeTip(long uid, String messageId);

    void fakeIMPKMsg(long uid, String pkId, String gameId);

    void updateIMPKResult(String pkId, String gameId, long uid, int choice);

    void updateIMPKStatus(String pkId, int status);

    boolean isPKValidate(String session);

    long findUidByPKId(String session);

    long getIMPKResTime(String pkId);

    void dealFakeInfoCard(long uid);

    boolean isTheLastPKMsg(long uid, String session);

    void cancelAllInviteMsg();

    boolean isSupportGame(String gameId);

    /**
     * Returns games grouped under String keys, while onAllGameFetched receives one flat list.
     */
    Map<String, List<GameEntity>> takeImGames();

    void onAllGameFetched(List<GameEntity> gameEntities);

}
