package com.duowan.makefriends.framework.adapter.diffadapter;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;
import com.duowan.makefriends.framework.adapter.IProvideItemId;

/**
 * 改动之后才能通知UI变动
 */
@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public interface BaseMutableData<T extends BaseMutableData> extends IProvideItemId {

    /**
     * 需要自己实现深copy
     *
     * @return 返回一个深copy
     */
    T copyData();

    /**
     * 是否同一item
     */
    boolean areSameItem(T other);

    /**
     * UI是否有变动
     */
    boolean areUISame(T other);
}
