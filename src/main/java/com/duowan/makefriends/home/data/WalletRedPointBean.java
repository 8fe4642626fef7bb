package com.duowan.makefriends.home.data;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;

/**
 * Answer of the wallet task-completion query (WalletRedPointHttp): data is true when the wallet
 * entrance should show its red point.
 */
@DontProguard(attribute = Attribute.ALL)
public class WalletRedPointBean {

    public boolean data;

    public boolean isData() {
        return data;
    }
}
