/*
 * Maps one follow relation, with both user ids and both names, to the User_FollowInfo table, keyed
 * by a string built from the two ids.
 */
package com.garvato.core.user;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 关注关系
 *
 */
@DatabaseTable(tableName = "User_FollowInfo")
public class FollowInfo {
	public static final String FOLLOWING_ID_COLUMN = "followingId";
	public static final String FOLLOWER_ID_COLUMN = "followerId";

	/**
	 * 被关注人ID
	 */
	@DatabaseField(columnName = FOLLOWING_ID_COLUMN)
	public long followingId;

	/**
	 * 关注人ID
	 */
	@DatabaseField(columnName = FOLLOWER_ID_COLUMN)
	public long followerId;

	@DatabaseField
    public String followerName;

    @DatabaseField
    public String followingName;

	/**
	 * ORMLite reads and writes this key through the getter and setter, so saving a row builds the
	 * key lazily.
	 */
	@DatabaseField(id = true, useGetSet = true)
	private String pairKey;

	public String getPairKey() {
		if (pairKey == null) {
			// The key is built on first read, so both ids must be set before it is read; follower
			// 7 following 9 gives "7 9".
			pairKey = followerId + " " + followingId;
		}
		return pairKey;
	}

	public void setPairKey(String pairKey) {
		this.pairKey = pairKey;
	}
}
