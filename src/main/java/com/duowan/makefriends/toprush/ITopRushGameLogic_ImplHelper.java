/*
 * Supplies, through the IFindImplClz lookup contract, the implementation class name for the
 * top-rush game logic interface.
 */
package com.duowan.makefriends.toprush;

import com.silencedut.hub_annotation.IFindImplClz;

public final class ITopRushGameLogic_ImplHelper  implements IFindImplClz {
    private static String implCanonicalName = "com.duowan.makefriends.toprush.TopRushGameLogicImpl";

    /**
     * The argument is not consulted; the same fixed name comes back on every call.
     */
    @Override
    public String getImplClsName(String interfaceCanonicalName) {
        return implCanonicalName;
    }
}
