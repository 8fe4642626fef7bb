/*
 * Lets another process query host-side player data over Binder: bind() supplies the Stub,
 * connect() wraps a received binder, and each call reads from the PKPlayerLogic singleton.
 */
package com.duowan.makefriends.pkgame.pksingleprocess.connect;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.duowan.makefriends.common.binderhelper.IConnect;
import com.duowan.makefriends.pkgame.PKPlayerLogic;
import com.duowan.makefriends.pkgame.pksingleprocess.aidl.IPKPlayerHostModel;
import com.duowan.makefriends.repository.JsonHelper;

public class PKPlayerHostModel implements IConnect {
    @Override
    public IInterface connect(IBinder binder) {
        return IPKPlayerHostModel.Stub.asInterface(binder);
    }

    @Override
    public IBinder bind() {
        return new PKPlayerImpl();
    }

    private static class PKPlayerImpl extends IPKPlayerHostModel.Stub {

        @Override
        public String getOtherTeamMember(long targetUid) throws RemoteException {
            // The member object is returned as a JSON string because it cannot cross the process
            // boundary directly; the caller parses it back.
            return JsonHelper.toJson(PKPlayerLogic.getInstance().getOtherTeamMember(targetUid));
        }

        @Override
        public long getImTargetUid() throws RemoteException {
            return PKPlayerLogic.getInstance().getImTargetUid();
        }


    }
}
