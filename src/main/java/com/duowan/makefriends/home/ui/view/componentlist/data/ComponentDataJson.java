/*
 * Pairs a TempBusiId key with a component's data held as a string. The no-argument constructor
 * leaves both fields null.
 */
package com.duowan.makefriends.home.ui.view.componentlist.data;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;

/**
 * 序列化组件数据
 */
@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class ComponentDataJson {
    public TempBusiId tempbusiid;
    public String dataJson;

    public ComponentDataJson(){}

    public ComponentDataJson(TempBusiId tempBusiId,String dataJson){
        this.tempbusiid = tempBusiId;
        this.dataJson = dataJson;
    }
}
