/*
 * Gives another process a way to report PK room events to the host over Binder. The event's
 * arguments travel as a JSON string array and are rebuilt in the host before being passed to
 * ReportPresenter.
 */
package com.duowan.makefriends.pkgame.pksingleprocess.connect;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.duowan.makefriends.common.binderhelper.IConnect;
import com.duowan.makefriends.pkgame.pksingleprocess.aidl.IPKReportHostModel;
import com.duowan.makefriends.pkgame.pksingleprocess.presenter.ReportPresenter;
import com.duowan.makefriends.repository.JsonHelper;
import com.google.gson.reflect.TypeToken;

public class PKReportHostModelConnect implements IConnect {
    @Override
    public IInterface connect(IBinder binder) {
        return IPKReportHostModel.Stub.asInterface(binder);
    }

    @Override
    public IBinder bind() {
        return new IPKReportHostModel.Stub() {
            @Override
            public void reportPkRoomEvent(String event, String jsonStr) throws RemoteException {
                // The anonymous TypeToken subclass records String[] as the target type, so the
                // JSON helper can rebuild an array rather than a generic object.
                TypeToken type = new TypeToken<String[]>() {
                };
                // For example, a jsonStr of ["a","b"] becomes a two-element array {"a","b"} and is
                // passed on with the event name.
                String[] args = JsonHelper.fromJson(jsonStr, type.getType());
                ReportPresenter.getInstance().reportPkRoomEventInHost(event, args);
            }
        };
    }
}
