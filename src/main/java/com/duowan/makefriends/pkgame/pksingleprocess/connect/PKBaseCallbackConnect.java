/*
 * Receives user base info sent back over Binder as JSON, turns it into a Types.SPersonBaseInfo and
 * reposts it to local observers as a UserBaseInfoFetchedNotification. connect wraps a binder from
 * the other side as an IPKBaseCallback, while bind hands out a new receiving stub.
 */
package com.duowan.makefriends.pkgame.pksingleprocess.connect;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.duowan.makefriends.common.binderhelper.IConnect;
import com.duowan.makefriends.pkgame.pksingleprocess.aidl.IPKBaseCallback;
import com.duowan.makefriends.repository.JsonHelper;
import com.yy.androidlib.util.notification.NotificationCenter;

import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class PKBaseCallbackConnect implements IConnect {

    private static final String TAG = "PKBaseCallbackConnect";

    @Override
    public IInterface connect(IBinder iBinder) {
        // Stub.asInterface returns the local object when the binder lives in this process and a
        // proxy otherwise.
        return IPKBaseCallback.Stub.asInterface(iBinder);
    }

    @Override
    public IBinder bind() {
        return new PKBaseCallbackImpl();
    }

    private static class PKBaseCallbackImpl extends IPKBaseCallback.Stub {

        @Override
        public void onUserBaseInfoAck(final long uid, final String personBaseInfo) throws RemoteException {
            Log.d("PKBaseCallbackConnect","user info:" + personBaseInfo);
            // A null or empty payload is dropped, so observers never get a notification without
            // parsed info.
            if (!TextUtils.isEmpty(personBaseInfo)) {
                Types.SPersonBaseInfo realInfo = JsonHelper.fromJson(personBaseInfo, Types.SPersonBaseInfo.class);
                // Observers get the parsed object directly, not the raw JSON that arrived over
                // Binder.
                NotificationCenter.INSTANCE.getObserver(NativeMapModelCallback.UserBaseInfoFetchedNotification.class).onUserBaseInfoFetchedNotification(realInfo);
            }
        }
    }
}
