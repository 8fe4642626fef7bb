package com.duowan.makefriends.pkgame.pksingleprocess.topbar;

import com.duowan.makefriends.pkgame.pksingleprocess.IBasePresenter;
import com.duowan.makefriends.pkgame.pksingleprocess.IPKBase;

import nativemap.java.Types;

/**
 * Adds no members of its own. The top bar calls getMyUid and getPersonBaseInfo through it,
 * declared in the two parent interfaces.
 */
public interface IPKGameTopBarLogic extends IBasePresenter,IPKBase{

    /**
     * The base info (nickname, portrait ...) of a player shown in the top bar; null until fetched.
     */
    Types.SPersonBaseInfo getPersonBaseInfo(long uid);
}
