/*
 * Carries a tag version index plus tag and user-tag lists. The no-argument constructor starts with
 * empty lists, and the other constructor stores the given lists as they are.
 */
package com.garvato.core.anchortag;

import java.util.ArrayList;
import java.util.List;

public class AnchorTagData {
    public int tagIndex;
    public List<String> tags = new ArrayList<>();
    public List<String> userTags = new ArrayList<>();

    public AnchorTagData() {

    }

    public AnchorTagData(int tagIndex, List<String> tags, List<String> userTags) {
        this.tagIndex = tagIndex;
        this.tags = tags;
        this.userTags = userTags;
    }
}
