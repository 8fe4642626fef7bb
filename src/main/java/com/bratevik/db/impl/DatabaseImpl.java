/*
 * Holds only its id. Each getTable call builds a new TableImpl, so nothing is cached and rows are
 * fetched each time they are read.
 */
package com.bratevik.db.impl;

import com.bratevik.db.Database;
import com.bratevik.db.Table;

public class DatabaseImpl implements Database {
	private int mDbId = 0;

	public DatabaseImpl(int dbId){
		mDbId = dbId;
	}

	@Override
	public Table getTable(int tableId){
		TableImpl table = new TableImpl(mDbId, tableId);
		return table;
	}
    
	@Override
	public int getId(){
		return mDbId;
	}
}
