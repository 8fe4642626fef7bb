/*
 * Lets an item build a change payload from its newer version.
 */
package com.duowan.makefriends.framework.adapter.diffadapter;

public interface BaseDiffPayloadData<T> extends BaseMutableData {

    public Object getPayload(T newData);
}
