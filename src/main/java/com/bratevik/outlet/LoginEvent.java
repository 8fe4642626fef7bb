package com.bratevik.outlet;

/**
 * The events of the login module (module type 0), under the names the app uses. The packets
 * themselves, with their wire layouts, are OutletProtocol's (inherited here as member types);
 * the ET* forms add the field names of the newer callers. OutletProtocol.mapErrorCode gives the
 * message number of each packet's command id (kickoff 19 -> 10019, my info 11 -> 10011, login
 * result 40 -> 110004).
 */
public class LoginEvent extends OutletProtocol {

    /** Kicked off by the server: the reason text and code. */
    public static class ETLoginKickoff extends ChannelBlobPacket {
        public byte[] strReason;
        public int uReason;

        @Override
        public void unmarshall(byte[] bytes) {
            super.unmarshall(bytes);
            strReason = blob;
            uReason = blobLen;
        }
    }

    /** The logged-in user's own info. */
    public static class ETMyInfo extends ChannelConfigAckPacket {
        public ChannelConfigInfo uinfo;

        @Override
        public void unmarshall(byte[] bytes) {
            super.unmarshall(bytes);
            uinfo = configAck;
        }
    }

    /** The server's answer to a login: its result code and the auth data to hand on. */
    public static class LoginResNGEvent extends PushNotifyPacket {
        public int uSrvResCode;
        public byte[] strAuthData;

        @Override
        public void unmarshall(byte[] bytes) {
            super.unmarshall(bytes);
            uSrvResCode = resultCode2;
            strAuthData = data2;
        }
    }
}
