package com.duowan.makefriends.common.provider.channel.api;

import com.duowan.makefriends.game.gamelogic.provider.ChannelImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

/**
 * Registers ChannelImpl as the class behind the IChannel interface name, which is kept in a
 * one-entry static set that getApis returns; newImplInstance creates a new ChannelImpl each time.
 */
public final class IChannel_ImplHelper implements IFindImplClz {
	private static Set<String> sameImplClass = new HashSet<>();

	static {
		sameImplClass.add("com.duowan.makefriends.common.provider.channel.api.IChannel");	
	}
	public ChannelImpl newImplInstance(){
		return new ChannelImpl();
	}
	public Set getApis(){
		return sameImplClass;
	}
}
