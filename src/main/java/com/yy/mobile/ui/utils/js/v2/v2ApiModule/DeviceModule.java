/*
 * Answers device and app queries from web pages under the module name "device". handleRequest
 * matches the method name against a fixed if-else chain and calls one anonymous IApiMethod for
 * each name. Most methods compute a value, pass it inside single quotes to the JS callback when
 * one is given, and return the same JSON without quotes. getLocation is the asynchronous path:
 * when no usable location is at hand, it stores the callback and a task id in shared fields, and
 * the CoreEvent-annotated onReceiveLocation answers that callback later when a location with the
 * matching id arrives. Callers get the one process-wide instance from sharedInstance.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule;

import com.garvato.core.user.UserInfoManager;
import android.content.Context;
import android.location.LocationManager;
import android.os.Build;

import com.google.gson.JsonObject;
import com.yy.mobile.bizmodel.login.LoginUtil;
import com.yy.mobile.config.AppEnvironment;
import com.yy.mobile.util.NetworkUtils2;
import com.yy.mobile.util.DeviceCapabilityUtils;
import com.yy.mobile.util.AppVersionUtils;
import com.yy.mobile.util.javascript.ResultData;
import com.yy.mobile.util.javascript.apiModule.IApiModule;
import com.yy.mobile.util.json.JsonResults;
import com.yy.mobile.util.log.Logger;
import com.garvato.core.CoreEvent;
import com.garvato.core.EnvUriSetting;
import com.garvato.core.CoreManager;
import com.garvato.core.CoreManager3;
import com.garvato.core.foundation.ILocationClient;
import com.garvato.core.foundation.ILocationCore;
import com.garvato.core.foundation.LocationInfo;
import com.garvato.core.im.TaskIdGenerator;
import com.garvato.core.user.UserInfo;

import org.json.JSONObject;

/**
 * 客户端获取设备信息接口
 */

public class DeviceModule implements IApiModule {

    public static final String MODULE_NAME = "device";

    /**
     * Created lazily on the first sharedInstance call and then kept, so the pending-location
     * fields below are shared by every page that uses this module.
     */
    private static DeviceModule _Instance = null;

    public static synchronized DeviceModule sharedInstance() {
        if (null == _Instance) {
            _Instance = new DeviceModule();
        }
        return _Instance;
    }

    @Override
    public String getModuleName() {
        return MODULE_NAME;
    }

    private IApiMethod deviceMac = new IApiMethod() {
        @Override
        public String methodName() {
            return "deviceMac";
        }

        @Override
        public String invoke(String param, ResultCallback jsCallback, Context context) {
            // The MAC address is read through the application context from AppEnvironment, because
            // handleRequest always passes a null Context to invoke.
            String mac = NetworkUtils2.getMacAddress(AppEnvironment.getInstance().getAppContext());
            if (jsCallback != null)
                jsCallback.onResult("'" + JsonResults.toJson(mac) + "'");
            return JsonResults.toJson(mac);
        }
    };

    private IApiMethod appVersion = new IApiMethod() {
        @Override
        public String methodName() {
            return "appVersion";
        }

        @Override
        public String invoke(String param, ResultCallback jsCallback, Context context) {
            // Uses the version name from the local version info. The callback gets it inside
            // single quotes and the caller gets the bare JSON.
            String version = AppVersionUtils.getLocalVersion(AppEnvironment.getInstance().getAppContext()).getVersionName();
            if (jsCallback != null)
                jsCallback.onResult("'" + JsonResults.toJson(version) + "'");
            return JsonResults.toJson(version);
        }
    };

    private IApiMethod appBuild = new IApiMethod() {
        @Override
        public String methodName() {
            return "appBuild";
        }

        @Override
        public String invoke(String param, ResultCallback jsCallback, Context context) {
            // Reports the version name, which is the same value that appVersion returns.
            String version = AppVersionUtils.getLocalVersion(AppEnvironment.getInstance().getAppContext()).getVersionName();
            if (jsCallback != null)
                jsCallback.onResult("'" + JsonResults.toJson(version) + "'");
            return JsonResults.toJson(version);
        }
    };


