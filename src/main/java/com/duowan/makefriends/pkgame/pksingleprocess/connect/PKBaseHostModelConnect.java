/*
 * Serves host-side data to the PK game side over IPKBaseHostModel: the caller's uid, the web token
 * and a user's base info as JSON. A lookup that misses answers "" at once and records the uid. The
 * stub registers itself with NotificationCenter when it is built, and when
 * UserBaseInfoFetchedNotification later arrives for a recorded uid it pushes the info through
 * IPKBaseCallback. A caller that gets "" should wait for onUserBaseInfoAck. Each bind call builds
 * and registers a new stub.
 */
package com.duowan.makefriends.pkgame.pksingleprocess.connect;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.duowan.makefriends.common.binderhelper.BinderHelper;
import com.duowan.makefriends.common.binderhelper.IConnect;
import com.duowan.makefriends.common.context.AppContext;
import com.duowan.makefriends.common.util.LogUtil;
import com.duowan.makefriends.person.PersonModel;
import com.duowan.makefriends.pkgame.pksingleprocess.aidl.IPKBaseCallback;
import com.duowan.makefriends.pkgame.pksingleprocess.aidl.IPKBaseHostModel;
import com.duowan.makefriends.repository.JsonHelper;
import com.duowan.makefriends.sdkwrapper.SdkWrapper;
import com.duowan.makefriends.vl.VLApplication;
import com.yy.androidlib.util.notification.NotificationCenter;
import com.yy.mobile.util.log.LogFacade;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import nativemap.java.NativeMapModel;
import nativemap.java.Types;
import nativemap.java.callback.NativeMapModelCallback;

public class PKBaseHostModelConnect implements IConnect {

    private static final String TAG = "PKBaseHostModelConnect";

    @Override
    public IInterface connect(IBinder iBinder) {
        return IPKBaseHostModel.Stub.asInterface(iBinder);
    }

    @Override
    public IBinder bind() {
        return new PKBaseHostModelImpl();
    }

    private static class PKBaseHostModelImpl extends IPKBaseHostModel.Stub implements IPKBaseHostModel,
            NativeMapModelCallback.UserBaseInfoFetchedNotification{

        /**
         * Resolved once, when the stub is constructed, and reused for every lookup.
         */
        PersonModel personModel = VLApplication.instance().getModel(PersonModel.class);

        // uids queried over IPC whose info was not yet available; answered once it is fetched
        private Map<Long,Boolean> ipcQueryBaseInfoUids = new ConcurrentHashMap<>();

        /**
         * Registering here is what lets a missed lookup be answered later; without it recorded
         * uids are never acknowledged.
         */
        public PKBaseHostModelImpl() {
            NotificationCenter.INSTANCE.addObserver(this);
        }

        @Override
        public long getMyUid() throws RemoteException {
            return NativeMapModel.myUid();
        }

        @Override
        public String getWebToken() throws RemoteException {
            return SdkWrapper.instance().getWebToken();
        }

        @Override
        public String getPersonBaseInfo(long uid) throws RemoteException {
            Types.SPersonBaseInfo personInfo = personModel.getPersonBaseInfo(uid);
            LogFacade.info(TAG,"get ipc person info:" + uid + ",info:" + LogUtil.jsonForDebug(personInfo));
            String person = "";
            if (null != personInfo) {
                person = JsonHelper.toJson(personInfo);
                LogFacade.debug(TAG, "get ipc person info:" + person);
            } else {
                LogFacade.debug(TAG, "get ipc person info error:" + uid);
                // Used as a set, with true only as a marker. Asking twice for the same uid leaves
                // one entry, so one fetch gives one ack. A concurrent map is used because Binder
                // calls run on the binder thread pool.
                ipcQueryBaseInfoUids.put(uid,true);
            }
            return person;
        }

        @Override
        public void onUserBaseInfoFetchedNotification(Types.SPersonBaseInfo info) {
            // Fetches for uids never asked for over IPC are ignored here.
            boolean requested = ipcQueryBaseInfoUids.containsKey(info.uid);
            LogFacade.info(TAG," ipc person info ack :" + requested + ",info uid:" + info.uid);
            if (requested) {
                try {
                    // Removing before sending means a later fetch of the same uid is not forwarded
                    // again unless it is queried again.
                    ipcQueryBaseInfoUids.remove(info.uid);
                    IPKBaseCallback callback = BinderHelper.with(AppContext.INSTANCE.getApplicationContext()).getInterface(IPKBaseCallback.class);
                    callback.onUserBaseInfoAck(info.uid, JsonHelper.toJson(info));
                } catch (Exception e) {
                    LogFacade.error(TAG, "onUserBaseInfoFetchedNotification:" + e.toString());
                }
            }
        }
    }
}
