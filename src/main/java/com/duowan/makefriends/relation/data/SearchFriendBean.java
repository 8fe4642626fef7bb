/*
 * Search result row for one user. Each time the label or the enabled flag is read, both are
 * recomputed from the logged-in uid, the friend list and pending applications. create returns null
 * for a null user, so callers must check its result.
 */
package com.duowan.makefriends.relation.data;

import com.duowan.makefriends.common.provider.friend.IFriend;
import com.duowan.makefriends.common.provider.login.api.ILogin;
import com.duowan.makefriends.common.provider.personaldata.data.UserInfo;
import com.duowan.makefriends.framework.adapter.BaseAdapterData;
import com.duowan.makefriends.framework.moduletransfer.Transfer;
import com.duowan.makefriends.relation.R;
import com.duowan.makefriends.relation.api.IUserRelation;

public class SearchFriendBean implements BaseAdapterData {

    public boolean enabled;

    public String statusText;

    public long timestamp;

    public UserInfo userInfo;

    public SearchFriendBean(UserInfo userInfo, long timestamp) {
        this.userInfo = userInfo;
        this.timestamp = timestamp;
    }

    public static SearchFriendBean create(UserInfo user, long timestamp) {
        if (user == null) {
            return null;
        }
        SearchFriendBean searchFriendBean = new SearchFriendBean(user, timestamp);
        return searchFriendBean;
    }

    @Override
    public int getItemViewId() {
        return R.layout.ww_item_add_friend;
    }

    /**
     * Recomputed on every read, so the label reflects friendship or application changes made after
     * the bean was built.
     */
    public String getStatusText() {
        updateStatus();
        return statusText;
    }

    /**
     * Calls updateStatus first, so this always agrees with the label from getStatusText.
     */
    public boolean isEnabled() {
        updateStatus();
        return enabled;
    }

    /**
     * The checks run in priority order: own account, then existing friend, then pending
     * application. If none match, the user can be added and statusText is the add label.
     */
    private void updateStatus() {
        // With no user, the previous values are left as they are: false and null if they were
        // never set.
        if (userInfo == null) {
            return;
        }
        // The user's own account gets a disabled row with an empty label.
        if (userInfo.uid == Transfer.getImpl(ILogin.class).getMyUid()) {
            this.enabled = false;
            this.statusText = "";
        } else if (Transfer.getImpl(IFriend.class).isFriend(userInfo.uid)) {
            this.enabled = false;
            this.statusText = "已经是好友";
        } else if (!Transfer.getImpl(IFriend.class).isFriend(userInfo.uid) && Transfer.getImpl(IUserRelation.class).isApplyed(userInfo.uid)) {
            this.enabled = false;
            this.statusText = "待通过";
        } else {
            // Only a user who is not self, not a friend and not pending can be added.
            this.enabled = true;
            this.statusText = "添加";
        }
    }
}
