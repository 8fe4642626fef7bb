package com.duowan.makefriends.person.label;

import com.duowan.makefriends.person.PersonModel;

import java.util.ArrayList;
import java.util.List;

/** Converts between a profile's label texts and LabelData of the label editor. */
public class LabelUtils {

    /**
     * The profile's labels with their kind: texts of the server's self-description group are 1,
     * of its interest group 2, any other text 3 (user-defined). Null gives an empty list.
     */
    public static List<LabelData> getLabelDataList(List<String> tags, PersonModel personModel) {
        List<LabelData> result = new ArrayList<>();
        if (tags == null) {
            return result;
        }
        List<String> myself = personModel != null ? personModel.getMyselfLabelList() : null;
        List<String> interest = personModel != null ? personModel.getInterestList() : null;
        for (String tag : tags) {
            if (tag == null || tag.length() == 0) {
                continue;
            }
            int id = 3;
            if (myself != null && myself.contains(tag)) {
                id = 1;
            } else if (interest != null && interest.contains(tag)) {
                id = 2;
            }
            result.add(new LabelData(id, tag));
        }
        return result;
    }

    /** The texts of the labels, the "add" placeholder (kind 4) left out. */
    public static List<String> getLabelFromData(List<LabelData> list) {
        List<String> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        for (LabelData data : list) {
            if (data != null && data.getId() != 4) {
                result.add(data.getLabel());
            }
        }
        return result;
    }

    /** As getLabelFromData, without empty texts. */
    public static List<String> getLabelFromDataWithoutEmptyStr(List<LabelData> list) {
        List<String> result = new ArrayList<>();
        for (String label : getLabelFromData(list)) {
            if (label != null && label.length() > 0) {
                result.add(label);
            }
        }
        return result;
    }
}
