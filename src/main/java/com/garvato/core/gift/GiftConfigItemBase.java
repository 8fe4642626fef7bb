/*
 * Serializable gift config entry whose GiftConfigType is fixed at construction and read through
 * getType, apart from the public Integer type field, which starts at 0.
 */
package com.garvato.core.gift;

import java.io.Serializable;

public class GiftConfigItemBase implements Serializable {
    private GiftConfigType mType = GiftConfigType.None;
    public Integer type = 0;
    public String name = "";
    public String iconPath = "";
    public String gifPath = "";
    public Integer grade = 0;
    public String description = "";

    public GiftConfigItemBase(GiftConfigType type) {
        mType = type;
    }

    public GiftConfigType getType(){
        return mType;
    }
}
