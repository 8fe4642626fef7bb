/*
 * Pairs an app id with that app's list of PackageGiftInfo items; PropsAck holds a list of these
 * pairs.
 */
package com.duowan.makefriends.gift.data;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;
import com.duowan.makefriends.common.provider.gift.data.PackageGiftInfo;

import java.util.List;

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class PropListInfo {
    public int appId;
    public List<PackageGiftInfo> userPropsList;

    @Override
    public String toString() {
        // A null userPropsList prints as the text null rather than throwing.
        return "PropListInfo{" +
                "appId=" + appId +
                ", userPropsList=" + userPropsList +
                '}';
    }
}
