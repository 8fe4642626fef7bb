/*
 * ORMLite-mapped row of a user's basic profile in the PersonBaseInfos table, keyed by uid.
 */
package com.duowan.makefriends.person.data;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "PersonBaseInfos")
public class PersonBaseInfo{
	
	@DatabaseField
	public String fakeName;

	@DatabaseField
	public String fakePortrait;

	/**
	 * Indexed column holding the record's update time.
	 */
	@DatabaseField(index = true)
	public long updateTime;

	/**
	 * The id column, so each uid has at most one row.
	 */
	@DatabaseField(id = true, index = true)
	public long uid;

	@DatabaseField
	public String birthday;//(出生日期)

	@DatabaseField
	public int portraitStatus;//(头像状态)

	@DatabaseField
	public boolean isHighResolutionPortrait;//(是否有高清的头像)

	@DatabaseField
	public String nickname;//昵称

	@DatabaseField
	public int sex;

	@DatabaseField
	public String portrait;//(头像)

	@DatabaseField
	public String signature;//(签名)

	@DatabaseField
	public String lbsCity;

	@DatabaseField
	public int modifySexType;

	/**
	 * Location stored as a pair of doubles together with the lbsCity text.
	 */
	@DatabaseField
	public double lang;

	@DatabaseField
	public double lat;

	@DatabaseField
	public String motto;
	
}