    private IApiMethod systemName = new IApiMethod() {
        @Override
        public String methodName() {
            return "systemName";
        }

        @Override
        public String invoke(String param, ResultCallback jsCallback, Context context) {
            // The platform name is a constant, so no device lookup is made.
            if (jsCallback != null)
                jsCallback.onResult("'" + JsonResults.toJson("Android") + "'");
            return JsonResults.toJson("Android");
        }
    };

    private IApiMethod systemVersion = new IApiMethod() {
        @Override
        public String methodName() {
            return "systemVersion";
        }

        @Override
        public String invoke(String param, ResultCallback jsCallback, Context context) {
            // Build.VERSION.RELEASE is the OS release string, for example "9".
            if (jsCallback != null)
                jsCallback.onResult("'" + JsonResults.toJson(Build.VERSION.RELEASE) + "'");
            return JsonResults.toJson(Build.VERSION.RELEASE);
        }
    };

    private IApiMethod deviceName = new IApiMethod() {
        @Override
        public String methodName() {
            return "deviceName";
        }

        @Override
        public String invoke(String param, ResultCallback jsCallback, Context context) {
            Logger.verbose(this, "shobal name=" + android.os.Build.DEVICE);
            if (jsCallback != null)
                jsCallback.onResult("'" + JsonResults.toJson(android.os.Build.DEVICE) + "'");
            return JsonResults.toJson(android.os.Build.DEVICE);
        }
    };

    private IApiMethod isMobileYY = new IApiMethod() {
        @Override
        public String methodName() {
            return "isMobileYY";
        }

        @Override
        public String invoke(String param, ResultCallback jsCallback, Context context) {
            // The value passed is the string "true", not a boolean.
            if (jsCallback != null)
                jsCallback.onResult("'" + JsonResults.toJson("true") + "'");
            return JsonResults.toJson("true");
        }
    };

    private IApiMethod networkStatus = new IApiMethod() {
        @Override
        public String methodName() {
            return "networkStatus";
        }

        @Override
        public String invoke(String param, ResultCallback jsCallback, Context context) {
            // getNetState's int is turned into a string first, so a status of 2 is sent as "2".
            if (jsCallback != null)
                jsCallback.onResult("'" + JsonResults.toJson("" + getNetState()) + "'");
            return JsonResults.toJson("" + getNetState());
        }
    };

    private IApiMethod carrier = new IApiMethod() {

        @Override
        public String methodName() {
            return "carrier";
        }

        @Override
        public String invoke(String param, ResultCallback jsCallback, Context context) {
            // getIsType's int is turned into a string, so an unknown operator's 0xffff is sent as
            // "65535".
            if (jsCallback != null)
                jsCallback.onResult("'" + JsonResults.toJson("" + getIsType()) + "'");
            return JsonResults.toJson("" + getIsType());
        }
    };

    private IApiMethod carrierName = new IApiMethod() {

        @Override
        public String methodName() {
            return "carrierName";
        }

        @Override
        public String invoke(String param, ResultCallback jsCallback, Context context) {
            // Sends the operator's display name from getIsTypeName rather than the numeric code.
            if (jsCallback != null)
                jsCallback.onResult("'" + JsonResults.toJson(getIsTypeName()) + "'");
            return JsonResults.toJson(getIsTypeName());
        }
    };

    private IApiMethod imei = new IApiMethod() {

        @Override
        public String methodName() {
            return "imei";
        }

        @Override
        public String invoke(String param, ResultCallback jsCallback, Context context) {
            // Unlike most methods here, this callback gets the JSON without surrounding single
            // quotes. The IMEI is read once for the callback and again for the return value.
            if (jsCallback != null)
                jsCallback.onResult(JsonResults.toJson(DeviceCapabilityUtils.getImei(AppEnvironment.getInstance().getAppContext())));
            return JsonResults.toJson(DeviceCapabilityUtils.getImei(AppEnvironment.getInstance().getAppContext()));
        }
    };

    private IApiMethod imsi = new IApiMethod() {

        @Override
        public String methodName() {
            return "imsi";
        }

        @Override
        public String invoke(String param, ResultCallback jsCallback, Context context) {
            // The IMSI is looked up separately for the callback and for the return value, but here
            // the callback text is quoted.
            if (jsCallback != null)
                jsCallback.onResult("'" + JsonResults.toJson(DeviceCapabilityUtils.getImsi(AppEnvironment.getInstance().getAppContext())) + "'");
            return JsonResults.toJson(DeviceCapabilityUtils.getImsi(AppEnvironment.getInstance().getAppContext()));
        }
    };

