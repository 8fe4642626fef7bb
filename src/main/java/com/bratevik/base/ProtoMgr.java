package com.bratevik.base;

import android.content.Context;

/**
 * The owner of the signal SDK's modules. It answers the native callbacks (ProtoApi) with its
 * own dispatch and stores, and sends the modules' requests.
 */
public interface ProtoMgr extends ProtoApi {
    Context getContext();

    int sendRequest(ProtoReq req);

    void dispatchMessage(int modType, int cmd, byte[] data);

    byte[] encryptData(byte[] params, int length);

    int getSvcState();

    void initService();

    void saveLbsIp(int appId, byte[] data);

    byte[] loadLbsIp(int appId);

    void saveDynDefaultLbs(byte[] lbsData);

    byte[] loadDynDefaultLbs();

    void saveClientConfig(byte[] cfgData);

    byte[] loadClientConfig();

    @Override
    default void onEvent(int modType, int eventType, byte[] data) {
        dispatchMessage(modType, eventType, data);
    }

    @Override
    default byte[] getAntiRes(byte[] data, int type) {
        return encryptData(data, type);
    }

    @Override
    default void cacheLbsIp(int appId, byte[] data) {
        saveLbsIp(appId, data);
    }

    @Override
    default byte[] getLbsIp(int appId) {
        return loadLbsIp(appId);
    }

    @Override
    default void cacheDynDefLbs(byte[] data) {
        saveDynDefaultLbs(data);
    }

    @Override
    default byte[] getDynDefLbs() {
        return loadDynDefaultLbs();
    }

    @Override
    default void cacheCliConfig(byte[] data) {
        saveClientConfig(data);
    }

    @Override
    default byte[] getCliConfig() {
        return loadClientConfig();
    }

    /** The carrier of the current network; 0 when it is not known. */
    @Override
    default int getISPType() {
        return 0;
    }

    /** The native side asks for fresh network information; the state service answers it. */
    @Override
    default void updateNetInfo() {
        initService();
    }
}
