/*
 * Presenter behind PKDecorateHead that answers its queries and forwards decoration updates and
 * audio volumes to the view. hasPriv always returns false and getStarShineConfig always returns
 * null, so the decoration stays hidden. isExceedVolumeThreshold needs inPKView, which the view
 * sets through setInPKView.
 */
package com.duowan.makefriends.game.main.widget.decoratehead;

import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.personaldata.api.IPersonal;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.pkgame.pksingleprocess.BasePresenter;
import com.duowan.makefriends.sdkp.audio.AudioApiCallback;
import com.duowan.makefriends.werewolf.user.data.StarShinePrivilegeConfig;

public class PKDecorateHeadPresenter extends BasePresenter<IPKDecorateHeadView> implements IPKDecorateHeadLogic,
        IPKCallback.PKUpdateDecorateCallback, AudioApiCallback.AudioVolume {
    ILogin loginApi = Transfer.getImpl(ILogin.class);
    IPersonal personalApi = Transfer.getImpl(IPersonal.class);
    private boolean inPKView = false;

    public PKDecorateHeadPresenter(IPKDecorateHeadView view) {
        setView(view);
    }

    @Override
    public void setInPKView(boolean inPKView) {
        this.inPKView = inPKView;
    }

    @Override
    public boolean hasPriv(long uid, int pri) {
        if (!inPKView) {
            return false;
        }
        return false;
    }

    @Override
    public boolean isExceedVolumeThreshold(Long volume) {
        // Example: in a PK view, 15 passes and 14 does not; outside a PK view no volume passes.
        return (inPKView ? (volume >= 15L) : false);
    }


    @Override
    public StarShinePrivilegeConfig getStarShineConfig() {
        if (!inPKView) {
            return null;
        }
        return null;
    }

    @Override
    public void onUpdateDecorate() {
        // Forwarding is skipped while no view is set.
        if (getView() != null) {
            getView().onUpdateDecorate();
        }
    }

    @Override
    public long getMyUid() {
        return loginApi.getMyUid();
    }

    @Override
    public void onAudioVolume(boolean isLocalUser, long yyyid, int volume) {
        if (getView() != null) {
            // the local user's volume arrives with uid 0
            if (isLocalUser && yyyid == 0) {
                yyyid = Transfer.getImpl(ILogin.class).getMyUid();
            }
            // The int volume is widened to long for the view, which then filters it by its own
            // uid.
            getView().onKAuidoMicUserVolumeNotification(yyyid, volume);
        }
    }
}
