/*
 * Static shortcuts that forward the create, find and find-or-create calls for databases to the
 * single DbManager instance.
 */
package com.bratevik.db;

public class DbAccessor {

	
	public static Database createDatabase(int dbId){
		        return DbManager.getInstance().createDatabase(dbId);
	}

	public static Database findDatabase(int dbId){
				return DbManager.getInstance().findDatabase(dbId);
	}

	public static Database getOrCreateDatabase(int dbId){
        return DbManager.getInstance().getOrCreateDatabase(dbId);
	}
}
