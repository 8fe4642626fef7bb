/*
 * Data holder carrying a single public boolean flag named show.
 */
package com.duowan.makefriends.xunhuan.gift;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;

@DontProguard(attribute = Attribute.ALL)
public class KxdXhFirstRechargeShow {
    public boolean show;
}
