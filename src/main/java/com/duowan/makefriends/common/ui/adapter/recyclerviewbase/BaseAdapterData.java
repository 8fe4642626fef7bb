package com.duowan.makefriends.common.ui.adapter.recyclerviewbase;

/**
 * 此类是给Adapter用的数据类需要由此扩此类
 */
public interface BaseAdapterData {
    // 从BaseRecyclerAdapter关联过来的资源id
    int getItemViewType();
}