    private IApiMethod deviceInfo = new IApiMethod() {
        @Override
        public String methodName() {
            return "deviceInfo";
        }

        @Override
        public String invoke(String param, ResultCallback jsCallback, Context context) {
            try {
                // Collects in one object the values that the single methods report, plus uid and
                // imid. Its appVersion is the full version name, not the plain name that the
                // appVersion method returns.
                JSONObject deviceInfo = new JSONObject();
                long uid = LoginUtil.getUid();
                UserInfo userInfo = CoreManager.getCore(UserInfoManager.class).getCacheUserInfoByUid(uid);
                // imid stays 0 when no cached UserInfo exists for the logged-in uid.
                long imid = 0;
                if (userInfo != null) {
                    imid = userInfo.yyId;
                }
                deviceInfo.put("uid", uid);
                deviceInfo.put("imid", imid);
                deviceInfo.put("system", "Android");
                deviceInfo.put("systemVersion", Build.VERSION.RELEASE);
                deviceInfo.put("appVersion", AppVersionUtils.getLocalVersion(AppEnvironment.getInstance().getAppContext()).getFullVersionName());
                deviceInfo.put("networkStatus", getNetState());
                deviceInfo.put("carrier", getIsType());
                deviceInfo.put("carrierName", getIsTypeName());
                deviceInfo.put("appVersion", AppVersionUtils.getLocalVersion(AppEnvironment.getInstance().getAppContext()).getFullVersionName());
                deviceInfo.put("imei", DeviceCapabilityUtils.getImei(AppEnvironment.getInstance().getAppContext()));
                deviceInfo.put("imsi", DeviceCapabilityUtils.getImsi(AppEnvironment.getInstance().getAppContext()));

                Logger.info(this, "web get app info:" + deviceInfo);
                // The callback gets the object text inside single quotes, and the caller gets it
                // bare.
                if (jsCallback != null)
                    jsCallback.onResult("'" + deviceInfo.toString() + "'");
                return deviceInfo.toString();
            } catch (Exception e) {
                // Any failure while collecting falls through to the empty-object reply below,
                // which goes to both the callback and the return value.
                Logger.logThrowable(this, e);
            }
            if (jsCallback != null)
                jsCallback.onResult("'" + JsonResults.toJson(new JsonObject()) + "'");
            return JsonResults.toJson(new JsonObject());
        }
    };

    /**
     * Holds the JS callback of a getLocation call that could not be answered at once. A later
     * pending call replaces it, and onReceiveLocation clears it after it delivers.
     */
    private ResultCallback locationInfoCallback;

    /**
     * Task id of the outstanding location request. onReceiveLocation ignores events that carry any
     * other id and resets this field to 0 after it delivers.
     */
    private long locationReqTaskId;

