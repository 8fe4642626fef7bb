package com.duowan.makefriends.toprush;

import com.silencedut.hub.ccm;

public final class ITopRushJSCallbackLogic_ImplHelper  implements ccm {
    private static String implCanonicalName = "com.duowan.makefriends.toprush.TopRushJSCallbackLogicImpl";

    @Override
    public String getImplClsName(String interfaceCanonicalName) {
        // Same name for any interface argument; the parameter is unused.
        return implCanonicalName;
    }
}
