/*
 * Reads one row by id, or all rows, of a table.
 */
package com.bratevik.db;

import java.util.List;

public interface Table {
	Row getRow(int rowId);
	List<Row> getAllRows();
}
