/*
 * Identifies an emotion group by its numeric id and carries an icon URL for display.
 */
package com.duowan.makefriends.im.chat.ui.input.emotion.bigemotion;

import com.duowan.makefriends.annotation.Attribute;
import com.duowan.makefriends.annotation.DontProguard;
import com.duowan.makefriends.annotation.Extend;

@DontProguard(attribute = Attribute.ALL, extend = Extend.INNERCLASS)
public class ImEmotionGroup {
    public String iconUrl;
    public int groupId;

    /**
     * Equality and the hash both use groupId alone. Two groups with the same id but different icon
     * URLs therefore count as one, for example in set membership or list lookups.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ImEmotionGroup that = (ImEmotionGroup) o;
        if (groupId != that.groupId) return false;
        return true;
    }

    @Override
    public int hashCode() { return groupId; }
}
