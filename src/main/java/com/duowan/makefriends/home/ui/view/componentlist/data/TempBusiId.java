/*
 * Combines a template id and a busiId into one key. hashCode and equals are both built from the
 * two values, so two keys holding the same values hash and compare alike.
 */
package com.duowan.makefriends.home.ui.view.componentlist.data;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;

/**
 * 用于封装templateid和busSiID
 */
@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class TempBusiId {
    public int tempid; //模板ID
    public String busiId = ""; //busSiID 默认置成空串

    public TempBusiId(){}

    /**
     * Stores busiId as given, so passing null replaces the empty-string default.
     */
    public TempBusiId(int nTmpid, String strBusiId){
        tempid = nTmpid;
        busiId = strBusiId;
    }

    @Override
    public int hashCode() {
        return tempid + busiId.hashCode();
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (obj instanceof TempBusiId) {
            final TempBusiId AO = (TempBusiId) obj;
            // Requires equal busiId hash codes and then an equal tempid.
            return AO.busiId.hashCode() == busiId.hashCode() ? AO.tempid == tempid : false;
        }
        return false;
    }

    @Override
    public String toString() {
        // Appends the computed hashCode after both values.
        return "templateid=" + tempid + " busiid=" + busiId + " hashCode=" + this.hashCode();
    }
}
