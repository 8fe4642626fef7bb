/*
 * Binds a client process to a BinderService and turns the binders the service hands back into
 * typed interfaces. One helper is kept per Context, and its constructor loads the XML config that
 * fills the static IConnect list. On connection, each registered IConnect's class name is sent to
 * the remote finder. The returned binder is converted by that IConnect and stored under its outer
 * interface class for getInterface. A death recipient then either rebinds or exits the process.
 */
package com.duowan.makefriends.common.binderhelper;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.util.Log;

import com.duowan.makefriends.common.IBinderHelperFinder;
import com.duowan.makefriends.common.binderhelper.xml.XmlParser;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BinderHelper {

    protected static final String TAG = "BinderHelper";

    protected WeakReference<Context> mWeakContext;

    protected boolean mIsConnected;

    /**
     * Shared by every helper in the process and filled by XmlParser; onServiceConnected resolves
     * connects in this list order.
     */
    protected static List<IConnect> sConnectMap = new ArrayList<>();

    /**
     * Keyed by the outer interface class (see onServiceConnected) and filled only after the
     * service connects; nothing here ever removes entries.
     */
    protected Map<Class<?>, IInterface> mInterfaceMap;

    /**
     * Keyed by the Context object itself, so each distinct Context gets its own helper and its own
     * binding.
     */
    protected static Map<Context, BinderHelper> sBinderHelperMap = new ConcurrentHashMap<>();

    protected BindedDoneListener mBindedDoneListener;

    protected Class<? extends BinderService> mBinderServiceClass;

    /**
     * Remote finder proxy; null until the first connection, and sendBundle does nothing while it
     * is null.
     */
    protected IBinderHelperFinder mFinder;
    /**
     * Name of this process, looked up once in the constructor; an empty string if no running
     * process matched.
     */
    private final String procName;
    /** 当前进程名与此相同时,服务端binder死亡后直接退出进程 **/
    private String pkProcName;

    /**
     * Synchronized so that two threads asking with the same Context share one helper.
     */
    public static synchronized BinderHelper with(Context context) {
        BinderHelper binderHelper = sBinderHelperMap.get(context);
        if (binderHelper == null) {
            binderHelper = new BinderHelper(context);
            sBinderHelperMap.put(context, binderHelper);
        }
        return binderHelper;
    }

    protected ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.i(TAG, "onServiceConnected: " + name + ", service:" + service + ",thread:" + Thread.currentThread());
            mFinder = IBinderHelperFinder.Stub.asInterface(service);
            try {
                // Registers mDeathRecipient so that the death of the service process leads to a
                // rebind or an exit; a failure here is only logged and connecting continues.
                service.linkToDeath(mDeathRecipient, 0);

            } catch (RemoteException e) {
                Log.e(TAG, "onServiceConnected: linkToDeath error", e);
            }
            for (IConnect connect : sConnectMap) {
                try {
                    // The service side looks up its own IConnect by this same class name, so both
                    // processes must register the same IConnect class.
                    IBinder binder = mFinder.findBinder(connect.getClass().getName());
                    IInterface anInterface = connect.connect(binder);
                    Log.i(TAG, "onServiceConnected: connect " + connect + ",interface=" + anInterface);
                    // For an AIDL proxy class such as IFoo.Stub.Proxy, two getDeclaringClass steps
                    // give IFoo, the key getInterface(IFoo.class) expects. A class not nested two
                    // levels deep gives a null key or throws, and the catch lets the remaining
                    // connects run.
                    Class<?> topInterface = anInterface.getClass().getDeclaringClass().getDeclaringClass();
                    Log.i(TAG, "onServiceConnected: topInterface " + topInterface);
                    mInterfaceMap.put(topInterface, anInterface);
                } catch (Exception e) {
                    Log.e(TAG, "onServiceConnected: findBinder error", e);
                }

            }
            // The listener runs before mIsConnected is set, so isConnected() still returns false
            // inside onBinded; its exceptions are caught and logged.
            if (mBindedDoneListener != null) {
                Log.i(TAG, "onServiceConnected: onBinded invoke");
                try {
                    mBindedDoneListener.onBinded();
                } catch (Exception e) {
                    Log.e(TAG, "onServiceConnected: findBinder error", e);
                }
            }
            mIsConnected = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i(TAG, "onServiceDisconnected: " + name);
            // Only the flag is cleared; mFinder and the cached interfaces keep their old values.
            mIsConnected = false;
        }
    };

    protected IBinder.DeathRecipient mDeathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
                Log.i(TAG, "binderDied: " + Thread.currentThread());

                Log.i(TAG, "process name:"+procName);
               mIsConnected = false;
               // Exits only when setPkProcName was given a name equal to this process's name;
               // otherwise it rebinds with the stored service class.
               if(pkProcName != null && procName!=null && pkProcName.equals(procName)){
                   System.exit(0);
               }else {
                   bindToService();
               }
        }
    };

    private BinderHelper(Context context) {
        mWeakContext = new WeakReference<>(context);
        mInterfaceMap = new HashMap<>();
        // Fills the static connect list and bundle receiver; running it again for another Context
        // adds no duplicate connects but can replace the receiver.
        XmlParser.loadAndCreateFromXml(context, XmlParser.BINDER_HELPER_XML_PATH);
        procName = getCurrentProcName(context);


    }

    /**
     * Stores the listener and service class for later rebinds; if already connected the listener
     * runs at once on the caller's thread, otherwise it runs from onServiceConnected.
     */
    public synchronized void autoBindToService(Class<? extends BinderService> serviceClass, BindedDoneListener bindedDoneListener) {
        mBindedDoneListener = bindedDoneListener;
        mBinderServiceClass = serviceClass;
        if (mIsConnected) {
            mBindedDoneListener.onBinded();
        } else {
            bindToService();
        }
    }

    /**
     * Relies on mBinderServiceClass stored by autoBindToService; does nothing once the weak
     * Context has been collected.
     */
    public synchronized void bindToService() {
        Log.i(TAG, "bindToService: " + Thread.currentThread());
        final Context context = mWeakContext.get();
        if (context != null) {
            Log.i(TAG, "bindToService: start bind");
            Intent it = new Intent(context, mBinderServiceClass);
            context.bindService(it, mServiceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Clears the flag before unbinding; the unbind itself happens only while the weak Context is
     * still alive.
     */
    public synchronized void unbindToService() {
        Log.i(TAG, "unbindToService: ");
        mIsConnected = false;
        Context context = mWeakContext.get();
        if (context != null) {
            Log.i(TAG, "unbindToService: stop bind");
            context.unbindService(mServiceConnection);
        }
    }

    public static void addConnect(IConnect connect) {
        sConnectMap.add(connect);
    }

    /**
     * Linear search comparing getName(), so nested classes match only in their '$' form; returns
     * the first match or null.
     */
    @Nullable
    public static IConnect getConnect(String canonicalName) {
        IConnect targetConnect = null;
        for (int i = 0; i < sConnectMap.size(); i++) {
            IConnect connect = sConnectMap.get(i);
            if (connect.getClass().getName().equals(canonicalName)) {
                targetConnect = connect;
                break;
            }
        }
        return targetConnect;
    }

    /**
     * Unchecked cast of the cached interface; null before connection or when that connect failed.
     */
    @Nullable
    public <T> T getInterface(Class<T> clz) {
        IInterface iInterface = mInterfaceMap.get(clz);
        return (T) iInterface;
    }

    public void setBindedDoneListener(BindedDoneListener listener) {
        mBindedDoneListener = listener;
    }

    public boolean isConnected() {
        return mIsConnected;
    }

    /**
     * Skipped before the first connection; remote errors are logged, not thrown.
     */
    public void sendBundle(Bundle bundle) {
        if (mFinder != null) {
            try {
                mFinder.sendBundle(bundle);
            } catch (Exception e) {
                Log.e(TAG, "sendBundle: error", e);
            }
        }
    }

    /**
     * Receiver for bundles arriving through BinderHelperFinderImpl in this process; set from the
     * XML config.
     */
    protected static IBundleReceiver sBundleReceiver;

    public static void setOnReceiveBundle(IBundleReceiver receiverClass) {
        sBundleReceiver = receiverClass;
    }

    protected static IBundleReceiver getBundleReceiver() {
        return sBundleReceiver;
    }

    /**
     * Matches this process's pid against the running processes; returns an empty string when the
     * list is null or nothing matches.
     */
    private String getCurrentProcName(Context context) {

        int pid = android.os.Process.myPid();
        Log.i(TAG, "getCurrentProcName, pid: " + pid);

        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> proc = mActivityManager.getRunningAppProcesses();
        if (proc == null) {
            return "";
        }

        for (ActivityManager.RunningAppProcessInfo process : proc) {
            Log.i(TAG, "running process, pid: " + process.pid + ", name: " + process.processName);

            if (process.pid == pid) {
                Log.i(TAG, String.format("getCurrentProcName, pid: %d, name: %s", process.pid, process.processName));
                return process.processName;
            }
        }

        return "";
    }

    /**
     * While this stays null, binderDied always rebinds instead of exiting.
     */
    public void setPkProcName(String pkProcName) {
        this.pkProcName = pkProcName;
    }
}
