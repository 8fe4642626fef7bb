/*
 * Maps the IGameEmotion interface name to EmotionProvider for the hub_annotation lookup: getApis
 * returns a static one-name set, and newImplInstance builds a new EmotionProvider on every call.
 */
package com.duowan.makefriends.common.provider.game;

import com.duowan.makefriends.emotion.provider.EmotionProvider;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IGameEmotion_ImplHelper implements IFindImplClz {
	private static Set<String> sameImplClass = new HashSet<>();
	
    static {
		sameImplClass.add("com.duowan.makefriends.common.provider.game.IGameEmotion");
    }
	
	public IGameEmotion_ImplHelper() {
		
	}

	@Override
    public EmotionProvider newImplInstance() {
        return new EmotionProvider();
    }

    @Override
    public Set getApis() {
	    return sameImplClass;
    }
}
