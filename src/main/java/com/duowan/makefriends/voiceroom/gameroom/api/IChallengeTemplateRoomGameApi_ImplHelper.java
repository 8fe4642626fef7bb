/*
 * Registers ChallengeTemplateRoomGameImpl as the implementation of IChallengeTemplateRoomGameApi
 * through the IFindImplClz contract. getApis returns a set holding only the interface name, and
 * newImplInstance builds a new implementation on every call.
 */
package com.duowan.makefriends.voiceroom.gameroom.api;

import com.duowan.makefriends.voiceroom.gameroom.impl.ChallengeTemplateRoomGameImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

public final class IChallengeTemplateRoomGameApi_ImplHelper implements IFindImplClz {
    public IChallengeTemplateRoomGameApi_ImplHelper() {
    }

    private static Set<String> sameImplClass;

    static{
        sameImplClass = new HashSet<>();
        sameImplClass.add(IChallengeTemplateRoomGameApi.class.getName());
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }

    @Override
    public ChallengeTemplateRoomGameImpl newImplInstance() {
        return new ChallengeTemplateRoomGameImpl();
    }
}