    private IApiMethod getLocation = new IApiMethod() {
        @Override
        public String methodName() {
            return "getLocation";
        }

        @Override
        public String invoke(String param, ResultCallback jsCallback, Context context) {
            Logger.info("DeviceModule", "[getLocationInfo] param=" + param);
            // Filled step by step. If something throws partway, the caller gets whichever fields
            // were already put, which may be only {}.
            JSONObject resultObj = new JSONObject();
            try {
                // A fresh id is drawn on every call, even when the cache answers.
                long taskId = TaskIdGenerator.getInstance().nextTaskId();
                LocationInfo locationCache = CoreManager3
                        .getCore(ILocationCore.class).getCachedLocation();
                // On a cache miss, a location request is started under this id, and its return
                // value is used when it is not null.
                if (null == locationCache) {
                    locationCache = CoreManager3
                            .getCore(ILocationCore.class).requestLocation(taskId, 3);
                    locationReqTaskId = taskId;
                }
                boolean isGPSOpen = isOpenGPS(AppEnvironment.getInstance().getAppContext());
                Logger.info("DeviceModule", "[getLocationInfo] isGPSOpen=" + isGPSOpen);
                // An immediate answer needs both a location and an enabled GPS or network
                // provider. For example, a cached location with both providers off still yields
                // code 1.
                if (locationCache != null && isGPSOpen) {
                    JSONObject locationInfo = new JSONObject();
                    locationInfo.put("longitude", locationCache.longitude + "");
                    locationInfo.put("latitude", locationCache.latitude + "");
                    resultObj.put("code", 0);
                    resultObj.put("data", locationInfo);
                    resultObj.put("msg", "location info is exist !");

                    Logger.info("DeviceModule", "[getLocation] locationInfo=" + resultObj.toString());
                    // Only this immediate path calls the callback now, and the same text is also
                    // returned below.
                    if (jsCallback != null)
                        jsCallback.onResult("'" + resultObj.toString() + "'");

                } else {
                    // A second pending getLocation call overwrites this callback and id, so only
                    // the most recent waiting page gets answered.
                    DeviceModule.this.locationInfoCallback = jsCallback;
                    DeviceModule.this.locationReqTaskId = taskId;
                    // Code 1 with empty data tells the page either to wait or that location
                    // providers are off.
                    resultObj.put("code", 1);
                    resultObj.put("data", "");

                    // Even when the providers are off, the callback stays stored, so a later
                    // location event with a matching id would still answer it.
                    if (!isGPSOpen) {
                        resultObj.put("msg", "device do not open gps !");
                    } else {
                        resultObj.put("msg", "location info is loading !");
                    }

                    Logger.info("DeviceModule", "[onReceiveLocation] locationCache is null");
                }
            } catch (Throwable th) {
                Logger.error("DeviceModule", "getLocation error! throwable=" + th);
            }
            // In both the immediate and the pending case the caller receives the code/data/msg
            // JSON directly.
            return resultObj.toString();
        }
    };


    private IApiMethod environment = new IApiMethod() {
        @Override
        public String methodName() {
            return "environment";
        }

        @Override
        public String invoke(String param, ResultCallback jsCallback, Context context) {
            // Dev and Test URI settings report "Preview", and any other setting reports "Online".
            String env = "Online";
            if (EnvUriSetting.getUriSetting() == EnvUriSetting.Dev
                    || EnvUriSetting.getUriSetting() == EnvUriSetting.Test) {
                env = "Preview";
            }
            Logger.info("DeviceModule", "environment1:" + env);
            if (jsCallback != null)
                jsCallback.onResult("'" + JsonResults.toJson(env) + "'");
            return JsonResults.toJson(env);
        }
    };

    private IApiMethod isMobileOnePiece = new IApiMethod() {
        @Override
        public String methodName() {
            return "isMobileOnePiece";
        }

        @Override
        public String invoke(String param, ResultCallback jsCallback, Context context) {
            // The callback gets the JSON of "false" without the single quotes that most other
            // methods add.
            if (jsCallback != null)
                jsCallback.onResult(JsonResults.toJson("false"));
            return JsonResults.toJson("false");
        }
    };

    private DeviceModule() {
    }

    @Override
    public String handleRequest(String methodName, String param, ResultCallback callback) {
        // Each name maps to exactly one IApiMethod. An unknown name logs a warning and returns the
        // JSON of ResultData(-1) without calling the callback.
        if ("deviceInfo".equals(methodName)) {
            return deviceInfo.invoke(param, callback, getContext());
        } else if ("appVersion".equals(methodName)) {
            return appVersion.invoke(param, callback, getContext());
        } else if ("appBuild".equals(methodName)) {
            return appBuild.invoke(param, callback, getContext());
        } else if ("systemName".equals(methodName)) {
            return systemName.invoke(param, callback, getContext());
        } else if ("systemVersion".equals(methodName)) {
            return systemVersion.invoke(param, callback, getContext());
        } else if ("deviceName".equals(methodName)) {
            return deviceName.invoke(param, callback, getContext());
        } else if ("isMobileYY".equals(methodName)) {
            return isMobileYY.invoke(param, callback, getContext());
        } else if ("networkStatus".equals(methodName)) {
            return networkStatus.invoke(param, callback, getContext());
        } else if ("carrier".equals(methodName)) {
            return carrier.invoke(param, callback, getContext());
        } else if ("carrierName".equals(methodName)) {
            return carrierName.invoke(param, callback, getContext());
        } else if ("imei".equals(methodName)) {
            return imei.invoke(param, callback, getContext());
        } else if ("imsi".equals(methodName)) {
            return imsi.invoke(param, callback, getContext());
        } else if ("deviceMac".equals(methodName)) {
            return deviceMac.invoke(param, callback, getContext());
        } else if ("getLocation".equals(methodName)) {
            return getLocation.invoke(param, callback, getContext());
        } else if ("environment".equals(methodName)) {
            return environment.invoke(param, callback, getContext());
        } else if ("isMobileOnePiece".equals(methodName)) {
            return isMobileOnePiece.invoke(param, callback, getContext());
        } else {
            Logger.warn(this, "un-handle method " + methodName);
            return JsonResults.toJson(new ResultData(-1));
        }
    }

