/*
 * Answers the head view's queries from one of two sources chosen on every call. When
 * setInPKView(true) was called and the IPC switch is open, it asks the host interfaces from
 * IPCInterfaceHelper; otherwise it asks local models and singletons. Exceptions from a host call
 * are caught and the method's default is returned: false, null, 0 or an empty string. It also
 * receives decorate-update and mic-volume callbacks and passes them on to the view only while
 * getMvpView is non-null.
 */
package com.duowan.makefriends.pkgame.pksingleprocess.decoratehead;

import android.text.TextUtils;

import com.duowan.makefriends.MakeFriendsApplication;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.pkgame.pksingleprocess.BasePresenter;
import com.duowan.makefriends.pkgame.pksingleprocess.IPCSwitchConfig;
import com.duowan.makefriends.pkgame.pksingleprocess.helper.IPCInterfaceHelper;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.room.RoomModel;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.user.WerewolfUserPrivilegeModel;
import com.duowan.makefriends.werewolf.user.data.StarShinePrivilegeConfig;

import java.util.Map;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class PKDecorateHeadPresenter extends BasePresenter<IPKDecorateHeadView> implements IPKCallback.PKUpdateDecorateCallback,IPKDecorateHeadLogic, NativeMapModelCallback.KAuidoMicUserVolumeNotification{
    /**
     * False by default, so every query uses local models until the view opts in.
     */
    private boolean inPKView = false;

    @Override
    public void setInPKView(boolean isInPKView) {
        this.inPKView = isInPKView;
    }

    @Override
    public boolean hasPriv(long uid, int privId) {
        boolean hasPriv = false;
        if (inPKView && IPCSwitchConfig.instance.isPKGameIPCOpen()) {
            try {
                hasPriv = IPCInterfaceHelper.getHostDecorateHeadInterface().hasPriv(uid,privId);
            } catch (Exception e) {
            }
        }else {
         hasPriv = WerewolfModel.instance.userModel().hasPriv(uid,privId);
        }
        return hasPriv;
    }

    @Override
    public boolean isExceedVolumeThreshold(Long volume) {
        boolean isExceedVolume = false;
        if(inPKView && IPCSwitchConfig.instance.isPKGameIPCOpen()) {
            try {
                isExceedVolume = IPCInterfaceHelper.getHostDecorateHeadInterface().isExceedVolumeThreshold(volume);
            } catch (Exception e) {
            }
        } else {
            isExceedVolume = VLApplication.instance().getModel(RoomModel.class).isExceedVolumeThreshold(volume) ;
        }
        return isExceedVolume;
    }

    @Override
    public StarShinePrivilegeConfig getStarShineConfig() {
        StarShinePrivilegeConfig starShinePrivilegeConfig = null;

        if (inPKView && IPCSwitchConfig.instance.isPKGameIPCOpen()) {
            String jsonConfig = "";
            try {
                jsonConfig = IPCInterfaceHelper.getHostDecorateHeadInterface().getStarShineConfigJson();
            } catch (Exception e) {
            }
            if (!TextUtils.isEmpty(jsonConfig)) {
                starShinePrivilegeConfig = JsonHelper.fromJson(jsonConfig, StarShinePrivilegeConfig.class);
            }
        } else {
            starShinePrivilegeConfig = WerewolfUserPrivilegeModel.getInstance().getStarShineConfig();
        }

        return starShinePrivilegeConfig;
    }

    public PKDecorateHeadPresenter(IPKDecorateHeadView view) {
        super(view);
    }

    @Override
    public void onUpdateDecorate() {
        if (getMvpView() != null) {
            getMvpView().onUpdateDecorate();
        }
    }

    @Override
    public void onKAuidoMicUserVolumeNotification(Map<Long, Long> volumes) {
        if (getMvpView() != null) {
            getMvpView().onKAuidoMicUserVolumeNotification(volumes);
        }
    }

    @Override
    public long getMyUid() {
        long myUid = 0;
        if (inPKView && IPCSwitchConfig.instance.isPKGameIPCOpen()) {
            try {
                myUid = IPCInterfaceHelper.getHostBaseInterface().getMyUid();
            } catch (Exception e) {
            }
        } else {
            myUid = NativeMapModel.myUid();
        }
        return myUid;
    }

    /**
     * A failed host call returns an empty string.
     */
    public String getWebToken() {
        String webToken = "";
        if (inPKView && IPCSwitchConfig.instance.isPKGameIPCOpen()) {
            try {
                webToken = IPCInterfaceHelper.getHostBaseInterface().getWebToken();
            } catch (Exception e) {

            }
        }else {
            webToken = SdkWrapper.instance().getWebToken();
        }
        return webToken;
    }

    /**
     * The host returns JSON, which is parsed into the local type; an exception in the call or the
     * parse leaves null.
     */
    public Types.SPersonBaseInfo getPersonBaseInfo(long uid) {
        Types.SPersonBaseInfo personBaseInfo = null;
        if (inPKView && IPCSwitchConfig.instance.isPKGameIPCOpen()) {
            try {
                personBaseInfo = JsonHelper.fromJson(IPCInterfaceHelper.getHostBaseInterface().getPersonBaseInfo(uid), Types.SPersonBaseInfo.class);
            } catch (Exception e) {
            }
        }else {
            personBaseInfo = MakeFriendsApplication.instance().getModel(PersonModel.class).getPersonBaseInfo(uid);
        }
        return personBaseInfo;
    }
}
