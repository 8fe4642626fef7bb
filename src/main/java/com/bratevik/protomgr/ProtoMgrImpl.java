/*
 * Runs the SDK's lifecycle and routes its protocol traffic. One of the two init methods keeps
 * copies of the app's identity, fills the shared app-info packet, loads the native library through
 * YYSdk, creates the module objects and then sends debug and cached-property requests through the
 * login module. sendRequest marshals outgoing requests into a PackBuffer backed by the shared
 * SdkInstance and passes them to native code. Incoming packets come back through dispatchMessage
 * and are routed by module type. LBS and client config bytes are kept Base64-encoded in the
 * "lbscache" preferences. deInit undoes init in reverse.
 */
package com.bratevik.protomgr;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Base64;
import android.util.SparseArray;

import com.duowan.mobile.utils.CameraLog;
import com.dw.android.itna.DwItna;
import com.norletix.video.MediaVideo;
import com.bratevik.base.YYSdkService;
import com.bratevik.base.PackBuffer;
import com.bratevik.base.ProtoMgr;
import com.bratevik.base.ProtoReq;
import com.bratevik.jni.YYSdk;
import com.bratevik.login.LoginImp;
import com.bratevik.misc.SdkConfigLoader;
import com.bratevik.outlet.LoginApi;
import com.bratevik.outlet.IMediaVideo;
import com.bratevik.outlet.IProtoMgr;
import com.bratevik.outlet.OutletConstants.CacheBuffer;
import com.bratevik.outlet.OutletConstants.PacketBuffer;
import com.bratevik.outlet.OutletProtocol2.MediaInfoRequest;
import com.bratevik.outlet.OutletProtocol2.PropsRequest;
import com.bratevik.outlet.SDKParam;
import com.bratevik.outlet.SessionApi;
import com.bratevik.outlet.SvcApi;
import com.bratevik.qosreport.QosReportManager;
import com.bratevik.report.ReportImpl;
import com.bratevik.sess.SessionListener;
import com.bratevik.svc.SvcImpl;

public class ProtoMgrImpl extends IProtoMgr implements ProtoMgr {
    /**
     * Static, so every instance shares the last context passed to an init method; encryptData,
     * getSvcState and initService all read it.
     */
    private static Context mContext = null;

    private SessionListener mSess = null;
    private LoginImp mLogin = null;
    private SvcImpl mSvc = null;
    private ReportImpl mReport = null;
    private QosReportManager mQosReport = null;
    private MediaVideo mMedia = null;
    private YYSdk mSdkJni;

    private PacketBuffer mAppInfo = null;

    private byte[] mAppName;
    private byte[] mAppVer;
    private byte[] mLogFilePath = null;
    private byte[] mLibFilePath = null;
    /**
     * mInited becomes true only after native init succeeds, while mStartSdk is set as soon as an
     * init method starts; sendRequest checks both.
     */
    private boolean mInited = false;
    private boolean mStartSdk = false;

    private long mTerminalType = 0;
    private SharedPreferences mLbsCache;
    private int signalLocalPort = 0;
    /**
     * setType2Icon only adds or overwrites entries and never clears them, so a second init merges
     * its icons into the first set.
     */
    private SparseArray<byte []> mType2Icon = new SparseArray<byte[]>();
    private YYSdkService mYYSdkService = null;
    /**
     * Volatile, so a write from one thread is seen by readers on other threads without locking.
     */
    private volatile boolean mIgnoreEvent = false;

    public ProtoMgrImpl() {
        mInited = false;
        // This one packet object is reused for the whole lifetime; buildAppInfo refills its fields
        // on each init.
        mAppInfo = new PacketBuffer();
    }

    public void deInit() {
        // Cleared first, so sendRequest returns 0xFF right away, even while teardown is still
        // running.
        mStartSdk = false;
        if (!mInited) {
            CameraLog.info("YYSDK", "deInit error, ProtoSDKMgrImpl is not initialized!!");
            return;
        }
        mInited = false;
        // Media is torn down before native DeInitSDK, and the shared SdkInstance is released after
        // it.
        mMedia.deinit();
        YYSdk.DeInitSDK();
        SdkInstanceHolder.destroy();

        if (mYYSdkService != null) {
            mYYSdkService.shutdown();
        }

        // 释放掉所有成员变量
        synchronized (this) {
            // This runs under the same lock as getLogin, so a concurrent getLogin either returns
            // the old login or builds a new one after the reset.
            CameraLog.info("YYSDK", "ProtoMgrImpl jni deInit");
            mLogin = null;
            mSess = null;
            mMedia = null;
            mReport = null;
            mSvc = null;
            mSdkJni = null;
            mYYSdkService = null;
        }

        CameraLog.info("YYSDK", "protoMgrImp deinit success");
    }

