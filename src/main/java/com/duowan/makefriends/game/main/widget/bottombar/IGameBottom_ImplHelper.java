/*
 * Implements IFindImplClz so a lookup can build a new GameBottomImpl on each newImplInstance call.
 * Through getApis it can also see the API class names that implementation serves; that set holds
 * only IGameBottom's name, added once when the class loads.
 */
package com.duowan.makefriends.game.main.widget.bottombar;

import com.silencedut.hub_annotation.IFindImplClz;

import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unchecked")
final public class IGameBottom_ImplHelper implements IFindImplClz {

    private static Set<String> sameImplClass = new HashSet<>();

    static{
        sameImplClass.add(IGameBottom.class.getName());
    }


    @Override
    public GameBottomImpl newImplInstance() {
        return new  GameBottomImpl ();
    }

    @Override
    public Set getApis() {
        return sameImplClass;
    }

}
