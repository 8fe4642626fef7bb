/*
 * Ordered parameter map: a Bundle holds the values, and a parallel key list records insertion
 * order, which toString, the index lookups and addAll all follow. Every write and removal updates
 * both, and they must stay in step for index-based access to return matching keys and values.
 */
package com.yy.android.sharesdk.http;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class RequestParameters {
	private Bundle mParameters = new Bundle();
    private List<String> mKeys = new ArrayList<String>();

    public RequestParameters () {
    }

    public List<String> keys() {
        return mKeys;
    }
    
    public List<String> keySet() {
        return keys();
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    /**
     * An existing key keeps its position and only its value is replaced, while a new key is
     * appended; for example, put a, put b, then put a again gives the order [a, b].
     */
    public void put(String key, String value) {
        if (mKeys.contains(key)) {
            mParameters.putString(key, value);
        } else {
            mKeys.add(key);
            mParameters.putString(key, value);
        }
    }

    public void put(String key, byte[] value) {
        if (mKeys.contains(key)) {
            mParameters.putByteArray(key, value);
        } else {
            mKeys.add(key);
            mParameters.putByteArray(key, value);
        }
    }

    /**
     * Renders each key in insertion order as [key=value], for example "[a=1][b=2]", reading every
     * value as a string.
     */
    public String toString() {
    	StringBuilder sb = new StringBuilder();
    	for (String key : mKeys) {
    		sb.append("[");
    		sb.append(key);
    		sb.append("=");
    		sb.append(mParameters.getString(key));
    		sb.append("]");
    	}
    	
    	return sb.toString();
    }
    
    public void remove(String key) {
        mKeys.remove(key);
        mParameters.remove(key);
    }
    
    /**
     * The key at the index is looked up first, so an index outside 0..size-1 throws from the list
     * before anything is removed.
     */
    public void remove(int location) {
        String key = mKeys.get(location);
        mParameters.remove(key);
        mKeys.remove(key);
    }

    public int getLocation (String key) {
        return mKeys.contains(key) ? mKeys.indexOf(key) : -1;
    }

    /**
     * An out-of-range index yields an empty string rather than throwing, unlike getValue(int).
     */
    public String getKey (int location) {
        return (location >= 0 && location < mKeys.size()) ? mKeys.get(location) : "";
    }
    
    public String getString(String key) {
    	String rlt = mParameters.getString(key);
        return rlt;
    }
    
    public String getValue(String key) {
        return getString(key);
    }

    public String getValue (int location) {
        String key = mKeys.get(location);
        String rlt = mParameters.getString(key);
        return rlt;
    }

    public int size () {
        return mKeys.size();
    }

    public void addAll(RequestParameters requestParameters) {
        for (int i = 0; i < requestParameters.size(); i++) {
            put(requestParameters.getKey(i), requestParameters.getValue(i));
        }
    }

    public void clear() {
        mKeys.clear();
        mParameters.clear();
    }

    public byte[] getByteArray(String key) {
        return mParameters.getByteArray(key);
    }
    
    public boolean containsKey(String key) {
        return mKeys.contains(key);
    }
}