    public Boolean isSupported(int type) {
        // Returns false for every type.
        return false;
    }

    public LoginApi getLogin() {
        // Of the module getters, only this one creates its object under the instance lock.
        synchronized (this) {
            if (mLogin == null)
                mLogin = new LoginImp(this);
            return mLogin;
        }
    }

    public SessionApi getSess() {
        if (mSess == null)
            mSess = new SessionListener(this);
        return mSess;
    }

    public ReportImpl getReport() {
        if (mReport == null)
            mReport = new ReportImpl(this);
        return mReport;
    }

    public QosReportManager getQosReport() {
        if (mQosReport == null)
            mQosReport = new QosReportManager(this);
        return mQosReport;
    }

    /** The channel module as the media side names it: the session. */
    public SessionListener getChannelModule() {
        // The cast always succeeds because the mSess field is declared as SessionListener.
        return (SessionListener) getSess();
    }

    /** The service module as the media side names it: the svc module. */
    public SvcApi getServiceModule() {
        return getSvc();
    }

    public SvcApi getSvc() {
        if (mSvc == null) {
            mSvc = new SvcImpl(this);
        }
        return mSvc;
    }

    public IMediaVideo getMedia() {
        if (mMedia == null)
            mMedia = new MediaVideo(this);
        return mMedia;
    }

    @Override
    public byte[] encryptData(byte[] params, int length) {
        // Decodes the app name with the platform default charset and needs mAppName and mContext,
        // both set during init.
        return DwItna.exec(mContext, params, new String(mAppName), length);
    }

    @Override
    public int getSvcState() {
        return YYSdkService.getServiceState(mContext);
    }

    @Override
    public void initService() {
        YYSdkService.initService(mContext);
    }

