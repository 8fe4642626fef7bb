/*
 * Callbacks a client implements to receive red packet grab responses, grab request errors and grab
 * broadcasts.
 */
package com.garvato.core.redpacket;

import com.garvato.core.ICoreClient;

public interface IRedPacketClient extends ICoreClient {
    public void onGrabRedPacketRsp(GrabRedPacketInfo rsp);
    public void onGrabRedPacketReqError();
    public void onGrabRedPacketBroadCast(GrabRedPacketInfo rsp);
}
