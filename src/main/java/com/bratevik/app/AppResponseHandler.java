/*
 * Checks incoming app and card lists against the fixed set of installed app types, and forwards
 * the checked list to AppSessionManager. Both list handlers decode the bytes into an
 * acknowledgement and keep only numbers whose AppType is in the defaults. Each kept number also
 * gets a freshly created slot in the shared Apps registry. Handlers are reached through
 * AppSessionManager.handleMessage.
 */
package com.bratevik.app;

import com.bratevik.base.Apps.AppType;
import com.bratevik.outlet.ProtoHelper;

import java.util.ArrayList;

public class AppResponseHandler {

	AppSessionManager manager;
	
	public AppResponseHandler(AppSessionManager manager) {
		this.manager = manager;
	}
	
	/**
	 * Example: values [1, 7, 50014] give APP_FLOWER, APP_INVALID and APP_JOB; 7 has no matching
	 * type and is dropped, so [1, 50014] is dispatched. Repeated numbers are kept as often as they
	 * appear.
	 */
	void onAppListResponse(byte[] data) {
		ProtoHelper.IntArrayAck ack = new ProtoHelper.IntArrayAck();
		ack.unmarshall(data);
		
		ArrayList<Integer> validated = new ArrayList<Integer>();
		for (int i = 0; i < ack.values.length; i++) {
			int appNum = ack.values[i];
			// valueOf(int) scans every type and returns APP_INVALID for an unknown number, so it
			// never yields null here.
			AppType type = AppType.valueOf(appNum);
			
			// 是一个有效的APP吗?
			if (!com.bratevik.base.Apps.defaultAppTypes.contains(type)) {
				continue;
			}
			
			//防止未指定的app 返回NULL
			if (com.bratevik.base.Apps.getInstance().addApp(type).getApp(type) != null) {
				validated.add(appNum);
			}
		}
		
		// 构造一个ack
		int validatedSize = validated.size();
		// With nothing valid, no ack is built and nothing is dispatched.
		if (validatedSize == 0) {
			return;
		}
		
		ProtoHelper.IntArrayAck ack2 = new ProtoHelper.IntArrayAck();
		ack2.values = new int[validatedSize];
		
		int index = 0;
		for (Integer e : validated) {
			ack2.values[index] = e;
			index++;
		}
		
		manager.dispatchResponse(ack2);
	}
	
	/**
	 * Same filter as the app list, but it reads the sids array and maps each sid through AppType.
	 */
	void onCardListResponse(byte[] data) {
		ProtoHelper.SidArrayAck ack = new ProtoHelper.SidArrayAck();
		ack.unmarshall(data);
		
		ArrayList<Integer> validated = new ArrayList<Integer>();
		for (int i = 0; i < ack.sids.length; i++) {
			int appNum = ack.sids[i];
			AppType type = AppType.valueOf(appNum);
			
			// 是一个有效的APP吗?
			if (!com.bratevik.base.Apps.defaultAppTypes.contains(type)) {
				continue;
			}
			
			//防止未指定的app 返回NULL
			if (com.bratevik.base.Apps.getInstance().addApp(type).getApp(type) != null) {
				validated.add(appNum);
			}
		}
		
		// 构造一个ack
		int validatedSize = validated.size();
		if (validatedSize == 0) {
			return;
		}
		
		ProtoHelper.SidArrayAck ack2 = new ProtoHelper.SidArrayAck();
		ack2.sids = new int[validatedSize];
		
		int index = 0;
		for (Integer e : validated) {
			ack2.sids[index] = e;
			index++;
		}
		
		manager.dispatchResponse(ack2);
	}
	
	public void onConfigResponse(byte[] data) {
		ProtoHelper.JoinSessionAck ack = new ProtoHelper.JoinSessionAck();
		ack.unmarshall(data);
	}
	
}
