/*
 * Declares what the decorated head view asks of its presenter: a privilege check, a volume
 * threshold test, the star-shine config, and whether queries go to the PK host.
 */
package com.duowan.makefriends.pkgame.pksingleprocess.decoratehead;

import com.duowan.makefriends.pkgame.pksingleprocess.IBasePresenter;
import com.duowan.makefriends.pkgame.pksingleprocess.IPKBase;
import com.duowan.makefriends.werewolf.user.data.StarShinePrivilegeConfig;

public interface IPKDecorateHeadLogic extends IBasePresenter,IPKBase {
    boolean hasPriv(long uid, int privId);
    boolean isExceedVolumeThreshold(Long volume);
    StarShinePrivilegeConfig getStarShineConfig();
    void setInPKView(boolean isInPKView);
}
