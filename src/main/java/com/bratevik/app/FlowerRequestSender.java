package com.bratevik.app;

import com.bratevik.outlet.OutletProtocol3;

/**
 * Builds ChannelModePacket requests for flower properties and passes them to the manager's
 * sendRequest. A query uses mode 1.
 */
public class FlowerRequestSender {

	AppSessionManager manager;
	
	public FlowerRequestSender(AppSessionManager manager) {
		this.manager = manager;
	}
	
	void sendQuery(long sid, int[] prop) {
		if (prop == null) {
			return;
		}
		
		OutletProtocol3.ChannelModePacket cmp = new OutletProtocol3.ChannelModePacket();
		cmp.ids = prop;
		cmp.mode = 1;
		cmp.setSid(sid);
		
		manager.sendRequest(cmp);
	}
	
	void sendUpdate(long sid, int[] prop, Boolean mode) {
		// Skips sending only when there are no ids and mode is false. mode true sends mode 4 even
		// with null ids, and false sends mode 3.
		if (prop == null && !mode) {
			return;
		}
		
		OutletProtocol3.ChannelModePacket cmp = new OutletProtocol3.ChannelModePacket();
		cmp.ids = prop;
		cmp.setSid(sid);
		
		if (mode) {
			cmp.mode = 4;
		} else {
			cmp.mode = 3;
		}
		
		manager.sendRequest(cmp);
	}
}
