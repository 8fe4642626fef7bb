package com.duowan.makefriends.x5engine.gameweb.api;

import com.duowan.makefriends.x5engine.gameweb.GameConsoleLogApiImpl;
import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

/**
 * @see IFindImplClz
 */
@SuppressWarnings({"unused"})
public final class IGameConsoleLogApi_ImplHelper implements IFindImplClz{
    // Names of the API interfaces this implementation serves; getApis returns this same shared
    // set.
    private static Set<String> sameImplClass = new HashSet<String>();

    static {
        sameImplClass.add("com.duowan.makefriends.x5engine.gameweb.api.IGameConsoleLogApi");
    }

    /**
     * Return new implementation instance of the IGameConsoleLogApi interface.
     *
     * @see com.duowan.makefriends.x5engine.gameweb.GameConsoleLogApiImpl
     */
    @Override
    public GameConsoleLogApiImpl newImplInstance() {
        // Returns a new instance on every call.
        return new GameConsoleLogApiImpl();
    }

    /**
     * Return the api names implemented by {@link com.duowan.makefriends.x5engine.gameweb.GameConsoleLogApiImpl}.
     */
    @Override
    public Set getApis() {
        return sameImplClass;
    }
}
