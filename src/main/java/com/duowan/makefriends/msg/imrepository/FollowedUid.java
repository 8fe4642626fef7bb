/*
 * ORMLite table row that holds only a followed user's uid, which is also its primary key.
 */
package com.duowan.makefriends.msg.imrepository;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class FollowedUid implements Cloneable {

	@SuppressWarnings("unused")
	@DatabaseField(id = true)
	public long uid;

}
