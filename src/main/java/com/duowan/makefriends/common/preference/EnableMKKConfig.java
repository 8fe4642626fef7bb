/*
 * Plain holder for a single public int, percent, marked DontProguard for all attributes.
 */
package com.duowan.makefriends.common.preference;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;

@DontProguard(attribute = Attribute.ALL)
public class EnableMKKConfig {

    public int percent;

}
