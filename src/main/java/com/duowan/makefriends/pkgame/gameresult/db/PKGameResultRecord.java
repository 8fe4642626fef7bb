/*
 * Keeps one opponent's PK win and loss tallies for a single day as an ORMLite table row. The
 * three-argument constructor stamps the row with the start of the current day. updateResult bumps
 * one counter, and isSame treats two rows as the same when they share the target uid and day,
 * whatever their ids.
 */
package com.duowan.makefriends.pkgame.gameresult.db;

import com.duowan.makefriends.common.INoProGuard;
import com.duowan.makefriends.msg.util.TimeUtil;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 记录一天内的pk输赢情况
 */

@DatabaseTable
public class PKGameResultRecord implements INoProGuard {

	/**
	 * Filled in by the database on insert, so rows built in memory start at 0.
	 */
	@DatabaseField(generatedId = true)
	private int id;

	/**
	 * Indexed because the repository looks rows up by targetUid.
	 */
	@DatabaseField(index = true)
	private long targetUid;

	@DatabaseField
	private int winCount;

	@DatabaseField
	private int failCount;

	/**
	 * Day-start value from TimeUtil.getDayStartTimeStamp; the repository deletes rows whose stamp
	 * is older than today's.
	 */
	@DatabaseField
	private long timeStamp;

	/**
	 * No-argument constructor that ORMLite needs to build rows read from the table.
	 */
	public PKGameResultRecord(){

	}

	public PKGameResultRecord(long targetUid, int win, int fail){
		this.targetUid = targetUid;
		this.winCount = win;
		this.failCount = fail;
		this.timeStamp = TimeUtil.getDayStartTimeStamp();
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setTargetUid(long targetUid) {
		this.targetUid = targetUid;
	}

	public void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}

	public void setWinCount(int winCount) {
		this.winCount = winCount;
	}

	public void setFailCount(int failCount) {
		this.failCount = failCount;
	}

	public long getTargetUid() {
		return targetUid;
	}

	public int getWinCount() {
		return winCount;
	}

	public int getFailCount() {
		return failCount;
	}

	// 1: victory, 2: failure
	public void updateResult(int result) {
		// Codes other than 1 and 2 change nothing, so a result of 3 leaves a 2–1 record at 2–1.
		switch (result) {
			case 1:
				winCount++;
				break;
			case 2:
				failCount++;
				break;
			default:
				break;
		}
	}

	public static boolean isSame(PKGameResultRecord left, PKGameResultRecord right) {
		// Returns false if either side is null, and ignores the tallies and ids.
		return left != null && right != null && left.targetUid == right.targetUid && left.timeStamp == right.timeStamp;
	}

	public long getTimeStamp() {
		return timeStamp;
	}
}
