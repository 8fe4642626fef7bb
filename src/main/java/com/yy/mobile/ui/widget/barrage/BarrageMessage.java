/*
 * Plain data holder for a barrage message: counters and flags plus a list of payloads. Each
 * payload keeps every field as a string, and DefaultBullet later parses timestamp and uid into
 * longs.
 */
package com.yy.mobile.ui.widget.barrage;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹幕消息
 */
public class BarrageMessage {

	public int count;
	public boolean enabled = false;
	public int limit = -1;
	public List<Payload> payloads = new ArrayList<Payload>();

	/**
	 * Message Payload 
	 */
	public static class Payload {
		/**
		 * Message content
		 */
		public String content;
		// send timestamp
		public String timestamp;
		public String extra;
		public String extraInfo;
		public String senderIcon;
		public String senderName;
		//发送者id
		public String uid;
		public String senderRole;
	}
}
