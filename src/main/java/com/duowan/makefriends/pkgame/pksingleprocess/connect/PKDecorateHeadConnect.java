/*
 * Answers three host-side questions for the PK game over IPKDecorateHead: whether a user holds a
 * privilege of a given type, the star-shine config as JSON, and whether a uid is over the room
 * volume threshold. Each call reads the host model at call time and keeps nothing between calls.
 */
package com.duowan.makefriends.pkgame.pksingleprocess.connect;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.duowan.makefriends.common.binderhelper.IConnect;
import com.duowan.makefriends.pkgame.pksingleprocess.aidl.IPKDecorateHead;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.room.RoomModel;
import com.duowan.makefriends.vl.VLApplication;
import com.duowan.makefriends.werewolf.WerewolfModel;
import com.duowan.makefriends.werewolf.user.WerewolfUserPrivilegeModel;

public class PKDecorateHeadConnect implements IConnect {

    @Override
    public IInterface connect(IBinder iBinder) {
        return IPKDecorateHead.Stub.asInterface(iBinder);
    }

    @Override
    public IBinder bind() {
        return new PKDecorateHeadImpl();
    }

    private static class PKDecorateHeadImpl extends IPKDecorateHead.Stub{

        @Override
        public boolean hasPriv(long userId, int type) throws RemoteException {
            // Both arguments go unchanged to the werewolf user model.
            return WerewolfModel.instance.userModel().hasPriv(userId, type);
        }

        @Override
        public String getStarShineConfigJson() throws RemoteException {
            // Serialised to JSON so the config can cross Binder as a plain String.
            return JsonHelper.toJson(WerewolfUserPrivilegeModel.getInstance().getStarShineConfig());
        }

        @Override
        public boolean isExceedVolumeThreshold(long uid) throws RemoteException {
            // RoomModel is looked up from the application on every call rather than held in a
            // field.
            return VLApplication.instance().getModel(RoomModel.class).isExceedVolumeThreshold(uid);
        }
    }
}
