/*
 * Receives call-change notices from a binder client through an IPKLinkAndVolumeCallback stub. The
 * JSON string is parsed into Types.SPKCallNotify and passed to CallChangeNotifyCallback observers
 * on the calling thread.
 */
package com.duowan.makefriends.pkgame.pksingleprocess.connect;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.duowan.makefriends.common.binderhelper.IConnect;
import com.duowan.makefriends.pkgame.IPKCallback;
import com.duowan.makefriends.pkgame.pksingleprocess.aidl.IPKLinkAndVolumeCallback;
import com.duowan.makefriends.repository.JsonHelper;
import com.yy.androidlib.util.notification.NotificationCenter;

import nativemap.java.Types;

public class PKLinkAndVolumeCallbackConnect implements IConnect {



    @Override
    public IInterface connect(IBinder binder) {
        return IPKLinkAndVolumeCallback.Stub.asInterface(binder);
    }

    @Override
    public IBinder bind() {
        return new IPKLinkAndVolumeCallback.Stub() {


            @Override
            public void onCallChangeNotify(String data) throws RemoteException {
                // JsonHelper fills the SPKCallNotify from the string, so only fields matching that
                // type's JSON shape reach the observers.
                Types.SPKCallNotify info = JsonHelper.fromJson(data, Types.SPKCallNotify.class);
                NotificationCenter.INSTANCE.getObserver(IPKCallback.CallChangeNotifyCallback.class).onCallChangeNotify(info);

            }


        };
    }
}
