/*
 * Decodes a list of rows: a count, then that many RowData records, each wrapped in a RowImpl.
 */
package com.bratevik.db.impl;

import android.util.Log;

import com.bratevik.base.Marshallable;
import com.bratevik.db.Row;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

public class RowList extends Marshallable {

    public List<Row> rows = new ArrayList<Row>();

    public RowList() {
    }

	@Override
	public void unmarshall(byte[] data){
		if(data.length == 0){
			Log.i("YYSDK", "get rows error...");
			return;
		}

		ByteBuffer buf = ByteBuffer.wrap(data);
		// Little-endian order is set before any decoding, and every RowData is given this same
		// buffer.
		buf.order(ByteOrder.LITTLE_ENDIAN);
		
		super.unmarshall(buf);
		int count = popInt();
		for (int i = 0; i < count; i++) {
			 RowData rowData = new RowData();
			 rowData.unmarshall(buf);
			 Row row = new RowImpl(rowData);
			 rows.add(row);
		}
	}
}
