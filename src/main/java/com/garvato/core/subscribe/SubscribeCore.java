package com.garvato.core.subscribe;

import com.garvato.core.CoreApi;

import java.util.ArrayList;
import java.util.List;

/**
 * The subscription (follow) core of the ym profile/search/moment screens: follow and unfollow
 * anchors, their counts and lists; answers arrive through ISubscribeClient / IAttentionFriendClient.
 * Members under the names the ym screens call them by.
 */
public interface SubscribeCore extends CoreApi {

    void subscribe(long anchorUid);

    /** Follows an anchor from a list screen (the other uids shown with it). */
    void subscribe(long anchorUid, ArrayList<Long> uids);

    void followAnchor(long anchorUid);

    void unsubscribe(long anchorUid);

    void unSubscribe(long anchorUid);

    void cancelSubscribe(long anchorUid);

    void cancelAttention(long uid);

    void querySubscribe(long anchorUid);

    void querySubscribeState(long anchorUid);

    void queryAnchorSubscribe(long anchorUid);

    void querySubscribeNum(long uid);

    void querySubscribeList(long uid, int pageNo, int pageSize);

    void requestSubscribe(long uid);

    void queryAnchorInfo(long anchorUid);

    void queryAttentionFriendNum(long uid);

    void queryAttentionFriends(long uid, int pageNo, int pageSize);

    void queryBookAnchorBatch(long uid, List<Long> anchorUids);

    void queryBookAnchorLivingNum(long uid);

    boolean isSubscribed();

    boolean hasSubscription();

    void setHasLiveNotice(boolean hasLiveNotice);

    /** Turns this core's pushes on or off (the old home screen turns them off). */
    void setEnabled(boolean enabled);
}
