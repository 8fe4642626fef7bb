package com.duowan.makefriends.framework.adapter;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;

/**
 * 所有的adapter实体数据都必须继承的接口
 */
@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public interface BaseAdapterData extends IProvideItemId {

}
