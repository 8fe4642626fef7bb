/*
 * Declares what PKDecorateHead asks its presenter: privilege checks, the voice volume threshold,
 * the star-shine decoration config, and the in-PK-view flag.
 */
package com.duowan.makefriends.game.main.widget.decoratehead;

import com.duowan.makefriends.game.main.widget.IBasePresenter;
import com.duowan.makefriends.pkgame.pksingleprocess.IPKBase;
import com.duowan.makefriends.werewolf.user.data.StarShinePrivilegeConfig;

public interface IPKDecorateHeadLogic extends IBasePresenter, IPKBase{
    boolean hasPriv(long uid, int priv);

    boolean isExceedVolumeThreshold(Long volume);

    StarShinePrivilegeConfig getStarShineConfig();

    void setInPKView(boolean inPKView);
}
