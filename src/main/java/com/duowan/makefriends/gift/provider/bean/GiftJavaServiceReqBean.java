/*
 * Carries a gift service request as eight public, mutable fields with no methods or checks, so
 * callers set each value directly before passing the object on.
 */
package com.duowan.makefriends.gift.provider.bean;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class GiftJavaServiceReqBean {

    public int appid;
    public String ctype;
    public String rtype;
    public String retAttr;
    public String code;
    public String id;
    public long timeParam;
    public boolean latest;
}
