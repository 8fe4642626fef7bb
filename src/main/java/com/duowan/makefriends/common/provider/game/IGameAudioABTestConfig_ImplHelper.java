/*
 * Maps the IGameAudioABTestConfig interface name to GameAudioABTestConfigImpl for the
 * hub_annotation lookup: getApis returns a static one-name set, and newImplInstance builds a fresh
 * implementation on every call.
 */
package com.duowan.makefriends.common.provider.game;

import com.duowan.makefriends.game.gamelogic.provider.GameAudioABTestConfigImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IGameAudioABTestConfig_ImplHelper implements IFindImplClz {
	private static Set<String> sameImplClass = new HashSet<>();
	
    static {
		sameImplClass.add("com.duowan.makefriends.common.provider.game.IGameAudioABTestConfig");
    }
	
	public IGameAudioABTestConfig_ImplHelper() {
		
	}

	@Override
    public GameAudioABTestConfigImpl newImplInstance() {
        return new GameAudioABTestConfigImpl();
    }

    @Override
    public Set getApis() {
	    return sameImplClass;
    }
}
