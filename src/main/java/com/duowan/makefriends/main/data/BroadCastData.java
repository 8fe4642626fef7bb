/*
 * Broadcast message record with text, colour, action and a time window, plus a check of whether a
 * user falls outside its target.
 */
package com.duowan.makefriends.main.data;

import java.util.ArrayList;
import java.util.Iterator;

public class BroadCastData {

	public static final String ACTION_TYPE_JUMP_WEB = "jumpWeb";
	public static final String ACTION_TYPE_JUMP_ROOM = "jumpRoom";

	public long uid;
	public ArrayList<Integer> uids;
	public String text;
	public String textColor;
	public String actionType;
	public String actionValue;
	public long startTime;
	public long endTime;

	/**
	 * Returns false when userId is in uids or equals uid. Otherwise it hides only if some target
	 * is set. For example, uid 5 with userId 7 gives true, while uid 0 with empty uids gives
	 * false, so an untargeted broadcast is shown to everyone.
	 */
	public boolean shouldHideForUser(long userId) {
		if (uids != null && uids.size() > 0) {
			for (Iterator<Integer> iterator = uids.iterator(); iterator.hasNext(); ) {
				if (iterator.next() == userId) {
					return false;
				}
			}
		}
		if (uid != 0 && uid == userId) {
			return false;
		} else {
			return uid != 0 || uids != null && uids.size() != 0;
		}
	}
}
