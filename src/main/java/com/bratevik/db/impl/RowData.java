/*
 * Decodes one row into five maps keyed by field id, one map per value type, which RowImpl reads.
 * Both decoders read the same layout: five sections in the order int, byte, boolean, byte array
 * and UTF-8 string. Each section is an int count followed by that many pairs, each an int key and
 * a value. The byte-array form starts a fresh decode, while RowList uses the ByteBuffer form on
 * one buffer shared across rows.
 */
package com.bratevik.db.impl;

import android.util.Log;

import com.bratevik.base.Marshallable;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class RowData extends Marshallable{

    /**
     * These maps are public and filled in place by unmarshall, so decoding twice into one object
     * merges the second row into the first.
     */
    public Map<Integer, Integer> intValues = new HashMap();
    public Map<Integer, Byte> byteValues = new HashMap();
    public Map<Integer, Boolean> boolValues = new HashMap();
    public Map<Integer, String> stringValues = new HashMap();
    public Map<Integer, byte[]> bytesValues = new HashMap();
	
    @Override
	public void unmarshall(byte[] data){
		
		// An empty array leaves every map empty, so RowImpl returns its default for each field.
		if(data.length == 0){
        	Log.i("YYSDK", "no such row...");
        	return;
        }
    	super.unmarshall(data);
    	
        int count = popInt();
        
        for( int i = 0; i < count; i++){
        	// A repeated key overwrites the earlier value, as HashMap.put does.
        	int key = popInt();
        	int value = popInt();
        	intValues.put(key,value);
        }
        count = popInt();
        for( int i = 0; i < count; i++){
        	int key = popInt();
        	byte value = popByte();
        	byteValues.put(key,value);
        }
        count = popInt();
        for( int i = 0; i < count; i++){
        	int key = popInt();
        	boolean value = popBool();
        	boolValues.put(key, value);
        }
        count = popInt();
        for( int i = 0; i < count; i++){
        	int key = popInt();
        	byte[] value = popBytes();
        	bytesValues.put(key, value);
        }
        count = popInt();
        for( int i = 0; i < count; i++){
        	int key = popInt();
        	String value = popString16UTF8();
        	stringValues.put( key, value);
        }
    }	
	
    @Override
    public void unmarshall(ByteBuffer data){
    	
    	super.unmarshall(data);
    	
    	// Unlike the byte-array form, this one skips a header before the first count.
    	skipHeader();
    	
        int count = popInt();

        for( int i = 0; i < count; i++){
        	int key = popInt();
        	int value = popInt();
        	intValues.put(key,value);
        }

        count = popInt();
        for( int i = 0; i < count; i++){

        	int key = popInt();
        	byte value = popByte();
        	byteValues.put(key,value);
        }

        count = popInt();
        for( int i = 0; i < count; i++){
        	int key = popInt();
        	boolean value = popBool();
        	boolValues.put(key, value);
        }

        count = popInt();
        for( int i = 0; i < count; i++){
        	int key = popInt();
        	byte[] value = popBytes();
        	bytesValues.put(key, value);
        }

        count = popInt();
        for( int i = 0; i < count; i++){
        	int key = popInt();
        	String value = popString16UTF8();
        	stringValues.put( key, value);
        }

    }

}
