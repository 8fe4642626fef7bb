/*
 * Fetches field dwUid from row 1 of the login table in database 0, widened to an unsigned value.
 */
package com.bratevik.db;

public class LoginUidReader {

	public static long getLoginUid(){
		return DbAccessor.getOrCreateDatabase(0)
			.getTable(ProtoTable.TABLE_ID.E_TBL_LOGINUINFO.ordinal())
			.getRow(1)
			.getInt(ProtoTable.LOGINUINFO.dwUid.ordinal())&0xffffffffL;
	}
}
