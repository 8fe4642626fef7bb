/*
 * Read-only view over a decoded RowData. Each getter looks up the field id in the map for its type
 * and falls back to a default when the field was not decoded.
 */
package com.bratevik.db.impl;

import com.bratevik.db.Row;

public class RowImpl implements Row {
    private RowData mData;

    public RowImpl(RowData data){
    	this.mData = data;
    }

	@Override
	public int getInt(int fieldId){
        if ( mData.intValues.containsKey(fieldId)) {
        	return mData.intValues.get(fieldId);
		}else{
			return 0;
		}
	}

	@Override
	public boolean getBoolean(int fieldId) {
		if ( mData.boolValues.containsKey(fieldId)) {
			return mData.boolValues.get(fieldId);
		}else{
			return false;
		}
	}

	@Override
	public byte getByte(int fieldId) {
		if ( mData.byteValues.containsKey(fieldId)) {
			return mData.byteValues.get(fieldId);
		}else{
			return 0;
		}
	}

	@Override
	public String getString(int fieldId) {
		if ( mData.stringValues.containsKey(fieldId)) {
			return mData.stringValues.get(fieldId);
		}else{
			return "";
		}
	}

	@Override
	public byte[] getBytes(int fieldId) {
		if ( mData.bytesValues.containsKey(fieldId)) {
			return mData.bytesValues.get(fieldId);
		}else{
			// The missing-field default is a one-element array holding 0, not an empty array.
			return new byte[]{0};
		}
	}
	
	@Override
	public void dump(){
		 // Prints to standard output, not to the Android log.
		 System.out.println(mData.intValues);
		 System.out.println(mData.boolValues);
		 System.out.println(mData.byteValues);
		 System.out.println(mData.stringValues);
	}
}
