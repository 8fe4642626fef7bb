/*
 * Receives raw protocol messages, routes them by command id to AppResponseHandler, and sends
 * requests through the SessionListener. It owns one FlowerRequestSender, one AppResponseHandler
 * and one FlagHolder, each given this manager. It also holds the top and sub session ids. Flower
 * requests use the top id, which stays 0 until setSids is called.
 */
package com.bratevik.app;

import com.bratevik.base.ProtoRequest;
import com.bratevik.base.ProtoResponse;
import com.bratevik.sess.SessionListener;

// 专门管理for APP相关的具体的协议逻辑
public class AppSessionManager {

	long topSid;
	long subSid;
	
	SessionListener session;
	
	FlowerRequestSender flowerRequests;
	FlowerRequestSender getFlowerRequests() { return flowerRequests; }
	
	AppResponseHandler responseHandler;
	AppResponseHandler getResponseHandler() { return responseHandler; }
	
	FlagHolder flagHolder;
	FlagHolder getFlagHolder() { return flagHolder;}
	
	long getTopSid() { return topSid; }
	long getSubSid() { return subSid; }

	
	public AppSessionManager(SessionListener session) {
		this.session = session;

		flowerRequests = new FlowerRequestSender(this);
		responseHandler = new AppResponseHandler(this);
		flagHolder = new FlagHolder(this);

		topSid = 0;
		subSid = 0;
	}
	
	public void dispatchResponse(ProtoResponse response) {
	}
	
	/**
	 * Drops the request without error when there is no session or the request is null.
	 */
	public void sendRequest(ProtoRequest request) {
		if (session == null) {
			return;
		}
		
		if (request == null) {
			return;
		}
		
		session.send(request);
	}
	
	/**
	 * Null payloads and command ids outside the three cases are ignored.
	 */
	public void handleMessage(int commandId, byte[] payload) {
		if (payload == null) {
			return;
		}
		
		switch (commandId) {
		case 0x00002711:
			responseHandler.onConfigResponse(payload);
			break;
		case 0x00002717:
			responseHandler.onCardListResponse(payload);
			break;
		case 0x00002718:
			responseHandler.onAppListResponse(payload);
			break;
		}
	}

	public void setSids(long top, long sub) {
		topSid = top;
		subSid = sub;
	}
	
	/**
	 * Only topSid is passed on; subSid is not used by flower requests.
	 */
	public void sendFlowerQuery(int[] prop) {
		flowerRequests.sendQuery(topSid, prop);
	}
	
	public void sendFlowerUpdate(int[] prop, Boolean open) {
		flowerRequests.sendUpdate(topSid, prop, open);
	}
}
