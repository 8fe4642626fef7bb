/*
 * Gson model that groups radios under a type id and name. The three constants are reserved type
 * ids: 0 for suggested, -1 for my radios and -2 for roam.
 */
package com.selvanix.music.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RadioCategory {

    public static final int SUGGEST_RADIO_TYPE_ID = 0;

    public static final int MY_RADIO_TYPE_ID = -1;

    public static final int ROAM_RADIO_TYPE_ID = -2;

    @SerializedName("type_id")
    private int typeId;

    @SerializedName("type_name")
    private String typeName;

    /**
     * Stays null if the JSON has no radios entry.
     */
    private List<RadioInfo> radios;

    public List<RadioInfo> getRadios() {
        return radios;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setRadios(List<RadioInfo> radios) {
        this.radios = radios;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
