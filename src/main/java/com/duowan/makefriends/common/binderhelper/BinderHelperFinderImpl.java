/*
 * Service-side finder: findBinder returns bind() of the IConnect registered here under the
 * requested class name, or null if none is registered. sendBundle forwards incoming bundles to
 * this process's configured receiver.
 */
package com.duowan.makefriends.common.binderhelper;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.duowan.makefriends.common.IBinderHelperFinder;

public class BinderHelperFinderImpl extends IBinderHelperFinder.Stub {

    public static final String TAG = "BinderHelperFinderImpl";

    @Override
    public IBinder findBinder(String canonicalName) throws RemoteException {
        IConnect iConnect = BinderHelper.getConnect(canonicalName);
        Log.i(TAG, "findBinder: " + iConnect);
        return iConnect != null ? iConnect.bind() : null;
    }

    @Override
    public void sendBundle(Bundle bundle) throws RemoteException {
        // Requires a BundleReceiver element in this process's XML, since the receiver is used
        // without a null check.
        BinderHelper.getBundleReceiver().onReceive(bundle);
    }
}
