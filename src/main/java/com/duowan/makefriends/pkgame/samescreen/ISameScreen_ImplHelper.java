/*
 * Maps a lookup to the SameScreenImpl class name; the argument is ignored, so every input gets
 * that same name.
 */
package com.duowan.makefriends.pkgame.samescreen;

import com.silencedut.hub_annotation.IFindImplClz;

public final class ISameScreen_ImplHelper implements IFindImplClz {
	private static String implCanonicalName = "com.duowan.makefriends.pkgame.samescreen.SameScreenImpl";	

	@Override
	public String getImplClsName(String clsName) {
		return implCanonicalName;
	}	
}
