/*
 * Routes incoming login-channel packets by their seq value. A few values get dedicated handlers
 * that unmarshall a specific packet type, and all other values fall through to a table lookup that
 * builds a packet class by reflection. Each decoded packet is handed to the owning LoginImp, which
 * passes it to its registered watchers. Several paths also forward the raw or re-marshalled bytes
 * to the OutletClient singleton's event handler. The class table is filled once in the constructor
 * and only read afterwards.
 */
package com.bratevik.login;

import android.util.SparseArray;

import com.duowan.mobile.utils.MLog;
import com.bratevik.outlet.OutletClient;
import com.bratevik.outlet.LoginEvent;
import com.bratevik.outlet.OutletProtocol;

public class LoginEventHandler {

    /**
     * Maps a seq value to the packet class that onEvent instantiates; a value with no entry is
     * logged and dropped. Each class needs an accessible no-argument constructor, because
     * newInstance is used.
     */
    private SparseArray<Class<? extends OutletProtocol.BaseOutletPacket>> mMapProtocol = new SparseArray<Class<? extends OutletProtocol.BaseOutletPacket>>();

    /**
     * Owner that receives every decoded packet through notifyListeners.
     */
    private LoginImp mLogin;

    public LoginEventHandler(LoginImp b) {
        mLogin = b;
        mMapProtocol.put(2, OutletProtocol.PingPacket.class);
        mMapProtocol.put(7, OutletProtocol.ResultCodePacket.class);
        mMapProtocol.put(8, OutletProtocol.UploadInfoPacket.class);
        mMapProtocol.put(11, LoginEvent.ETMyInfo.class);
        mMapProtocol.put(29, OutletProtocol.ChannelConfigPacket.class);
        mMapProtocol.put(12, OutletProtocol.ChannelRoutePacket.class);
        mMapProtocol.put(1000, OutletProtocol.ServiceStatusPacket.class);

        mMapProtocol.put(13, OutletProtocol.ChallengePacket.class);
        mMapProtocol.put(15, OutletProtocol.ChannelListPacket.class);

        mMapProtocol.put(16, OutletProtocol.ExtraMapPacket.class);
        mMapProtocol.put(17, OutletProtocol.ChannelStatusPacket.class);
        mMapProtocol.put(18, OutletProtocol.TimestampPairPacket.class);
        mMapProtocol.put(19, LoginEvent.ETLoginKickoff.class);
        mMapProtocol.put(20, OutletProtocol.EmptyPacket.class);
        mMapProtocol.put(22, OutletProtocol.ChannelUserListPacket.class);
        mMapProtocol.put(23, OutletProtocol.SessionTimePacket.class);
        mMapProtocol.put(31, OutletProtocol.TimestampMapPacket.class);
        mMapProtocol.put(10011, OutletProtocol.UserInfoPacket.class);
        mMapProtocol.put(32, OutletProtocol.TimedAckPacket.class);
    }

    /**
     * Branches on seq, not uri; uri is only passed through to the handlers and to notifyEvent.
     * Values 999 and 10004 are forwarded as raw bytes and are neither decoded nor shown to
     * watchers. For example, seq 15 reaches the default branch and is decoded as a
     * ChannelListPacket.
     */
    public void dispatch(int uri, int seq, byte[] payload) {
        switch (seq) {
        case 10002: {
            onPushMessage(uri, seq, payload);
            break;

        }
        case 40: {
            onLoginResponse(uri, seq, payload);
            break;
        }
        case 10005: {
            onPingSdkWithDataBinRes(uri, seq, payload);
            break;
        }

        case 999: {
            OutletClient.getInstance().getEventHandler().notifyEvent(uri, seq, payload);
            break;
        }

        case 10006: {
            onReportApRtt(uri, seq, payload);
            break;
        }

        case 10004: {
            OutletClient.getInstance().getEventHandler().notifyEvent(uri, seq, payload);
            break;
        }
        default:
            // TODO 没有发ACK
            onEvent(seq, payload);
            break;
        }

    }

