/*
 * Database with an integer id that hands out its tables by id.
 */
package com.bratevik.db;

public interface Database {

    int getId();
	Table getTable(int tableId);

}
