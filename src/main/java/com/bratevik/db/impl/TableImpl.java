/*
 * Fetches raw row bytes from the native layer through YYSdk on every call and decodes them: one
 * row via RowData, or all rows via RowList.
 */
package com.bratevik.db.impl;

import android.util.Log;

import com.bratevik.db.Row;
import com.bratevik.db.Table;
import com.bratevik.jni.YYSdk;

import java.util.List;

public class TableImpl implements Table {
	private int mDbId = 0;
	private int mTableId = 0;

	public TableImpl(int dbId, int tableId){
		mDbId = dbId;
		mTableId = tableId;
	}

	@Override
	public Row getRow(int rowId) {
		
		byte[] data = YYSdk.getRow(mDbId, mTableId, rowId);
		Log.i("YYSDK", "==========getRow, data.length=" + data.length);
		RowData rowData = new RowData();
		// An empty result yields a row whose getters all return defaults.
		rowData.unmarshall(data);   //data from proto
		
		Row row = new RowImpl(rowData);
		return row;
	}

	@Override
	public List<Row> getAllRows() {

		byte[] data = YYSdk.getAllRows(mDbId, mTableId);
		
		RowList rowList = new RowList();
		rowList.unmarshall(data);

		return rowList.rows;
	}
}