    private void onEvent(int uri, byte[] payload) {

        try {
            Class<? extends OutletProtocol.BaseOutletPacket> detail = mMapProtocol.get(uri);
            if (detail == null) {
                MLog.info("YYSDK", "LoginEventHandler::onEvent, invalid type="
                        + uri);
                return;
            }
            // Only InstantiationException and IllegalAccessException are caught below, and they
            // are only logged; anything thrown by unmarshall propagates to the caller of dispatch.
            OutletProtocol.BaseOutletPacket test = detail.newInstance();
            test.unmarshall(payload);
            // 通知所有监听者
            mLogin.notifyListeners(test);

        } catch (InstantiationException e) {
            MLog.info("YYSDK",
                    "LoginEventHandler::onEvent, exception!!! type="
                            + uri);
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            MLog.info("YYSDK",
                    "LoginEventHandler::onEvent, exception!!! type="
                            + uri);
            e.printStackTrace();
        }

        return;
    }

    /**
     * Decodes the reply as a LoginResNGEvent. Only a resultCode2 of 200 refreshes LoginInfo from
     * the native SDK and forwards the raw bytes, and the refresh runs first, so anything reading
     * LoginInfo on that forward sees the new values. Watchers are notified whatever the result
     * code is.
     */
    public void onLoginResponse(int uri, int seq, byte[] payload) {
        OutletProtocol.PushNotifyPacket packet = new LoginEvent.LoginResNGEvent();
        packet.unmarshall(payload);

        if (packet.resultCode2 == 200) {
            LoginInfo.getInstance().loadFromSdk();

            OutletClient.getInstance().getEventHandler().notifyEvent(uri, seq, payload);
        }
        // 通知所有监听者
        mLogin.notifyListeners(packet);


    }

    /**
     * Forwards the raw bytes first, then parses a session token from the same payload and passes
     * it to the watchers.
     */
    public void onPushMessage(int uri, int seq, byte[] payload) {
        OutletClient.getInstance().getEventHandler().notifyEvent(uri, seq, payload);
        OutletProtocol.SessionTokenPacket tokenPacket = new OutletProtocol.SessionTokenPacket();
        tokenPacket.parseToken(payload);
        // 通知所有监听者
        mLogin.notifyListeners(tokenPacket);
    }

    private void onPingSdkWithDataBinRes(int uri, int seq, byte[] payload) {
        OutletProtocol.MicStatusPacket packet = new OutletProtocol.MicStatusPacket();
        packet.unmarshall(payload);
        // extraId is overwritten with the local receive time in milliseconds before logging and
        // before re-marshalling. As a result, the forwarded bytes carry this timestamp instead of
        // the value that arrived.
        packet.extraId = System.currentTimeMillis();
        MLog.info("YYSDK",
                "LoginEventHandler::onPingSdkWithDataBinRes: reqTime:" + packet.channelId
                        + ", cppRecvTime:" + packet.subId
                        + ", resTime:" + packet.extraId
                        + ", data len:" + (packet.data == null ? 0 : packet.data.length));

        mLogin.notifyListeners(packet);

        // The forward below uses these re-marshalled bytes, not the original payload.
        byte[] notifyPayload = packet.marshall();

        OutletClient.getInstance().getEventHandler().notifyEvent(uri, seq, notifyPayload);

    }

    /**
     * Unlike onPushMessage, this notifies watchers before forwarding the raw bytes.
     */
    private void onReportApRtt(int uri, int seq, byte[] payload) {
        OutletProtocol.StatusPacket packet = new OutletProtocol.StatusPacket();
        packet.unmarshall(payload);

        mLogin.notifyListeners(packet);
        OutletClient.getInstance().getEventHandler().notifyEvent(uri, seq, payload);
    }

}
