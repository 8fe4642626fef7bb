/*
 * Implements the login interface. It sends requests through a ProtoMgrImpl, keeps a list of
 * watchers, and hands received packets to a LoginEventHandler, which decodes them and calls back
 * notifyListeners. systemInit fills a login request from device, locale, network and manager data
 * and sends it. It then starts a background thread that sends the telephony device id in a second
 * request. The watcher list is guarded by this instance's lock, so watch, revoke and notification
 * do not run at the same time.
 */
package com.bratevik.login;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.SparseArray;

import com.duowan.mobile.utils.MLog;
import com.duowan.mobile.utils.StorageUtils;
import com.bratevik.base.YYSdkService;
import com.bratevik.base.IWatcher;
import com.bratevik.base.ProtoEvent;
import com.bratevik.base.ProtoReq;
import com.bratevik.outlet.ILogin;
import com.bratevik.outlet.OutletProtocol2;
import com.bratevik.protomgr.ProtoMgrImpl;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Locale;

public class LoginImp implements ILogin {

    /**
     * Guarded by the instance lock; watch keeps duplicates out.
     */
    ArrayList<IWatcher> listeners = new ArrayList<IWatcher>();

    ProtoMgrImpl protoManager;

    LoginEventHandler eventHandler;

    public LoginImp(ProtoMgrImpl protoMgr) {
        // The handler constructor only stores this reference and fills its table, so creating it
        // before protoManager is set reads nothing unset.
        eventHandler = new LoginEventHandler(this);
        this.protoManager = protoMgr;

    }

    @Override
    public int sendRequest(ProtoReq msg)
    {
        // Returns -1 when the message or the manager is null; otherwise it returns whatever the
        // manager returns.
        int ret = -1;
        if (msg != null && protoManager != null)
        {
            ret = protoManager.sendRequest(msg);
        }
        return ret;
    }

    @Override
    public void watch(IWatcher l)
    {
        // Null watchers are ignored. The contains check under the lock keeps one entry per watcher
        // even when calls run concurrently.
        if (l != null) {
            synchronized (this) {
                if (l != null && !listeners.contains(l)) {
                    MLog.info("LoginImp", "watch");
                    listeners.add(l);
                }

            }

        }
    }

    @Override
    public void revoke(IWatcher l)
    {

        synchronized (this) {
            if (l != null && listeners.contains(l)) {
                listeners.remove(l);
            }
        }

    }

    /**
     * Only uri 0 is dispatched; packets with any other uri are dropped without a log.
     */
    public void onPacket(int uri, int seq, byte[] payload) {
        switch (uri) {
        case 0: {
            eventHandler.dispatch(uri, seq, payload);
            break;
        }

        default: {
            break;
        }
        }
    }

    /**
     * Null events are skipped. Watchers run on the caller's thread while the lock is held, so a
     * slow watcher delays watch and revoke on other threads.
     */
    public void notifyListeners(ProtoEvent gliveprotocol) {
        if (gliveprotocol != null) {
            synchronized (this) {
                for (IWatcher watcher : listeners) {
                    watcher.onEvent(gliveprotocol);
                }
            }
        }
    }

    public void systemInit() {
        // Reads mcc and mnc from the resource configuration; below, mnc goes into clientType and
        // mcc into clientVersion.
        int mcc = protoManager.getContext().getResources().getConfiguration().mcc;
        int mnc = protoManager.getContext().getResources().getConfiguration().mnc;

        OutletProtocol2.LoginRequest loginRequest = new OutletProtocol2.LoginRequest((byte) 0, YYSdkService.getAppName(protoManager.getContext()));
        loginRequest.extra = YYSdkService.getAppVersion(protoManager.getContext());
        loginRequest.clientType = mnc;
        loginRequest.clientVersion = mcc;
        loginRequest.timestamp = protoManager.getTerminalType();
        loginRequest.ticket = protoManager.getAppName();
        loginRequest.sign = protoManager.getAppVer();
        loginRequest.nonce = protoManager.getLogFilePath();
        loginRequest.appKey = Locale.getDefault().getISO3Language();
        String IMEI = null;
        // The connection's MAC address goes into imei and its SSID bytes into payload. Any
        // exception here leaves imei as an empty string. When the manager or the connection info
        // is null, imei and payload are left unassigned.
        try {
            WifiManager wifiManager = (WifiManager) protoManager.getContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null && wifiManager.getConnectionInfo() != null) {
                IMEI = wifiManager.getConnectionInfo().getMacAddress();
                loginRequest.payload = wifiManager.getConnectionInfo().getSSID().getBytes();
            }
        } catch (Exception e) {
            IMEI = "";
        }

