package com.bratevik.outlet;

/**
 * What the app hands the signal SDK at init.
 */
public class SDKParam {
    /**
     * The app's identity for the SDK: name and version (bytes), numeric version, log level and
     * log path. OutletConstants.PacketBuffer carries the same to ProtoMgrImpl (see toPacketBuffer).
     */
    public static class AppInfo {
        public byte[] appname;
        public byte[] appVer;
        public int verInt;
        public int logLevel;
        public byte[] logPath;

        public OutletConstants.PacketBuffer toPacketBuffer() {
            OutletConstants.PacketBuffer b = new OutletConstants.PacketBuffer();
            b.payloadA = appname;
            b.payloadB = appVer;
            b.payloadC = logPath;
            b.version = logLevel;
            return b;
        }
    }
}
