/*
 * Keeps every database created so far in one list, held by a lazily built single instance, and
 * looks databases up by id with a linear scan.
 */
package com.bratevik.db;

import com.bratevik.db.impl.DatabaseImpl;

import java.util.ArrayList;
import java.util.List;

public class DbManager {

	static private DbManager	 instance = null;
	private List<Database> mListDB = new ArrayList<Database>();

	private DbManager(){
		
	}

	public static DbManager getInstance(){
		if( instance == null){
			instance = new DbManager();
		}
		return instance;
	}


	/**
	 * Appends without checking the id, so two databases with one id can coexist and findDatabase
	 * returns the earlier one.
	 */
	public Database createDatabase(int dbId){
		DatabaseImpl database = new DatabaseImpl(dbId);
		mListDB.add(database);
		return database;
	}

	public Database findDatabase(int dbId){
		for(Database db: mListDB){
			if(db.getId() == dbId){
				return db;
			}
		}
		return null;
	}
	
	public Database getOrCreateDatabase(int dbId){
        Database database = findDatabase( dbId);
        if ( database == null){
        	database = createDatabase(dbId);
        }
        return database;
	}
	
}
