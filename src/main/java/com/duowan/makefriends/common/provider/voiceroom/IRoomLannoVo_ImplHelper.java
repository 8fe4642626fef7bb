package com.duowan.makefriends.common.provider.voiceroom;

import com.duowan.makefriends.voiceroom.common.impl.RoomLannoVoImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

/**
 * Maps the IRoomLannoVo name to RoomLannoVoImpl; the name is a string, so the compiler will
 * not catch a rename.
 */
public final class IRoomLannoVo_ImplHelper implements IFindImplClz{

	private static Set<String> sameImplClass = new HashSet<>();
    static {
        sameImplClass.add("com.duowan.makefriends.common.provider.voiceroom.IRoomLannoVo");
	}

	@Override
	public RoomLannoVoImpl newImplInstance() {
      return new RoomLannoVoImpl();
    }

	@Override
	public Set getApis() {
      return sameImplClass;
    }

}
