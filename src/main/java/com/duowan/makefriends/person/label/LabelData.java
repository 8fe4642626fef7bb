package com.duowan.makefriends.person.label;

import java.io.Serializable;

/**
 * A label of a person's profile with its kind: 1 self description, 2 interest, 3 user-defined,
 * 4 the "add" placeholder of the label editor. Two labels are equal when kind and text match.
 */
public class LabelData implements Serializable {

    private static final long serialVersionUID = 1L;

    private final int id;
    private final String label;

    public LabelData(int id, String label) {
        this.id = id;
        this.label = label;
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LabelData)) {
            return false;
        }
        LabelData other = (LabelData) obj;
        return id == other.id && (label == null ? other.label == null : label.equals(other.label));
    }

    @Override
    public int hashCode() {
        return 31 * id + (label == null ? 0 : label.hashCode());
    }
}
