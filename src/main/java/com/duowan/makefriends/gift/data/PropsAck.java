/*
 * Response holding an int result and a list of PropListInfo, so props are nested as ack, then
 * per-app list, then PackageGiftInfo.
 */
package com.duowan.makefriends.gift.data;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;

import java.util.List;

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class PropsAck {
    public int result;
    public List<PropListInfo> userPropsList;

    @Override
    public String toString() {
        return "PropsAck{" +
                "result=" + result +
                ", userPropsList=" + userPropsList +
                '}';
    }
}
