/*
 * Pairs a CardInfoRepertory factory with the one interface name it serves, through the
 * IFindImplClz methods.
 */
package com.duowan.makefriends.voiceroom.cproom.impl;

import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class ICardInfoRepertoryApi_ImplHelper implements IFindImplClz{

	private final static Set<String> sameImplClass = new HashSet<String>();

	static{
		// Added once, when the class loads.
		sameImplClass.add("com.duowan.makefriends.voiceroom.cproom.impl.ICardInfoRepertoryApi");
	}

	@Override
	public CardInfoRepertory newImplInstance() {
		return new CardInfoRepertory();
	}

	@Override
	public Set getApis() {
   	    return sameImplClass;
	}

}
