package com.duowan.makefriends.personaldata.utils;

import com.duowan.makefriends.common.protocol.nano.YyfriendsWwuserinfo;
import com.duowan.makefriends.common.provider.personaldata.data.LabelData;
import com.duowan.makefriends.common.provider.personaldata.data.ServerTag;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Sorts a user's label texts by the server's tag groups. Group 1 holds the self-description
 * labels (label id 1), group 2 the interests (id 2); any other text is a custom label (id 3).
 * Id 4 marks the trailing "add" item of the custom label list.
 */
public class LabelUtils {
    public static final int GROUP_MYSELF = 1;
    public static final int GROUP_INTEREST = 2;
    public static final int LABEL_MYSELF = 1;
    public static final int LABEL_INTEREST = 2;
    public static final int LABEL_SELF_DEFINITION = 3;
    public static final int LABEL_ADD = 4;

    private static List<String> groupTags(ServerTag serverTag, int groupId) {
        List<String> result = new ArrayList<>();
        if (serverTag == null || serverTag.tagGroups == null) {
            return result;
        }
        for (YyfriendsWwuserinfo.TagGroup group : serverTag.tagGroups) {
            if (group != null && group.getGroupId() == groupId && group.tags != null) {
                Collections.addAll(result, group.tags);
            }
        }
        return result;
    }

    public static List<String> getMyselfLabels(ServerTag serverTag) {
        return groupTags(serverTag, GROUP_MYSELF);
    }

    public static List<String> getInterestLabels(ServerTag serverTag) {
        return groupTags(serverTag, GROUP_INTEREST);
    }

    public static List<String> getInterests(ServerTag serverTag) {
        return getInterestLabels(serverTag);
    }

    /**
     * The custom labels (id 3) of the given list, followed by the "add" item (id 4).
     */
    public static List<LabelData> getSelfDefinitionLabels(List<LabelData> selected) {
        List<LabelData> result = new ArrayList<>();
        if (selected != null) {
            for (LabelData data : selected) {
                if (data != null && data.getLabelId() == LABEL_SELF_DEFINITION) {
                    result.add(data);
                }
            }
        }
        result.add(new LabelData(LABEL_ADD, ""));
        return result;
    }

    /**
     * One LabelData per non-empty text, in the given order.
     */
    public static List<LabelData> toLabelDataList(List<String> tags, ServerTag serverTag) {
        List<LabelData> result = new ArrayList<>();
        if (tags == null) {
            return result;
        }
        List<String> myself = getMyselfLabels(serverTag);
        List<String> interests = getInterestLabels(serverTag);
        for (String tag : tags) {
            if (tag == null || tag.isEmpty()) {
                continue;
            }
            int id = myself.contains(tag) ? LABEL_MYSELF
                    : interests.contains(tag) ? LABEL_INTEREST : LABEL_SELF_DEFINITION;
            result.add(new LabelData(id, tag));
        }
        return result;
    }

    public static List<LabelData> getLabelList(List<String> tags, ServerTag serverTag) {
        return toLabelDataList(tags, serverTag);
    }

    public static List<LabelData> getLabelDataList(List<String> tags, ServerTag serverTag) {
        return toLabelDataList(tags, serverTag);
    }
}