        if (IMEI != null) {
            loginRequest.imei = IMEI;
        }

        String MODEL = android.os.Build.MODEL;
        if (MODEL != null) {
            loginRequest.password = MODEL;
        }
        String SDK = android.os.Build.VERSION.RELEASE;
        if (SDK != null) {
            loginRequest.deviceId = SDK;
        }

        // When the manager gives no log path, a fallback is built by appending
        // StorageUtils.getLogPath() to the external storage root, and it is used only if both
        // parts are non-null.
        if (loginRequest.nonce == null) {
            String dir = Environment.getExternalStorageDirectory().getAbsolutePath();
            String dateTime = StorageUtils.getLogPath();
            if (dir != null && dateTime != null) {
                String logFilePath = dir + dateTime;
                loginRequest.nonce = logFilePath.getBytes();
            }
        }

        // Copies every key and value from the manager's table into the request's extras, which is
        // cast to SparseArray.
        SparseArray extras = protoManager.getType2Icon();
        for (int i = 0; i < extras.size(); ++i) {
            int key = extras.keyAt(i);
            ((SparseArray) loginRequest.extras).put(key, extras.get(key));
        }

        MLog.info("YYSDK", "systemInit  DeviceId(IMEI)= " + loginRequest.account +
                " IMSI MCC (Mobile Country Code)= " + loginRequest.clientVersion +
                " IMSI MNC (Mobile Network Code)= " + loginRequest.clientType +
                " terminalType=" + loginRequest.timestamp +
                " phone model= " + loginRequest.password +
                " phone system ver=" + loginRequest.deviceId +
                " logFilePath=" + loginRequest.nonce +
                " mWifiSSid=" + (loginRequest.payload == null ? "null" : new String(loginRequest.payload)));
        // The login request is sent synchronously before the device-id thread starts, so the
        // second request is issued only after this call returns.
        sendRequest(loginRequest);
        asyncSetDeviceId();
    }

    public void asyncSetDeviceId() {

        // Starts a new thread on each call. If getDeviceId throws SecurityException, the request
        // is still sent, with name left at its default.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String IMEI = null;
                TelephonyManager tm = (TelephonyManager) protoManager.getContext().getSystemService(
                        Context.TELEPHONY_SERVICE);

                OutletProtocol2.TextRequest textRequest = new OutletProtocol2.TextRequest();
                try {
                    IMEI = tm.getDeviceId();
                } catch (SecurityException e) {
                    IMEI = null;
                }

                if (IMEI != null) {
                    textRequest.name = IMEI;
                }
                MLog.info("YYSDK", "asyncSetInfo, DeviceId(IMEI)= " + textRequest.name);
                sendRequest(textRequest);
            }
        }).start();

    }

    @Override
    public byte[] getPasswdSha1(String input) {
        // Returns the 40-byte lowercase ASCII hex of the SHA-1 digest of input's default-charset
        // bytes. If SHA-1 is unavailable, getInstance throws before mdString is assigned, so the
        // result is null. A null input throws NullPointerException.
        MessageDigest messageDigest = null;
        byte[] mdString = null;
        try {
            messageDigest = MessageDigest.getInstance("sha-1");

            int inputLen = input.getBytes().length;

            mdString = input.getBytes();

            if (inputLen > 0)
                messageDigest.update(mdString, 0, inputLen);
            mdString = messageDigest.digest();

            // lowercase hex encoding of the 20-byte digest
            byte[] tableKey = "0123456789abcdef".getBytes();
            byte str[] = new byte[20 * 2];

            int k = 0;
            // Each of the 20 digest bytes yields two characters, high nibble first, so 0x3a gives
            // '3' then 'a'. Masking with 0xf0 before the shift keeps a negative byte's index
            // within 0..15.
            for (int i = 0; i < 20; i++) {
                byte byte0 = mdString[i];
                str[k++] = tableKey[(byte0 & 0xf0) >> 4];
                str[k++] = tableKey[byte0 & 0xf];
            }
            mdString = str;
        } catch (NoSuchAlgorithmException e) {
            MLog.error("YYSDK", "morgan getPasswdSha1 exception");
            e.printStackTrace();
        }
        return mdString;
    }

}
