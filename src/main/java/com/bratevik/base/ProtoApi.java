package com.bratevik.base;

/**
 * What the native signal SDK calls back into (through YYSdk): module events, and the caches it
 * keeps on the Java side (LBS addresses, default LBS, client config).
 */
public interface ProtoApi {
    void onEvent(int modType, int eventType, byte[] data);

    byte[] getAntiRes(byte[] data, int type);

    void cacheLbsIp(int appId, byte[] data);

    byte[] getLbsIp(int appId);

    void cacheDynDefLbs(byte[] data);

    byte[] getDynDefLbs();

    void cacheCliConfig(byte[] data);

    byte[] getCliConfig();

    int getISPType();

    void updateNetInfo();
}
