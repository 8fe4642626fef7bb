/*
 * Holds a response made of an integer result and a nested DataBean that carries a uid and a
 * mobileStatus. Both the outer and the nested class have the same DontProguard marking.
 */
package com.duowan.makefriends.common.provider.setting.data;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class PhoneBindState {

    public int result;
    public DataBean data;

    @DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
    public static class DataBean {
        public long uid;
        public int mobileStatus;
    }
}