    /**
     * Stores the LBS data of the given app id in the cache.
     */
    @Override
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public void saveLbsIp (int appId, byte[] data) {
        // The key is the decimal app id (appId 1234 gives "1234"). Base64 DEFAULT inserts line
        // breaks, and the matching decode accepts them.
        String key = appId +  "";
        String value = Base64.encodeToString(data, Base64.DEFAULT);

        // apply writes to disk asynchronously and exists only from API 9; commit, used on older
        // devices, writes synchronously.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
        	CameraLog.info("YYSDK","build version " + Build.VERSION.SDK_INT + " apply");
        	mLbsCache.edit().putString(key, value).apply();
        } else {
        	CameraLog.info("YYSDK","build version " + Build.VERSION.SDK_INT + " commit");
        	mLbsCache.edit().putString(key, value).commit();
        }
	}

    /**
     * Reads the cached LBS data of the given app id.
     */
    @Override
    public byte[] loadLbsIp (int appId) {
        CameraLog.info("YYSDK","getLbsIp appId=" + appId);
        String key = appId + "";
        // A missing key falls back to the empty default string, which is then passed to decode.
        String ret = mLbsCache.getString(key, "");
        return Base64.decode(ret, Base64.DEFAULT);
    }

    @Override
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public void saveDynDefaultLbs(byte[] lbsData) {
        // This fixed key is not numeric, so it can't collide with the app-id keys that saveLbsIp
        // writes to the same preferences file.
        String key = "lbsDynDefaultLbs";
        String value = Base64.encodeToString(lbsData, Base64.DEFAULT);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
        	CameraLog.info("YYSDK","build version " + Build.VERSION.SDK_INT + " apply");
        	mLbsCache.edit().putString(key, value).apply();
        } else {
        	CameraLog.info("YYSDK","build version " + Build.VERSION.SDK_INT + " commit");
        	mLbsCache.edit().putString(key, value).commit();
        }
	}

    @Override
	public byte[] loadDynDefaultLbs() {
    	String defaultValue = "";
        String key = "lbsDynDefaultLbs";
        String ret = mLbsCache.getString(key, defaultValue);
        byte[] data = Base64.decode(ret, Base64.DEFAULT);
        CameraLog.info("YYSDK", "getDynDefLbs data size=" + data.length);
        return data;
	}

    @Override
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public void saveClientConfig(byte[] cfgData) {
        String key = "clientConfig";
        String value = Base64.encodeToString(cfgData, Base64.DEFAULT);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
        	CameraLog.info("YYSDK","build version " + Build.VERSION.SDK_INT + " apply");
        	mLbsCache.edit().putString(key, value).apply();
        } else {
        	CameraLog.info("YYSDK","build version " + Build.VERSION.SDK_INT + " commit");
        	mLbsCache.edit().putString(key, value).commit();
        }
	}

    @Override
	public byte[] loadClientConfig() {
    	String defaultValue = "";
        String key = "clientConfig";
        String ret = mLbsCache.getString(key, defaultValue);
        byte[] data = Base64.decode(ret, Base64.DEFAULT);
        return data;
	}

    /**
     * Fails unless an init method has set mStartSdk. It looks up the native library directory only
     * when initWithAppInfo supplied no path. If the lookup throws, libPath keeps its initial
     * value.
     */
    private boolean initsdk(Context context) {
        if (!mStartSdk) {
            CameraLog.info("YYSDK", "ProtoMgrImpl::initsdk: sdk has been not started");
            return false;
        }
        if (mLibFilePath == null) {
            String libPath = "";
            try {
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_SHARED_LIBRARY_FILES);
                libPath = info.nativeLibraryDir;
            } catch (Exception e) {
                CameraLog.info("YYSDK", "ProtoMgrImpl::initsdk: get libpath failed!");
            }
            mLibFilePath = libPath.getBytes();
        }

        // This is done before native init so the LBS cache is
        // usable even when native init fails.
        mLbsCache = context.getSharedPreferences("lbscache", Context.MODE_PRIVATE);
        // Creating these modules here lets dispatchMessage's null checks pass for login, session,
        // report and svc. The QoS module is created only when getQosReport is called.
        mLogin = (LoginImp)getLogin();
        mSess = (SessionListener)getSess();
        mReport = getReport();
        mSvc = (SvcImpl)getSvc();
        mMedia = (MediaVideo)getMedia();

        mSdkJni = new YYSdk(this);
        if (mSdkJni != null) {
            mSdkJni.init(mLibFilePath);
        }
        // On failure, mInited stays false and no SdkInstance is created, so sendRequest keeps
        // returning 0xFF.
        if (!mSdkJni.isInit()) {
            CameraLog.info("YYSDK", "ProtoMgrImpl::initsdk: init jni failed");
            return false;
        }

        // Creates the shared instance used by sendRequest's PackBuffer. Calling create again
        // leaves an existing instance in place.
        SdkInstanceHolder.create();

        mInited = true;
        // Read after native init has succeeded; it stays 0 if init never got this far.
        signalLocalPort = YYSdk.getLocalSockPort();
        CameraLog.info("YYSDK", "ProtoMgrImpl::initsdk: init successfully");
        return true;
    }

    /**
     * The order is media init, then login systemInit, then the debug config request. The cached
     * properties go last, as a single PropsRequest, and only when a cache is given.
     */
    private void initModule(PacketBuffer buffer, CacheBuffer cache) {
        mLogin = (LoginImp)getLogin();//init.
        getSess();    //init.
        getMedia();    //init.
        mMedia.init(mContext);
        mLogin.systemInit();
        configDbgInfo();
        if (cache == null) {
            return;
        }
        PropsRequest propReq = new PropsRequest();
        propReq.data = cache.data;
        if (cache.entries.size() > 0) {
            // SparseArray keeps its keys sorted, so properties are added in ascending key order.
            for (int i = 0; i < cache.entries.size(); i++) {
                int key = cache.entries.keyAt(i);
                propReq.putProp(key, cache.entries.get(key));
            }
        }
        getLogin().sendRequest(propReq);
    }

    private void buildAppInfo() {
        // These fields point at the stored arrays without copying them, and getInitParam hands out
        // this same object.
        mAppInfo.payloadA = mAppName;
        mAppInfo.payloadB = mAppVer;
        mAppInfo.payloadC = mLogFilePath;
        mAppInfo.timestamp = mTerminalType;
        mAppInfo.entries = mType2Icon;
    }

    /**
     * Synchronized together with initWithAppName, so only one init runs at a time. A repeat call
     * after success sets mStartSdk and returns without touching the stored app info.
     */
    public synchronized void initWithAppInfo(Context context, PacketBuffer appInfo, CacheBuffer cache) {
        mStartSdk = true;
        if (mInited) {
            CameraLog.info("YYSDK", "ProtoMgrImp::init: with appinfo, system has been inited");
            return;
        }
        setAppName(appInfo.payloadA);
        setAppVer(appInfo.payloadB);
        // The setters ignore null or empty input, so values from an earlier call are kept; a null
        // entries map, however, makes setType2Icon throw.
        setType2Icon(appInfo.entries);
        setTerminalType(appInfo.timestamp);
        setLogFilePath(appInfo.payloadC);
        // The extra bytes become the native library path; if they are null or empty, initsdk looks
        // the path up itself.
        setLibFilePath(appInfo.extra);
        buildAppInfo();
        mContext = context;

        //set log level
        CameraLog.setLogLevel(appInfo.version);

        // Nothing is rolled back on failure: mStartSdk stays true, mContext stays set and the
        // modules already created remain.
        if (initsdk(context)) {
            initModule(mAppInfo, cache);
            // The service is created only once; deInit resets it to null, so a later init builds a
            // new one.
            if (mYYSdkService == null) {
                mYYSdkService = new YYSdkService(mContext);
                mYYSdkService.initialize();
            }
            CameraLog.info("YYSDK", "ProtoMgrImp::init: with appinfo, successfully: "
                            + "appname:" + new String(appInfo.payloadA)
                            + ", appVer:" + new String(appInfo.payloadB));
        } else {
            CameraLog.info("YYSDK", "ProtoMgrImp::init: with appinfo, init sdk failed");
        }
    }

    /**
     * Works like initWithAppInfo but sets no icon map, library path or log level. verInt is only
     * logged.
     */
    public synchronized void initWithAppName (Context context,
                                              byte[] appName,
                                              byte[] verString,
                                              int verInt,
                                              byte[] logFilePath,
                                              long terminalType,
                                              CacheBuffer cache) {
        mStartSdk = true;

        if (mInited) {
            CameraLog.info("YYSDK", "ProtoMgrImp::init: with appname, system has been inited");
            return;
        }

        setAppName(appName);
        setAppVer(verString);
        setTerminalType(terminalType);
        setLogFilePath(logFilePath);
        buildAppInfo();

        mContext = context;

        if (initsdk(context)) {
            initModule(mAppInfo, cache);
            if (mYYSdkService == null) {
                mYYSdkService = new YYSdkService(mContext);
                mYYSdkService.initialize();
            }
            CameraLog.info("YYSDK", "ProtoMgrImp::init: with appinfo, appname: "
                            + "appname:" + new String(appName)
                            + ", appVer:" + new String(verString)
                            + ", verInt:" + verInt);
        } else {
            CameraLog.info("YYSDK", "ProtoMgrImp::init: with appname, init sdk failed");
        }
    }

    @Override
    public void init(Context context, SDKParam.AppInfo appInfo) {
        // No cache is passed, so initModule returns before sending any property request.
        initWithAppInfo(context, appInfo.toPacketBuffer(), null);
    }

    /** Kept for the media side, which then hands its events on by its own route. */
    @Override
    public void setIgnoreEvent(boolean ignore) {
        mIgnoreEvent = ignore;
    }

    public boolean isIgnoreEvent() {
        return mIgnoreEvent;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Return codes: 0xFF when the SDK is not started or not inited, -1 for a null request, module
     * 0x2711 or request type -1, 2 when marshalling throws, and otherwise the native result.
     */
    public int sendRequest (ProtoReq req) {
        if(!mStartSdk) return 0xFF;
        int result = 0;
        if (req == null || req.getModType() ==  0x2711 || req.getReqType() == -1) {
            return -1;
        }

        if (mInited) {
            byte bData[] = null;
            try {
                // The buffer starts at 4096 bytes and draws on the shared SdkInstance, so it needs
                // a successful initsdk first.
                final PackBuffer buffer = new PackBuffer(4096, SdkInstanceHolder.getInstance());
                bData = req.HPmarshall(buffer);
                buffer.release();
            }
            catch(Exception e) {
                CameraLog.info("yysdk", "=====exception e=" + e.toString() + " reqType=" + req.getReqType() + " modtype=" + req.getModType());
                return 2;
            }
            result = YYSdk.sendRequest(req.getModType(), req.getReqType(), bData);
        } else {
            result = 0xFF;
        }
        return result;
    }

    @Override
    public void dispatchMessage (int modType, int cmd, byte[] data) {

        // Routing is by module type: 0 goes to login, 1 to session, 3 to report, 4 to svc and 7 to
        // QoS. Any other type, or a type whose module is null, is dropped without notice.
        if (modType == 0x2711) {
            // packets of module type 0x2711 are ignored
        } else if (mLogin != null && modType == 0) {
            mLogin.onPacket(modType, cmd, data);
        } else if (mSess != null && modType == 1) {
            mSess.dispatch(modType, cmd, data);
        } else if (mReport != null && modType == 3) {
            mReport.dispatch(modType, cmd, data);
        } else if (mSvc != null && modType == 4) {
        	mSvc.dispatch(modType, cmd, data);
        } else if (mQosReport != null && modType == 7) {
            mQosReport.onProtocolData(modType, cmd, data);
        }
    }

    public byte[] getAppName() {
        return mAppName;
    }

    /**
     * Stores a copy so later changes by the caller don't reach the SDK. Null or empty input is
     * ignored and the previous value is kept.
     */
    void setAppName(byte[] appName) {
        if (appName == null || appName.length <= 0)
            return;
        byte[] temp = new byte[appName.length];
        System.arraycopy(appName, 0, temp, 0, appName.length);
        mAppName = temp;
    }

    void setTerminalType(long type) {
        mTerminalType = type;
    }

    public long getTerminalType() {
        return mTerminalType;
    }

    void setLogFilePath(byte[] logFilePath) {
        if (logFilePath == null || logFilePath.length <= 0)
            return;
        byte[] temp = new byte[logFilePath.length];
        System.arraycopy(logFilePath, 0, temp, 0, logFilePath.length);
        mLogFilePath = temp;
    }

    public byte[] getLogFilePath() {
        return mLogFilePath;
    }

    void setLibFilePath(byte[] libFilePath) {
        if (libFilePath == null || libFilePath.length <= 0)
            return;
        byte[] temp = new byte[libFilePath.length];
        System.arraycopy(libFilePath, 0, temp, 0, libFilePath.length);
        mLibFilePath = temp;
    }

    public byte[] getLibFilePath() {
        return mLibFilePath;
    }

    public byte[] getAppVer() {
        return mAppVer;
    }

    void setAppVer(byte[] appVer) {
        if (appVer == null || appVer.length <= 0)
            return;
        byte[] temp = new byte[appVer.length];
        System.arraycopy(appVer, 0, temp, 0, appVer.length);
        mAppVer = temp;
    }

    public SparseArray<byte[]> getType2Icon() {
        return mType2Icon;
    }

    /**
     * Skips null values and overwrites existing keys.
     */
    private void setType2Icon(SparseArray<byte[]> type2icon) {
        for (int i = 0; i < type2icon.size(); i++) {
            int key = type2icon.keyAt(i);
            if (type2icon.get(key) == null) {
                continue;
            }
            mType2Icon.put(key, type2icon.get(key));
        }
    }

    /**
     * Each config line is split on ':'. A line whose first field contains "signal" fills media
     * slot 1 from the next two fields, one containing "svc" fills slot 2, and "debug" with a
     * second field containing "1" sets muted. For example, "svc:A:B" sets slot 2 to "A" and "B".
     * Matching is by substring, so "mysvc" also counts.
     */
    private void configDbgInfo() {

        String str = SdkConfigLoader.loadConfig();
        // loadConfig must not return null.
        if (str.equals("")) {
            return;
        }
        MediaInfoRequest dbgRe = new MediaInfoRequest();
        String lines[] = str.split("\n");
        for (String search : lines) {
            String[] fields = search.split(":");

            if (fields[0].contains("signal")) {
                dbgRe.setMediaData((byte) 1, fields[1].getBytes(), fields[2].getBytes());
            }

            if (fields[0].contains("svc")) {
                dbgRe.setMediaData((byte) 2, fields[1].getBytes(), fields[2].getBytes());
            }

            if (fields[0].contains("debug")) {
                if (fields[1].contains("1")) {
                    dbgRe.setMuted(true);
                }
            }
        }
        CameraLog.info("YYSDK", "send ConfigDbgAPReq mode " + (int) dbgRe.flags
                + " signal ip " + new String(dbgRe.primary) + "signal port " + new String(dbgRe.primaryExtra)
                + " svc ip " + new String(dbgRe.secondary) + "svc port " + new String(dbgRe.secondaryExtra));
        getLogin().sendRequest(dbgRe);
    }

    /**
     * Reads FLAG_DEBUGGABLE from the installed application info; if the lookup throws, info stays
     * null and the result is false.
     */
    public static boolean isDebugMode(Context ctx) {
        ApplicationInfo info = null;
        PackageManager pm = ctx.getPackageManager();
        try {
            info = pm.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
        } catch (Exception e) {
            CameraLog.error("isDebugMode", "error!!");
            e.printStackTrace();
        }
        boolean isDebug = false;
        isDebug = (info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) > 0);
        CameraLog.info("Utils", "isDebugMode debuggable: " + isDebug);
        return isDebug;
    }

    /** The app's info as the SDK was started with it; the media library starts with it too. */
    public PacketBuffer getInitParam() {
        return mAppInfo;
    }

    public int getSignalLocalPort() {
        return signalLocalPort;
    }
}
