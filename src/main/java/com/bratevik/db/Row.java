/*
 * Typed reads of one row's fields by numeric field id, plus a dump.
 */
package com.bratevik.db;

public interface Row {

	int getInt(int fieldId);
	boolean getBoolean(int fieldId);
	byte getByte(int fieldId);
	String getString(int fieldId);
	byte[] getBytes(int fieldId);	
	
	void dump();
	
}
