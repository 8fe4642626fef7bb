/*
 * Lets the hub lookup find the implementation of IPKGameResultLogic by returning the name of
 * PKGameResultLogic.
 */
package com.duowan.makefriends.pkgame.gameresult;

import com.silencedut.hub_annotation.IFindImplClz;

@SuppressWarnings("unchecked")
public final class IPKGameResultLogic_ImplHelper implements IFindImplClz {
	private static String implCanonicalName = "com.duowan.makefriends.pkgame.gameresult.PKGameResultLogic";

	@Override
	public String getImplClsName(String apiCanonicalName) {
		// The requested API name is ignored, so every lookup gets the same class name.
		return implCanonicalName;
	}

}
