/*
 * A label identified by an integer id and a display name that can be serialized. Two labels count
 * as equal when both the id and the name match.
 */
package com.duowan.makefriends.common.provider.personaldata.data;

import java.io.Serializable;

public class LabelData implements Serializable {
    private static final long serialVersionUID = 1L;
    private int labelId;
    private String labelName;


    public LabelData(int labelId, String labelName) {
        this.labelId = labelId;
        this.labelName = labelName;
    }

    /**
     * This constructor leaves labelName null, and equals later calls labelName.equals on this
     * object.
     */
    public LabelData() {
    }

    public int getLabelId() {
        return labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }

        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }

        LabelData labelData = (LabelData) obj;
        // The name is compared with equals on this object's own labelName, so this label's name
        // must be non-null before it is compared.
        return labelId == labelData.labelId && labelName.equals(labelData.labelName);
    }
}
