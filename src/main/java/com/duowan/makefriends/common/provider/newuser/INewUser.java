/*
 * Contract for the new-user flow: a game id list, a LiveData flag for showing the new-user
 * fragment, a reward URL, game-finish handling, and starting the fragment from a fragment host.
 */
package com.duowan.makefriends.common.provider.newuser;

import android.arch.lifecycle.LiveData;

import com.duowan.makefriends.common.fragmentation.IFragmentSupport;
import com.duowan.makefriends.common.protocol.nano.KxdHome;
import com.duowan.makefriends.common.provider.ICoreApi;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface INewUser extends ICoreApi {

    List<String> getNewUserGameIdList();

    void onSvcReady();

    LiveData<Boolean> getShowNewUserFragment();

    String getSevenDataAwardUrl();

    void onGameFinishWithResult();

    void startNewUserFragment(IFragmentSupport f);

    /**
     * The response is marked Nullable, so implementations must handle null.
     */
    void onGerNewUserGameInfo(@Nullable KxdHome.PNewUserABGameListRes res);
}
