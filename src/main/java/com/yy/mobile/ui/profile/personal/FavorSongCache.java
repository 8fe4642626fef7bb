/*
 * Keeps one process-wide holder of the last song list given to setCache; FavorSongActivity reads
 * it as its offline fallback. newInstance always returns that lazily created instance.
 */
package com.yy.mobile.ui.profile.personal;

import com.garvato.core.shenqu.ShenquDetailMarshall;

import java.util.List;

public class FavorSongCache {
	private static FavorSongCache favorSongCache;
	private List<ShenquDetailMarshall> mList;
	public static FavorSongCache newInstance(){
		if(favorSongCache == null){
			favorSongCache = new FavorSongCache();
		}
		return favorSongCache;
	}
	
	public void setCache(List<ShenquDetailMarshall> list){
		// Keeps the given reference itself.
		mList = list;
	}
	public List<ShenquDetailMarshall> getCache(){
		return mList ;
	}
}