    @Override
    public void release() {
    }

    /**
     * Always returns null, so methods that need a Context read the application context from
     * AppEnvironment instead.
     */
    private Context getContext() {
        return null;
    }

    /**
     * Maps the network class to the status code reported to the page.
     */
    private int getNetState() {
        int ntType = NetworkUtils2.getNetworkClass(AppEnvironment.getInstance().getAppContext());
        // Network class 1 maps to status 2, classes 2 to 4 map to 1, and anything else maps to 0.
        // For example, class 3 reports 1.
        switch (ntType) {
            case 1:
                return 2;
            case 2:
            case 3:
            case 4:
                return 1;
            default:
                return 0;
        }
    }

    private int getIsType() {
        // Compares the operator string exactly, with case counting: "CMCC" gives 1, "UNICOM" gives
        // 2, "CTL" gives 3, and anything else gives 0xffff (65535).
        String operatorName = NetworkUtils2.getOperator(AppEnvironment.getInstance().getAppContext());
        if (operatorName.equals("CMCC")) {
            return 1;
        } else if (operatorName.equals("UNICOM")) {
            return 2;
        } else if (operatorName.equals("CTL")) {
            return 3;
        }
        return 0xffff;
    }

    private String getIsTypeName() {
        String networktype;
        // Uses the same three exact operator matches as getIsType, but returns a display name for
        // each, with a fallback name for everything else.
        String operatorName = NetworkUtils2.getOperator(AppEnvironment.getInstance().getAppContext());
        if (operatorName.equals("CMCC")) {
            networktype = "中国移动";
        } else if (operatorName.equals("UNICOM")) {
            networktype = "中国联通";
        } else if (operatorName.equals("CTL")) {
            networktype = "中国电信";
        } else {
            networktype = "未知";
        }
        return networktype;
    }

    /**
     * Returns true when either the GPS provider or the network provider is enabled, so a device
     * with only network location still counts as open. A null context gives false.
     */
    public final boolean isOpenGPS(Context context) {
        if (context != null) {
            LocationManager locationManager = (LocationManager) context
                    .getSystemService(Context.LOCATION_SERVICE);
            boolean isGPSOpen = locationManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean isNWOpen = locationManager
                    .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            if (isGPSOpen || isNWOpen) {
                return true;
            }
        }
        return false;
    }

    /**
     * Completes a pending getLocation. It delivers only when the event's taskId equals the stored
     * id, the location is not null and a callback is waiting. The callback then gets the code-0
     * JSON inside single quotes.
     */
    @CoreEvent(coreClientClass = ILocationClient.class)
    public void onReceiveLocation(long taskId, LocationInfo locationCache) {
        Logger.info("DeviceModule", "[onReceiveLocation] locationCache=" + locationCache);
        if (locationReqTaskId == taskId) {
            if (null != locationCache) {
                if (locationInfoCallback != null)
                    try {
                        JSONObject resultObj = new JSONObject();
                        JSONObject locationInfo = new JSONObject();
                        locationInfo.put("longitude", locationCache.longitude + "");
                        locationInfo.put("latitude", locationCache.latitude + "");
                        resultObj.put("code", 0);
                        resultObj.put("data", locationInfo);
                        resultObj.put("msg", "location info is loaded !");

                        Logger.info("DeviceModule", "[onReceiveLocation] locationInfo=" + resultObj.toString());
                        locationInfoCallback.onResult("'" + resultObj.toString() + "'");
                        // Clearing the id and the callback after delivery makes later events with
                        // the same id do nothing. If building the JSON throws, neither field is
                        // cleared.
                        locationReqTaskId = 0;
                        locationInfoCallback = null;
                    } catch (Throwable th) {
                        Logger.error("DeviceModule", "[onReceiveLocation] getLocation error! throwable=" + th);
                    }
            }
        }
    }
}
