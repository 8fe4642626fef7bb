/*
 * Plain holder of four public string fields with no logic; any field that is never set stays null.
 */
package com.duowan.makefriends.feedback.data;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class FeedBackContactData {

    public String iosKey;
    public String androidKey;
    public String qq;
    public String remark;

}
