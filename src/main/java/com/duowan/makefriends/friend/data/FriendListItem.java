/*
 * Row model for an indexable list. Public fields hold the user data, and getFieldIndexBy logs at
 * debug level and then returns indexText. Both index setters ignore their argument, so indexText
 * has to be assigned directly for a row to get an index.
 */
package com.duowan.makefriends.friend.data;

import com.duowan.makefriends.common.provider.privilege.data.XhUserGrownInfo;
import com.duowan.makefriends.framework.slog.SLog;

import me.yokeyword.indexablerv.IndexableEntity;

public class FriendListItem implements IndexableEntity {
    public long uid;
    public String nickname;
    public String remark;
    public String indexText;
    public XhUserGrownInfo grownInfo;
    public int level;
    @Override
    public void setFieldIndexBy(String indexField) {

    }

    @Override
    public void setFieldPinyinIndexBy(String pinyinIndexField) {

    }

    @Override
    public String getFieldIndexBy() {

        SLog.debug("FriendListItem",indexText);
        return indexText;
    }


}
